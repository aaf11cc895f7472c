/*
 * Holds one availability reply: its id, a status string and a Change.
 */
package io.galnovio.ds.planner.v3.ws.response

data class AvailabilityResponse(
    val change: Change,
    val id: String,
    val status: String
)
