/*
 * After 800 ms, on the main thread, calls changeWeek for nowDate's month when the calendar's
 * maxRowCount isn't six and a month is visible, and changeMonth otherwise.
 */
package io.galnovio.planner.view.template.timeline

import com.kizitonwose.calendarview.utils.yearMonth

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.withContext

internal suspend fun TimelineFragment.updateCalendarAfterDelay() {
    delay(800)
    withContext(Dispatchers.Main) {
        val currentMonth = binding.exThreeCalendar.findFirstVisibleMonth()

        if (binding.exThreeCalendar.maxRowCount != 6 && currentMonth != null) {
            changeWeek(nowDate.yearMonth, currentMonth.weekDays)
        } else {
            changeMonth(nowDate.yearMonth)
        }
    }
}
