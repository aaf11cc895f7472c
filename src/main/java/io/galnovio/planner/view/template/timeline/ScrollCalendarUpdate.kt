/*
 * Waits 800 ms, then on the main thread updates the fragment for the month of the given date.
 */
package io.galnovio.planner.view.template.timeline

import com.kizitonwose.calendarview.utils.yearMonth

import java.time.LocalDate

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun TimelineFragment.updateCalendarAfterScroll(date: LocalDate) {
    delay(800)
    withContext(Dispatchers.Main) {
        val currentMonth = binding.exThreeCalendar.findFirstVisibleMonth()

        // Any row count other than six, with a visible month, calls changeWeek with that month's
        // week days; otherwise changeMonth is called.
        if (binding.exThreeCalendar.maxRowCount != 6 && currentMonth != null) {
            changeWeek(date.yearMonth, currentMonth.weekDays)
        } else {
            changeMonth(date.yearMonth)
        }
    }
}
