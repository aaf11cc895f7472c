package io.galnovio.ds.planner.v2.ws.request

import java.util.Date

/**
 * Asks for the planners (with their timeslots) of a period, filtered by planner ids.
 */
internal class RequestPlanner : RequestBase() {
    var startDate: Date? = null
    var endDate: Date? = null
    var filters: FilterPlanner? = null
}
