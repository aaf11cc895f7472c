/*
 * Implements IPlannerProcess by handing every call to a PlannerRepo created once in the init block
 * from the given context, PlannerDS and config. Each suspend query or mutation forwards its
 * arguments unchanged and returns the repo's LiveData of Resource as is, so caching, fetch
 * decisions and auth checks sit in the repo and its NetworkBoundResource classes. clear only drops
 * auth, while init and refreshAll do nothing.
 */
package io.galnovio.ds.planner.v3

import android.content.Context

import androidx.lifecycle.LiveData

import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.IPlannerProcess
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Schedule
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.config.IConfig

import java.util.Date

class PlannerV3Process(context: Context, plannerDS: PlannerDS, config: IConfig) : IPlannerProcess {
    private val repo: PlannerRepo

    init {
        // The repo is assigned before any method can run, so every override can use it without a
        // null check.
        repo = PlannerRepo.init(context, plannerDS, config)
    }

    override fun clear() {
        // This method only calls deleteAuth and does nothing else with the repo itself.
        repo.deleteAuth()
    }

    override suspend fun getCalendars(forceRefresh: Boolean): LiveData<Resource<List<Calendar>>> {
        return repo.getCalendars(forceRefresh)
    }

    override suspend fun getSlots(
        calendarId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<Slot>>> {
        return repo.getSlots(calendarId, forceRefresh)
    }

    override suspend fun getCalendar(
        calendarId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<Calendar>> {
        return repo.getCalendar(calendarId, forceRefresh)
    }

    override suspend fun createSlot(
        calendarId: String,
        slots: List<Slot>
    ): LiveData<Resource<List<Slot>>> {
        // The whole slot list is handed over in one call together with the calendarId.
        return repo.createSlot(calendarId, slots)
    }

    override suspend fun getSlot(
        calendarId: String,
        slotId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<Slot>> {
        return repo.getSlot(calendarId, slotId, forceRefresh)
    }

    override suspend fun updateSlot(
        calendarId: String,
        slotId: String,
        slot: Slot
    ): LiveData<Resource<Slot>> {
        return repo.updateSlot(calendarId, slotId, slot)
    }

    override suspend fun deleteSlot(
        calendarId: String,
        slotId: String
    ): LiveData<Resource<Boolean>> {
        return repo.deleteSlot(calendarId, slotId)
    }

    override suspend fun getCalendarsForResource(
        resourceId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<Calendar>>> {
        return repo.getCalendarsForResource(resourceId, forceRefresh)
    }

    override suspend fun filterSlots(
        appId: String?,
        startDate: Date?,
        endDate: Date?,
        filters: Filters?,
        resource: List<Resources>?,
        ownerId: String?,
        forceRefresh: Boolean
    ): LiveData<Resource<List<Slot>>> {
        // All seven arguments pass through in the same order, and nulls are not replaced by
        // defaults here.
        return repo.filterSlots(appId, startDate, endDate, filters, resource, ownerId, forceRefresh)
    }

    override suspend fun getSchedule(
        appId: String?,
        startDate: Date?,
        endDate: Date?,
        ids: List<String>?,
        forceRefresh: Boolean
    ): LiveData<Resource<List<Schedule>>> {
        return repo.getSchedule(appId, startDate, endDate, ids, forceRefresh)
    }

    /**
     * Both bodies are empty: setup happens in the init block, and calling refreshAll triggers no
     * reload.
     */
    override fun init() {}
    override fun refreshAll() {
    }

}
