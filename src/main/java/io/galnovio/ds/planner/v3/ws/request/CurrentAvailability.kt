/*
 * Data class holding an interval and an optional list of ids.
 */
package io.galnovio.ds.planner.v3.ws.request

data class CurrentAvailability(
        val availabilityViewInterval: Int,
        val ids: List<String>?,
)
