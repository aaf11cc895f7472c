/*
 * Planner time slot holding text, dates, status, tags, properties, resources and calendar id.
 */
package io.galnovio.ds.planner.common

import java.util.Date

/**
 * Only id is in the constructor, so equals, hashCode and copy use id alone. A copy gets default
 * values for every other field.
 */
data class Slot(
    var id: String
) {
    var title: String? = null
    var subtitle: String? = null
    var description: String? = null

    /**
     * Both dates default to the moment the Slot is built.
     */
    var startDate: Date = Date()
    var endDate: Date = Date()

    var status: String? = null
    var tags: List<String> = emptyList()

    var properties: Properties = Properties()
    var resources: ArrayList<Resources> = arrayListOf()

    var calendarId: String? = null

    var createdAt: String? = null
    var updatedAt: String? = null
    var externalId: String? = null
}
