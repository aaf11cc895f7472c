/*
 * Calendar create or update request whose title map is required, while owner, description and tags
 * default to null or empty.
 */
package io.galnovio.ds.planner.v3.ws.request

class CreateUpdateCalendarRequest(
        var title: MutableMap<String, String?>,
) : BaseReq() {
    var ownerId: String? = null
    var description: Map<String, String?> = emptyMap()
    var tags: List<String> = emptyList()
}
