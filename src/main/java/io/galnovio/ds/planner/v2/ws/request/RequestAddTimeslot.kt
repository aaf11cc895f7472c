package io.galnovio.ds.planner.v2.ws.request

import io.galnovio.ds.planner.v2.entity.Timeslot

/**
 * Adds timeslots to a planner for a user.
 */
internal class RequestAddTimeslot : RequestBase() {
    var appId: String? = null
    var plannerId: String? = null
    var userId: String? = null
    var timeslots: List<Timeslot>? = null
}
