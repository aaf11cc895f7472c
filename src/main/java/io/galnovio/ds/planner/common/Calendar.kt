package io.galnovio.ds.planner.common

/**
 * A calendar of the planner data server, owned by a resource (ownerId) of an app.
 */
data class Calendar(
    var id: String
) {
    var ownerId: String? = null
    var appId: String? = null
    var title: String? = null
    var description: String? = null
    var provider: String? = null
    var tags: ArrayList<String> = arrayListOf()
    var createdAt: String? = null
    var updatedAt: String? = null
}
