/*
 * Stand-in for kizitonwose CalendarView 1.0 (com.kizitonwose.calendarview, not served by Maven Central):
 * the days and months the calendar shows.
 */
package com.kizitonwose.calendarview.model

import java.time.LocalDate
import java.time.YearMonth

enum class DayOwner { PREVIOUS_MONTH, THIS_MONTH, NEXT_MONTH }

enum class InDateStyle { ALL_MONTHS, FIRST_MONTH, NONE }

data class CalendarDay(val date: LocalDate, val owner: DayOwner) {
    val day: Int get() = date.dayOfMonth
}

data class CalendarMonth(
    val yearMonth: YearMonth,
    val weekDays: List<List<CalendarDay>>,
    val indexInSameMonth: Int,
    val numberOfSameMonth: Int
) {
    val year: Int get() = yearMonth.year
    val month: Int get() = yearMonth.monthValue
}
