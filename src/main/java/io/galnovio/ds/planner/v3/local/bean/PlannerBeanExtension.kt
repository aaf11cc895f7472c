/*
 * Maps between the planner's network and domain models and the Room entities. Auth tokens from a
 * response are merged with the config's keys into a PlannerAuth. Calendars and slots are converted
 * in both directions field by field, with defaults filled in where the entity requires a value.
 */
package io.galnovio.ds.planner.v3.local.bean

import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.response.AuthResponse
import java.util.Date

/**
 * Takes the tokens from the response and the id and keys from the config. Because it is declared
 * in this package, writing `response to config` here builds a PlannerAuth instead of the standard
 * Pair.
 */
infix fun AuthResponse.to(config: PlannerDS) = PlannerAuth().apply {
    this.configId = config.id
    this.refreshToken = this@to.refreshToken
    this.token = this@to.token
    this.apiKey = config.apiKey
    this.secretKey = config.secretKey
}

/**
 * tags is assigned by reference, so the entity and the Calendar share one list. The reverse
 * mapping copies it instead.
 */
fun Calendar.convertToDB(): CalendarDB {
    return CalendarDB(this.id).apply {
        this.ownerId = this@convertToDB.ownerId
        this.appId = this@convertToDB.appId
        this.title = this@convertToDB.title
        this.createdAt = this@convertToDB.createdAt
        this.description = this@convertToDB.description
        this.provider = this@convertToDB.provider
        this.updatedAt = this@convertToDB.updatedAt
        this.tags = this@convertToDB.tags
    }
}

fun CalendarDB.convertToCalendar(): Calendar {
    return Calendar(this.id).apply {
        this.ownerId = this@convertToCalendar.ownerId
        this.appId = this@convertToCalendar.appId
        this.title = this@convertToCalendar.title
        this.createdAt = this@convertToCalendar.createdAt
        this.description = this@convertToCalendar.description
        this.provider = this@convertToCalendar.provider
        this.tags = ArrayList(this@convertToCalendar.tags)
        this.updatedAt = this@convertToCalendar.updatedAt
    }
}

/**
 * A missing start or end date becomes the current time, so a stored slot without dates reads back
 * as starting and ending now.
 */
fun SlotDB.convertToSlot(): Slot {
    return Slot(this.id).apply {
        this.title = this@convertToSlot.title
        this.updatedAt = this@convertToSlot.updatedAt
        this.calendarId = this@convertToSlot.calendarId
        this.tags = this@convertToSlot.tags
        this.description = this@convertToSlot.description
        this.createdAt = this@convertToSlot.createdAt
        this.startDate = this@convertToSlot.startDate ?: Date()
        this.endDate = this@convertToSlot.endDate ?: Date()
        this.externalId = this@convertToSlot.externalId
        this.properties = this@convertToSlot.properties
        this.resources = ArrayList(this@convertToSlot.resources)
        this.subtitle = this@convertToSlot.subtitle
    }
}

/**
 * The slot's own calendarId takes precedence, and the argument is used only when it is null: a
 * slot with "a" and argument "b" stores "a". Missing timestamps become the current Date's toString
 * text, because the entity's columns are non-null.
 */
fun Slot.convertToSlotDB(calendarId: String): SlotDB {
    return SlotDB(
        id = this.id,
        calendarId = this.calendarId ?: calendarId,
        createdAt = this.createdAt ?: Date().toString(),
        updatedAt = this.updatedAt ?: Date().toString()
    ).apply {
        this.subtitle = this@convertToSlotDB.subtitle
        this.title = this@convertToSlotDB.title
        this.externalId = this@convertToSlotDB.externalId
        this.description = this@convertToSlotDB.description
        this.endDate = this@convertToSlotDB.endDate
        this.startDate = this@convertToSlotDB.startDate
        this.tags = this@convertToSlotDB.tags
        // properties is copied along with the other fields.
        this.properties = this@convertToSlotDB.properties
        // resources is shared by reference here, whereas convertToSlot copies it into a new
        // ArrayList.
        this.resources = this@convertToSlotDB.resources
    }
}
