/*
 * Declares the contract DSPlanner stores for each planner data source. The suspend queries and
 * edits return LiveData that wraps a Resource, and clear is the method DSPlanner.cleanAll calls on
 * each registered process.
 */
package io.galnovio.ds.planner

import androidx.lifecycle.LiveData

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Schedule
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.swizibase.network.Resource

import java.util.Date

interface IPlannerProcess {

    fun init()
    fun refreshAll()

    /**
     * forceRefresh defaults to false here. Kotlin overrides cannot redeclare default values, so
     * every implementation uses these defaults.
     */
    suspend fun getCalendars(forceRefresh: Boolean = false): LiveData<Resource<List<Calendar>>>
    suspend fun getCalendarsForResource(
        resourceId: String,
        forceRefresh: Boolean = false
    ): LiveData<Resource<List<Calendar>>>

    suspend fun getCalendar(calendarId: String, forceRefresh: Boolean = false): LiveData<Resource<Calendar>>
    /**
     * startDate, endDate and ids have no defaults and must be passed, even as null. Only appId and
     * forceRefresh may be left out.
     */
    suspend fun getSchedule(
        appId: String? = null, startDate: Date?, endDate: Date?,
        ids: List<String>?,
        forceRefresh: Boolean = false
    ): LiveData<Resource<List<Schedule>>>
    suspend fun getSlots(calendarId: String, forceRefresh: Boolean = false): LiveData<Resource<List<Slot>>>

    suspend fun getSlot(calendarId: String, slotId: String, forceRefresh: Boolean = false): LiveData<Resource<Slot>>

    /**
     * Every parameter is optional, so a call with no arguments passes all nulls and forceRefresh
     * false.
     */
    suspend fun filterSlots(
        appId: String? = null,
        startDate: Date? = null, endDate: Date? = null,
        filters: Filters? = null,
        resource: List<Resources>? = null,
        ownerId: String? = null,
        forceRefresh: Boolean = false
    ): LiveData<Resource<List<Slot>>>

    /**
     * Creates several slots for a single calendar in one call.
     */
    suspend fun createSlot(calendarId: String, slots: List<Slot>): LiveData<Resource<List<Slot>>>

    suspend fun updateSlot(calendarId: String, slotId: String, slot: Slot): LiveData<Resource<Slot>>

    suspend fun deleteSlot(calendarId: String, slotId: String): LiveData<Resource<Boolean>>

    fun clear()
}
