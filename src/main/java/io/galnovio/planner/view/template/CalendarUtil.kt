/*
 * Holds shared date helpers for the template views: a date fixed when the object first loads, two
 * month-title formatters, and an ordering of the weekdays that follows the device locale.
 */
package io.galnovio.planner.view.template

import java.time.DayOfWeek
import java.time.LocalDate
import java.time.format.DateTimeFormatter
import java.time.temporal.WeekFields
import java.util.Locale

object  CalendarUtil {
    val today : LocalDate = LocalDate.now()
    val titleSameYearFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMMM")
    val titleFormatter: DateTimeFormatter = DateTimeFormatter.ofPattern("MMM yyyy")

    fun daysOfWeekFromLocale(): Array<DayOfWeek> {
        val firstDayOfWeek = WeekFields.of(Locale.getDefault()).firstDayOfWeek
        val daysOfWeek = DayOfWeek.values()
        // Order `daysOfWeek` array so that firstDayOfWeek is at index 0.
        // Only necessary if firstDayOfWeek is not DayOfWeek.MONDAY which has ordinal 0.
        if (firstDayOfWeek != DayOfWeek.MONDAY) {
            // With a Sunday-first locale, Sunday's ordinal is 6, so rhs is [SUNDAY] and lhs is
            // MONDAY to SATURDAY, and the result starts on Sunday.
            val rhs = daysOfWeek.sliceArray(firstDayOfWeek.ordinal..daysOfWeek.indices.last)
            val lhs = daysOfWeek.sliceArray(0 until firstDayOfWeek.ordinal)
            return rhs + lhs
        }
        return daysOfWeek
    }
}
