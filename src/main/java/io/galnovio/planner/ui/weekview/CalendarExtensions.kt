/*
 * Calendar and Date helpers for the week view: hour and minute properties, millisecond
 * comparisons, day-start copies and whole-day counting. atStartOfDay works on a clone, so apart
 * from the hour and minute setters none of these change the receiver.
 */
package io.galnovio.planner.ui.weekview

import java.util.Calendar
import java.util.Date

var Calendar.hour: Int
    get() = get(Calendar.HOUR_OF_DAY)
    set(value) = set(Calendar.HOUR_OF_DAY, value)

var Calendar.minute: Int
    get() = get(Calendar.MINUTE)
    set(value) = set(Calendar.MINUTE, value)

fun Calendar.isBefore(other: Calendar): Boolean = timeInMillis < other.timeInMillis

fun Calendar.isAfter(other: Calendar): Boolean = timeInMillis > other.timeInMillis

fun Calendar.isBefore(other: Date): Boolean = timeInMillis < other.time

fun Calendar.isAfter(other: Date): Boolean = timeInMillis > other.time

fun Date.isBefore(millis: Long): Boolean = time < millis

fun Date.isAfter(millis: Long): Boolean = time > millis

fun Calendar.copy(): Calendar = clone() as Calendar

fun Calendar.atStartOfDay(): Calendar = copy().apply {
    set(Calendar.HOUR_OF_DAY, 0)
    set(Calendar.MINUTE, 0)
    set(Calendar.SECOND, 0)
    set(Calendar.MILLISECOND, 0)
}

/**
 * Year and day of year are read in each calendar's own time zone.
 */
fun Calendar.isSameDate(other: Calendar): Boolean =
    get(Calendar.YEAR) == other.get(Calendar.YEAR) && get(Calendar.DAY_OF_YEAR) == other.get(Calendar.DAY_OF_YEAR)

fun Calendar.isToday(): Boolean = isSameDate(Calendar.getInstance())

/**
 * The comparison is against today's midnight, so a time earlier today does not count as before
 * today.
 */
fun Calendar.isBeforeToday(): Boolean = isBefore(Calendar.getInstance().atStartOfDay())

/**
 * Whole days from this date to [other], counted between the starts of both days.
 */
fun Calendar.daysUntil(other: Calendar): Int {
    val from = atStartOfDay()
    val to = other.atStartOfDay()
    // The division can be off by one when a day in between has 23 or 25 hours, and the loops
    // correct that. For example, across a 23-hour day the 23 hours divide to 0, and the first loop
    // steps the count to 1.
    var days = ((to.timeInMillis - from.timeInMillis) / (24 * 60 * 60 * 1000L)).toInt()
    from.add(Calendar.DATE, days)
    while (from.isBefore(to)) { from.add(Calendar.DATE, 1); days++ }
    while (from.isAfter(to)) { from.add(Calendar.DATE, -1); days-- }
    return days
}
