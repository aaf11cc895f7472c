/*
 * Pairs one calendar id with its slots, which start as an empty list.
 */
package io.galnovio.ds.planner.common

class Schedule(
    val calendarId: String
) {
    var slots: List<Slot> = emptyList()
}
