package io.galnovio.ds.planner.v2.ws.request

import java.util.Date

/**
 * Asks for the schedule of the given planners over a period.
 */
internal class RequestSchedule : RequestBase() {
    var startDate: Date? = null
    var endDate: Date? = null
    var ids: List<String>? = null
}
