/*
 * Request body for creating a slot, where the title map and both dates must be given to the
 * constructor. The other fields are mutable, start null or empty, and may be set afterwards.
 */
package io.galnovio.ds.planner.v3.ws.request

import io.galnovio.ds.planner.common.Properties
import io.galnovio.ds.planner.common.Resources
import java.util.Date

class CreateSlot(
        val title: MutableMap<String, String?>,
        val startDate: Date,
        val endDate: Date,
) : BaseReq() {
    var externalId: String? = null
    var tags: List<String> = emptyList()
    var subtitle: Map<String, String?> = emptyMap()
    var description: Map<String, String?> = emptyMap()
    var properties: Properties = Properties()
    var resources: List<Resources> = emptyList()
}
