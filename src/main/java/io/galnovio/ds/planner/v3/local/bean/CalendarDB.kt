package io.galnovio.ds.planner.v3.local.bean

/**
 * A calendar kept on the device (Room table CalendarDB).
 */
data class CalendarDB(
    val id: String
) {
    var ownerId: String? = null
    var appId: String? = null
    var title: String? = null
    var description: String? = null
    var provider: String? = null
    var tags: List<String> = emptyList()
    var createdAt: String? = null
    var updatedAt: String? = null
}
