/*
 * Maps each calendar, slot, availability and schedule operation of a PlannerRepo to the resource
 * object that carries it out. Every function makes exactly one constructor call with the repo and
 * its own arguments, in the order it received them, and returns the new object. Callers therefore
 * get a resource to observe or start, not a result.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import java.util.Date

/*
 * The bound resource behind each PlannerRepo call.
 */

internal fun crateCalendar(repo: PlannerRepo, calendar: Calendar) = CreateCalendarResource(repo, calendar)

/**
 * forceRefresh is passed through unchanged; whether it skips a cached copy depends on the
 * resource.
 */
internal fun getCalendars(repo: PlannerRepo, forceRefresh: Boolean) = PlannerRepoGetCalendarsResource(repo, forceRefresh)

internal fun getCalendar(repo: PlannerRepo, forceRefresh: Boolean, calendarId: String) =
    PlannerRepoGetCalendarResource(repo, forceRefresh, calendarId)

internal fun updateCalendar(repo: PlannerRepo, calendar: Calendar) = PlannerRepoCalendarUpdate(repo, calendar)

internal fun deleteCalendar(repo: PlannerRepo, calendarId: String) = DeleteCalendarResource(repo, calendarId)

internal fun getCalendarsForResource(repo: PlannerRepo, resourceId: String, forceRefresh: Boolean) =
    CalendarsForResourceBoundResource(repo, resourceId, forceRefresh)

/**
 * All slots in the list go to one resource for one calendar.
 */
internal fun createSlot(repo: PlannerRepo, calendarId: String, slots: List<Slot>) = CreateSlotResource(repo, calendarId, slots)

internal fun getSlots(repo: PlannerRepo, forceRefresh: Boolean, calendarId: String) = PlannerRepoSlotsFetch(repo, forceRefresh, calendarId)

/**
 * Unlike getSlots, calendarId comes before forceRefresh here, so positional arguments must follow
 * each function's own order.
 */
internal fun getSlot(repo: PlannerRepo, calendarId: String, forceRefresh: Boolean, slotId: String) =
    SlotBoundResource(repo, calendarId, forceRefresh, slotId)

internal fun updateSlot(repo: PlannerRepo, calendarId: String, slotId: String, slot: Slot) = PlannerRepoSlotUpdate(repo, calendarId, slotId, slot)

internal fun deleteSlot(repo: PlannerRepo, calendarId: String, slotId: String) = DeleteSlotResource(repo, calendarId, slotId)

/**
 * Every filter argument except forceRefresh is nullable and is handed on as is, null included.
 */
internal fun filterSlots(
    repo: PlannerRepo, appId: String?, startDate: Date?, endDate: Date?, filters: Filters?, resources: List<Resources>?,
    ownerId: String?, forceRefresh: Boolean
) = PlannerRepoFilterSlotsResource(repo, appId, startDate, endDate, filters, resources, ownerId, forceRefresh)

/**
 * Takes no forceRefresh flag; the interval is passed on unchanged, with no unit fixed here.
 */
internal fun getAvailability(repo: PlannerRepo, availabilityViewInterval: Int, ids: List<String>) =
    CurrentAvailabilityBoundResource(repo, availabilityViewInterval, ids)

/**
 * appId, the dates and ids may all be null and reach ScheduleBoundResource unchanged.
 */
internal fun getSchedule(repo: PlannerRepo, appId: String?, startDate: Date?, endDate: Date?, ids: List<String>?) =
    ScheduleBoundResource(repo, appId, startDate, endDate, ids)
