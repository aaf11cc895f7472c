package io.galnovio.planner.ws.request

/**
 * Check-in set by a presenter for another user: checked or not, with the reason given.
 */
data class ForceCheckin(
    var timeslotId: String? = null,
    var userId: String? = null,
    var checked: Boolean = false,
    var reason: String? = null
)
