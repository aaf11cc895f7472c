/*
 * Room entity for one slot. Its id, owning calendar and timestamps are fixed at construction, and
 * the remaining fields are mutable.
 */
package io.galnovio.ds.planner.v3.local.bean

import androidx.room.Entity
import androidx.room.PrimaryKey
import io.galnovio.ds.planner.common.Properties
import io.galnovio.ds.planner.common.Resources
import java.util.Date

/**
 * The primary key is id alone, so saving a slot whose id already exists under another calendar
 * replaces that row.
 */
@Entity
data class SlotDB(
    @PrimaryKey
    val id: String,
    val calendarId: String,

    val createdAt: String,
    val updatedAt: String
) {
    var title: String? = null
    var startDate: Date? = null
    var endDate: Date? = null
    var description: String? = null
    var subtitle: String? = null
    var tags: List<String> = emptyList()
    var properties: Properties = Properties()
    var externalId: String? = null
    var resources: List<Resources> = emptyList()
}
