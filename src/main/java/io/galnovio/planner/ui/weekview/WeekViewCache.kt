/*
 * Caches events per month, keyed by the month start in milliseconds, and lays out one day's chips
 * side by side. chipsOn reads every cached month, clips each event to the day and sorts the chips
 * by start. It then splits them into chains of overlapping chips, and placeColumns gives each
 * chain its columns. clear drops both the months and the all-day layouts.
 */
package io.galnovio.planner.ui.weekview

import android.text.StaticLayout
import java.util.Calendar

/**
 * Events fetched from the month listener, by month, and the chips built from them.
 */
class WeekViewCache<T> {

    /** First day (at midnight) of each month already fetched, with its events. */
    private val months = HashMap<Long, List<WeekViewEvent<T>>>()

    val allDayEventLayouts = LinkedHashMap<EventChip<T>?, StaticLayout>()

    /**
     * Keys are exact instants, so a calendar at another time of the same day misses.
     */
    fun hasMonth(monthStart: Calendar) = months.containsKey(monthStart.timeInMillis)

    fun putMonth(monthStart: Calendar, events: List<WeekViewEvent<T>>) {
        months[monthStart.timeInMillis] = events
    }

    /**
     * Chips of the events touching [day], each placed in a column beside the ones it overlaps.
     */
    fun chipsOn(day: Calendar, allDay: Boolean): List<EventChip<T>> {
        // distinct compares by identity, since WeekViewEvent does not override equals, so only the
        // same object listed under two months is dropped.
        val chips = months.values.flatten().distinct()
            .filter { it.isAllDay == allDay }
            .mapNotNull { event -> event.partOn(day)?.let { EventChip(it, event) } }
            .sortedBy { it.event.startTime.timeInMillis }
        val group = ArrayList<EventChip<T>>()
        var groupEnd = Long.MIN_VALUE
        for (chip in chips) {
            // A chip starting at or after the latest end so far closes the group: 9–10 and 9:30–11
            // share one group, and 11–12 starts the next.
            if (chip.event.startTime.timeInMillis >= groupEnd) {
                placeColumns(group)
                group.clear()
            }
            group.add(chip)
            groupEnd = maxOf(groupEnd, chip.event.endTime.timeInMillis)
        }
        placeColumns(group)
        return chips
    }

    private fun placeColumns(group: List<EventChip<T>>) {
        val columnEnds = ArrayList<Long>()
        val columnOf = HashMap<EventChip<T>, Int>()
        for (chip in group) {
            // Reuses the first column that is free by this start, else opens a new one; for the
            // group above, widths become 1/2 and lefts 0 and 0.5.
            var column = columnEnds.indexOfFirst { it <= chip.event.startTime.timeInMillis }
            if (column < 0) {
                columnEnds.add(0L)
                column = columnEnds.size - 1
            }
            columnEnds[column] = chip.event.endTime.timeInMillis
            columnOf[chip] = column
        }
        for (chip in group) {
            chip.width = 1f / columnEnds.size
            chip.left = columnOf.getValue(chip) * chip.width
        }
    }

    fun clearAllDayEventLayouts() {
        allDayEventLayouts.clear()
    }

    fun clear() {
        months.clear()
        clearAllDayEventLayouts()
    }
}
