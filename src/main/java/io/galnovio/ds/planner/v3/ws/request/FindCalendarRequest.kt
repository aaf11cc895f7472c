/*
 * Request carrying one nullable resource id and no other members.
 */
package io.galnovio.ds.planner.v3.ws.request

class FindCalendarRequest(
        var resourceId: String?
) : BaseReq() {
}
