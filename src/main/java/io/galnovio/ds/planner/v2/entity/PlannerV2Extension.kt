/*
 * Converts between the Realm entities and the common planner types. A Planner becomes a Calendar,
 * or a Schedule whose slots come from its timeslots. Slot and Timeslot convert in both directions,
 * and each direction also converts the nested properties. Resources become id lists split by type.
 * Coming back, those lists always carry the POI, PARTICIPANT or PRESENTER type, so a ROOM written
 * by toTimeslot returns as POI.
 */
package io.galnovio.ds.planner.v2.entity

import io.realm.RealmList
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Properties
import io.galnovio.ds.planner.common.ResourceType
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Schedule
import io.galnovio.ds.planner.common.Slot
import java.util.Date

fun Planner.toCalendar(): Calendar {
    // The ownerId of "" set in this chain is replaced at the end by extId, which may be null.
    val calendar = Calendar(id ?: "null")
        .apply { title = this@toCalendar.title }
        .apply { description = this@toCalendar.description }
        .apply { appId = this@toCalendar.appId }
        .apply { ownerId = "" }
        .apply {
            // The category is the provider and, when it is not null, also the calendar's only tag.
            provider = categoryName
        }
    categoryName?.let {
        calendar.tags.add(it)
    }
    calendar.ownerId = extId
    return calendar
}

// domain to data
fun Slot.toTimeslot(): Timeslot {
    // The type is always "EVENT". The three lists start empty so that the adds below always take
    // effect. isMandatory and status keep their defaults.
    val timeslot = Timeslot()
        .apply { id = this@toTimeslot.id }
        .apply { calendarId = this@toTimeslot.calendarId }
        .apply { title = this@toTimeslot.title }
        .apply { subtitle = this@toTimeslot.subtitle }
        .apply { description = this@toTimeslot.description }
        .apply { startDate = this@toTimeslot.startDate }
        .apply { endDate = this@toTimeslot.endDate }
        .apply { type = "EVENT" }
        .apply { properties = this@toTimeslot.properties.toProperties() }
        .apply { poi = RealmList() }
        .apply { participants = RealmList() }
        .apply { presenters = RealmList() }
    // rooms count as POIs, students as participants, professors as presenters
    this.resources.forEach { resource ->
        when (resource.type) {
            // A resource whose type matches none of these branches is dropped. Only its id is
            // kept, wrapped in RealmCString.
            ResourceType.ROOM.value, ResourceType.POI.value -> {
                timeslot.poi?.add(RealmCString(resource.id))
            }
            ResourceType.STUDENT.value, ResourceType.PARTICIPANT.value -> {
                timeslot.participants?.add(RealmCString(resource.id))
            }
            ResourceType.PROFESSOR.value, ResourceType.PRESENTER.value -> {
                timeslot.presenters?.add(RealmCString(resource.id))
            }
        }
    }
    return timeslot
}

/**
 * Returns null when the id is missing. A missing start or end date becomes the current time, and
 * missing properties become an empty Properties.
 */
fun Timeslot.toSlot(): Slot? {
    val slotId = this.id ?: return null
    val slot = Slot(slotId)
        .apply { calendarId = this@toSlot.calendarId }
        .apply { title = this@toSlot.title }
        .apply { subtitle = this@toSlot.subtitle }
        .apply { description = this@toSlot.description }
        .apply { startDate = this@toSlot.startDate ?: Date() }
        .apply { endDate = this@toSlot.endDate ?: Date() }
        .apply { properties = this@toSlot.properties?.toProperties() ?: Properties() }

    // Each resource takes this timeslot's isMandatory flag. return@forEach skips only an entry
    // whose value is null, not the remaining entries.
    this.poi?.forEach {
        slot.resources.add(
            Resources(
                isMandatory,
                ResourceType.POI.value,
                it.value ?: return@forEach
            )
        )
    }

    this.participants?.forEach {
        slot.resources.add(
            Resources(
                isMandatory,
                ResourceType.PARTICIPANT.value,
                it.value ?: return@forEach
            )
        )
    }

    this.presenters?.forEach {
        slot.resources.add(
            Resources(
                isMandatory,
                ResourceType.PRESENTER.value,
                it.value ?: return@forEach
            )
        )
    }

    return slot
}

fun TimeslotProperties.toProperties(): Properties {
    val properties = Properties()
        .apply { chatExternalId = this@toProperties.chatExternalId?.toInt() }
        .apply { chatId = this@toProperties.chatId }
        .apply { lessonId = this@toProperties.lessonId }

    return properties
}

fun Properties.toProperties(): TimeslotProperties {
    val properties = TimeslotProperties()
        .apply { chatExternalId = this@toProperties.chatExternalId?.toString() }
        .apply { chatId = this@toProperties.chatId }
        .apply { lessonId = this@toProperties.lessonId }

    return properties
}

fun Planner.toSchedule(): Schedule? {
    // A planner without an id gives null. Timeslots without an id are dropped by mapNotNull, and a
    // null list gives no slots.
    val scheduleId = this.id ?: return null
    val schedule = Schedule(scheduleId).apply {
        slots = timeslots?.mapNotNull { timeslot ->
            timeslot.toSlot()
        } ?: emptyList()
    }
    return schedule
}
