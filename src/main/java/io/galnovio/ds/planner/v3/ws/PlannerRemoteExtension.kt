/*
 * Maps the common Slot and Calendar models onto web-service request objects. Fields are copied one
 * by one, and each single text (title, description, subtitle) is wrapped in a map keyed by "fr".
 */
package io.galnovio.ds.planner.v3.ws

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.CreateSlot
import io.galnovio.ds.planner.v3.ws.request.CreateUpdateCalendarRequest
import io.galnovio.ds.planner.v3.ws.request.UpdateSlot

fun Slot.toUpdateSlot(): UpdateSlot {
    // If title is null, the map still holds one entry, {"fr"=null}, because hashMapOf keeps null
    // values.
    val titles = hashMapOf("fr" to title)
    val descriptions = hashMapOf("fr" to description)
    val subtitles = hashMapOf("fr" to subtitle)
    // UpdateSlot is built empty, so every field, title included, is set after construction.
    val slot = UpdateSlot()
    slot.title = titles
    slot.startDate = startDate
    slot.endDate = endDate
    slot.properties = properties
    slot.resources = resources
    slot.externalId = externalId
    slot.description = descriptions
    slot.subtitle = subtitles
    slot.tags = tags
    return slot
}

fun Slot.toCreateSlot(): CreateSlot {
    val titles = hashMapOf("fr" to title)
    val descriptions = hashMapOf("fr" to description)
    val subtitles = hashMapOf("fr" to subtitle)
    // CreateSlot takes the title map and both dates in its constructor, and the other fields are
    // assigned afterwards.
    val slot = CreateSlot(titles, startDate, endDate)
    slot.properties = properties
    slot.resources = resources
    slot.externalId = externalId
    slot.description = descriptions
    slot.subtitle = subtitles
    slot.tags = tags
    return slot
}

fun Calendar.toCreateUpdateCalendar(): CreateUpdateCalendarRequest {
    val titles = hashMapOf("fr" to title)
    val descriptions = hashMapOf("fr" to description)
    // Apart from the title map, only ownerId, description and tags go into the request.
    val request = CreateUpdateCalendarRequest(titles)
    request.ownerId = ownerId
    request.description = descriptions
    request.tags = tags
    return request
}
