/*
 * Request body for updating a slot. Unlike CreateSlot, it has no constructor arguments: the dates
 * and externalId start null and the collections start empty. The title is a read-only Map here
 * rather than a MutableMap.
 */
package io.galnovio.ds.planner.v3.ws.request

import io.galnovio.ds.planner.common.Properties
import io.galnovio.ds.planner.common.Resources
import java.util.Date

class UpdateSlot : BaseReq() {
    var endDate: Date? = null
    var externalId: String? = null
    var startDate: Date? = null
    var title: Map<String, String?> = emptyMap()
    var tags: List<String> = emptyList()
    var subtitle: Map<String, String?> = emptyMap()
    var description: Map<String, String?> = emptyMap()
    var properties: Properties = Properties()
    var resources: List<Resources> = emptyList()
}
