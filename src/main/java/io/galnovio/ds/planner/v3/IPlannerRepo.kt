package io.galnovio.ds.planner.v3

import androidx.lifecycle.LiveData
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Schedule
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.v3.ws.response.AvailabilityResponse
import io.galnovio.swizibase.network.Resource
import java.util.Date

/**
 * Entry point for UI code. Reads take forceRefresh, which defaults to false, and return LiveData
 * so an observer can get more than one Resource state. Writes have no forceRefresh because they
 * always act on the data source. Deletes report a nullable Boolean, while the remote layer returns
 * a Number.
 */
interface IPlannerRepo {
    // #region Auth
    /**
     * Get the [PlannerAuth] object from v3
     *
     * It's important to note that data model will not match what you may already be familiar with in the v2 system. Requesting user service data, however, will show a recognisable model.
     */
    suspend fun auth(forceRefresh: Boolean = false): Resource<PlannerAuth?>

    /**
     * Delete the auth locally
     *
     */
    fun deleteAuth()
    //#endregion

    //#region CALENDAR
    /**
     * Get a single calendar which matches [calendarId]
     *
     */
    suspend fun getCalendar(
        calendarId: String,
        forceRefresh: Boolean = false
    ): LiveData<Resource<Calendar>>

    /**
     * Get calendars
     *
     */
    suspend fun getCalendars(forceRefresh: Boolean = false): LiveData<Resource<List<Calendar>>>


    /**
     * Update a [calendar] at the data source
     *
     */
    suspend fun updateCalendar(calendar: Calendar): LiveData<Resource<Calendar>>

    /**
     * Create a [calendar] at the data source
     *
     */
    suspend fun createCalendar(calendar: Calendar): LiveData<Resource<Calendar>>

    /**
     * Delete a calendar from the data source
     *
     */
    suspend fun deleteCalendar(calendarId: String): LiveData<Resource<Boolean>>

    /**
     * Get calendars for a resource
     *
     * @param resourceId Unique identifier of the resource. Resource id starts with "rsc". Eg. rsc12344
     */
    suspend fun getCalendarsForResource(
        resourceId: String,
        forceRefresh: Boolean = false
    ): LiveData<Resource<List<Calendar>>>
    //#endregion

    //#region SLOT
    suspend fun getSlots(
        calendarId: String,
        forceRefresh: Boolean = false
    ): LiveData<Resource<List<Slot>>>

    /**
     * Slot lookups need both the calendar id and the slot id, because slots are addressed inside
     * their calendar.
     */
    suspend fun getSlot(
        calendarId: String,
        slotId: String,
        forceRefresh: Boolean = false
    ): LiveData<Resource<Slot>>

    /**
     * Takes a list so several slots can be created in one call. The nullable list in the result
     * allows a Resource with no data.
     */
    suspend fun createSlot(
        calendarId: String,
        slots: List<Slot>
    ): LiveData<Resource<List<Slot>>>

    /**
     * The slot id is passed apart from the slot object, so the slot to update is chosen by the id
     * argument.
     */
    suspend fun updateSlot(
        calendarId: String,
        slotId: String,
        slot: Slot
    ): LiveData<Resource<Slot>>

    /**
     * The true, false or null in the result is the reported outcome of the delete. Null can come
     * with a failed Resource.
     */
    suspend fun deleteSlot(calendarId: String, slotId: String): LiveData<Resource<Boolean>>

    /**
     * Unlike the local filter, every criterion here is required and non-null. Pass empty values,
     * such as an empty resource list, where no restriction is wanted.
     */
    suspend fun filterSlots(
        appId: String?,
        startDate: Date?,
        endDate: Date?,
        filters: Filters?,
        resource: List<Resources>?,
        ownerId: String?,
        forceRefresh: Boolean = false
    ): LiveData<Resource<List<Slot>>>
    //#endregion

    //#region (FUTURE)
    suspend fun getCurrentAvailability(
        availabilityViewInterval: Int,
        ids: List<String>,
        forceRefresh: Boolean = false
    ): LiveData<Resource<AvailabilityResponse>>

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
        forceRefresh: Boolean = false
    ): LiveData<Resource<List<Schedule>>>
    //#endregion
}
