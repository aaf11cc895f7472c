package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.v3.ws.response.AuthResponse
import java.util.Date

/**
 * Local cache for planner data. Every read returns null or an empty list on a miss, so callers can
 * tell that nothing is stored. Only the auth functions take or return the v3 auth models, and
 * calendar and slot data use the shared common beans.
 */
interface IPlannerLocal {
    // #region Auth
    /**
     * Get the [PlannerAuth] object from v3
     *
     * It's important to note that data model will not match what you may already be familiar with in the v2 system. Requesting user service data, however, will show a recognisable model.
     */
    suspend fun getDirectAuth(): PlannerAuth?

    /**
     * Save the [auth] locally
     *
     */
    suspend fun saveDirectAuth(auth: AuthResponse): PlannerAuth?

    /**
     * Delete the auth locally
     *
     */
    fun deleteDirectAuth()
    //#endregion

    //#region Calendar
    /**
     * Get a single calendar which matches [calendarId] or returns null
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     */
    suspend fun getCalendar(calendarId: String): Calendar?

    /**
     * Save a [calendar] at the data source
     *
     */
    suspend fun saveCalendar(calendar: Calendar)

    /**
     * Save an array of [calendars] at the data source
     *
     */
    suspend fun saveCalendars(calendars: List<Calendar>)

    /**
     * Delete a calendar from the data source
     *
     */
    suspend fun deleteCalendar(calendarId: String)

    /**
     * Get calendars for a resource
     *
     * @param resourceId Unique identifier of the resource. Resource id starts with "rsc". Eg. rsc12344
     */
    suspend fun getCalendarsForResource(resourceId: String): List<Calendar>

    /**
     * Get calendars for an owner
     *
     * @param ownerId Unique identifier of the owner. Owner id starts with "usr".
     */
    suspend fun getCalendarsForOwner(ownerId: String): List<Calendar>

    /**
     * Delete the calendars of a resource from the data source
     *
     */
    suspend fun deleteCalendarForResource(resourceId: String)
    //#endregion

    //#region Slot
    /**
     * Get the slots of a calendar
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     */
    suspend fun getSlots(calendarId: String): List<Slot>

    /**
     * getSlot
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCalendar1
     * @param slotId Unique identifier of the calendar slot. Slot id starts with "sot". Eg. sotTestCalendarSlot
     */
    suspend fun getSlot(calendarId: String, slotId: String): Slot?

    /**
     * filterSlots
     *
     * @param appId Identify the context for the calendar. Normally the identity of an application directly or indirectly accessing the calendar. This id can also be used to scope a set of calendars on an agenda. Eg. galnovio:candidate, galnovio:agenda
     * @param resource The collection of resources that should have availability in the calendars. Resources are also used to limit the calendars that should be returned and must exist on the calendar.
     * @param startDate The start date as specified using the ISO-8601 Date/Time format.  Get free slots
     * @param endDate The end date as specified using the ISO-8601 Date/Time format.  Get free slots up to the end date.
     * @param ownerId The id of the owner of the request. Eg. usrMax- the user which is requesting the search on their slots.
     */
    suspend fun filterSlots(
        appId: String? = null,
        startDate: Date? = null,
        endDate: Date? = null,
        filters: Filters? = null,
        resource: List<Resources>? = null,
        ownerId: String? = null,
    ): List<Slot>

    /**
     * saveSlot
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     * @param slot Object of the Slot
     */
    suspend fun saveSlot(calendarId: String, slot: Slot)

    /**
     * Save an array of [slots] at the data source
     *
     */
    suspend fun saveSlots(slots: List<Slot>)

    /**
     * Delete a slot from the data source
     *
     */
    suspend fun deleteSlot(calendarId: String, slotId: String)
    //#endregion
}
