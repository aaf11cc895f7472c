package io.galnovio.ds.planner.v3.ws.request

import java.util.Date

/**
 * Searches the slots of an app's calendars over a period, by owner, filters and resources.
 */
class FilterSlotRequest {
    var appId: String? = null
    var ownerId: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var filters: Filters? = null
    var resources: List<WSResources>? = null
}
