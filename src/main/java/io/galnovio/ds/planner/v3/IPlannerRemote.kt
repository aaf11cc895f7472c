package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.v3.ws.request.WSResources
import io.galnovio.ds.planner.v3.ws.response.AuthResponse
import io.galnovio.ds.planner.v3.ws.response.AvailabilityResponse
import io.galnovio.ds.planner.v3.ws.response.ScheduleResponse
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.config.IConfig
import java.util.Date

/**
 * Network side of the v3 planner. Every call except auth takes the bearer token from an earlier
 * auth call, so auth must succeed first. Results come back wrapped in Resource, which carries
 * success or failure, and nothing here writes to local storage.
 */
interface IPlannerRemote {
    // #region Auth
    /**
     * Use your `pid` to retrieve an access token. The token will provide a short lived and elevated bearer token to use when calling the planner APIs.
     */
    suspend fun auth(galnovioConfig: IConfig): Resource<AuthResponse>
    //#endregion

    //#region Calendar
    /**
     * Create a [calendar] in the data source
     *
     */
    suspend fun createCalendar(calendar: Calendar?, accessToken: String): Resource<Calendar>

    /**
     * Get a single calendar which matches [calendarId]
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     */
    suspend fun getCalendar(
        locale: String?,
        calendarId: String?,
        forceRefresh: Boolean = false,
        accessToken: String
    ): Resource<Calendar>

    /**
     * Get calendars
     *
     */
    suspend fun getCalendars(locale: String?, accessToken: String): Resource<List<Calendar>>

    /**
     * Update a [calendar] in the data source
     *
     */

    suspend fun updateCalendar(
        calendarId: String?,
        calendar: Calendar?,
        accessToken: String
    ): Resource<Calendar>

    /**
     * Delete a calendar from the data source
     *
     */
    suspend fun deleteCalendar(calendarId: String?, accessToken: String): Resource<Number>

    /**
     * Get calendars for a resource
     *
     * @param resourceId Unique identifier of the resource. Resource id starts with "rsc". Eg. rsc12344
     */
    suspend fun getCalendarsForResource(
        resourceId: String?,
        locale: String?,
        accessToken: String
    ): Resource<List<Calendar>>
    //#endregion

    //#region Slot
    /**
     * createSlot
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     * @param slots Objects of the Slots
     */
    suspend fun createSlot(
        locale: String?,
        calendarId: String?,
        slots: List<Slot>,
        accessToken: String
    ): Resource<List<Slot>>

    /**
     * getSlots
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     */
    suspend fun getSlots(
        locale: String?,
        calendarId: String?,
        accessToken: String
    ): Resource<List<Slot>>

    /**
     * getSlot
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCalendar1
     * @param slotId Unique identifier of the calendar slot. Slot id starts with "sot". Eg. sotTestCalendarSlot
     */
    suspend fun getSlot(
        locale: String?,
        calendarId: String?,
        slotId: String?,
        accessToken: String
    ): Resource<Slot>

    /**
     * updateSlot
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     * @param slotId Unique identifier of the calendar slot. Slot id starts with "sot". Eg. cdrTestCalendar1000
     * @param slot Object of the Slot
     */
    suspend fun updateSlot(
        calendarId: String?,
        slotId: String?,
        slot: Slot?,
        accessToken: String
    ): Resource<Slot>

    /**
     * deleteSlot
     *
     * @param calendarId Unique identifier of the calendar. Calendar id starts with "cdr". Eg. cdrTestCallendar1
     * @param slotId Unique identifier of the calendar slot. Slot id starts with "sot". Eg. sotTestCalendarSlot
     */
    suspend fun deleteSlot(
        calendarId: String?,
        slotId: String?,
        accessToken: String
    ): Resource<Number>

    /**
     * @param appId Identify the context for the calendar. Normally the identity of an application directly or indirectly accessing the calendar. This id can also be used to scope a set of calendars on an agenda. Eg. galnovio:candidate, galnovio:agenda
     * @param resource The collection of resources that should have availability in the calendars. Resources are also used to limit the calendars that should be returned and must exist on the calendar.
     * @param startDate The start date as specified using the ISO-8601 Date/Time format.  Get free slots
     * @param endDate The end date as specified using the ISO-8601 Date/Time format.  Get free slots up to the end date.
     * @param ownerId The id of the owner of the request. Eg. usrMax- the user which is requesting the search on their slots.
     */
    suspend fun filterSlots(
        locale: String?,
        appId: String?,
        startDate: Date?,
        endDate: Date?,
        filters: Filters?,
        resource: List<WSResources>?,
        ownerId: String?,
        accessToken: String
    ): Resource<List<Slot>>


    //#endregion

    //#region (FUTURE)
    suspend fun getCurrentAvailability(
        availabilityViewInterval: Int,
        ids: List<String>?,
        accessToken: String
    ): Resource<AvailabilityResponse>

    /**
     * @param appId Identifier for the application which is viewing the agenda. Please use for example "galnovio:agenda"
     * @param startDate Start date and time for the agenda being returned, specified using ISO-8601 formatting. For example 2020-12-14T13:00:00+00:00.   An entry which spanned this date would be included in the results.
     * @param endDate Finish date and time for the agenda being returned, specified using ISO-8601 formatting. For example 2020-12-14T13:00:00+00:00. An entry which spanned this date would be included in the results.
     * @param ids The ids of the Resources or Calendars for which scheduled items should be returned
     */
    suspend fun getSchedule(
        appId: String? = null,
        startDate: Date?,
        endDate: Date?,
        ids: List<String>? = emptyList(),
        accessToken: String
    ): Resource<List<ScheduleResponse>>
    //#endregion
}
