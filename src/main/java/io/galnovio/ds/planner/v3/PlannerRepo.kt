/*
 * PlannerRepo is the planner data repository. It keeps the stored auth token up to date by
 * checking the local store and then the remote service. Each calendar, slot, availability and
 * schedule call goes to a package-level builder function of the same name, which gets this repo as
 * `repo`. The builder's result is then turned into LiveData with build() and asLiveData(). The
 * builders can reach config, remote, local and locale because these are internal.
 */
package io.galnovio.ds.planner.v3

import android.content.Context

import androidx.lifecycle.LiveData

import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Schedule
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.local.PlannerRepoLocal
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.ws.PlannerRemote
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.v3.ws.response.AvailabilityResponse
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.config.IConfig

import java.util.Date

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

import kotlin.coroutines.CoroutineContext

class PlannerRepo internal constructor(
    internal val config: IConfig,
    internal val remote: IPlannerRemote,
    internal val local: IPlannerLocal,
) : IPlannerRepo {
    /**
     * A SupervisorJob lets one failing child coroutine fail without cancelling the others.
     * Combined with Dispatchers.Main, it makes the context that auth() switches into.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job

    /**
     * Falls back to LocaleManager.defautLocal when config.lang is null, so it is null only when
     * both are null.
     */
    internal val locale: String?
        get() = config.lang ?: LocaleManager.defautLocal

    /**
     * After this call, local.getDirectAuth() can no longer return a token, so the next auth(false)
     * goes to the remote service.
     */
    override fun deleteAuth() {
        local.deleteDirectAuth()
    }

    // Reuses the stored auth unless a refresh is forced or no token is stored
    override suspend fun auth(forceRefresh: Boolean): Resource<PlannerAuth?> = withContext(coroutineContext){
        // For example, auth(false) with a stored auth whose token is non-null returns that auth
        // without a network call. auth(false) with a null token fetches a new one.
        val localAuth = local.getDirectAuth()
        if (forceRefresh || localAuth == null || localAuth.token == null) {
            // Only data is read from the remote Resource. When data is null, the result is
            // success(null) rather than an error state.
            val auth = remote.auth(config).data
            auth?.let {
                // The value returned is whatever saveDirectAuth gives back, not the raw remote
                // auth.
                Resource.success(local.saveDirectAuth(auth))
            } ?: Resource.success(null)
        } else {
            Resource.success(localAuth)
        }
    }


    override suspend fun createCalendar(calendar: Calendar): LiveData<Resource<Calendar>> {
        // The named `repo` argument picks the package-level builder, not this override. The
        // builder's name is spelled crateCalendar.
        return crateCalendar(
            repo = this,
            calendar = calendar
        ).build().asLiveData()
    }

    override suspend fun getCalendars(forceRefresh: Boolean): LiveData<Resource<List<Calendar>>> {
        // The `repo` argument makes this resolve to the package-level builder, not to this method,
        // so there is no recursion. This call and getCalendar pass true to build(); the other
        // calls use its default.
        return getCalendars(
            repo = this,
            forceRefresh = forceRefresh
        ).build(true).asLiveData()
    }

    override suspend fun getCalendar(calendarId: String, forceRefresh: Boolean): LiveData<Resource<Calendar>> {
        return getCalendar(
            repo = this,
            forceRefresh = forceRefresh,
            calendarId = calendarId
        ).build(true).asLiveData()
    }

    override suspend fun updateCalendar(calendar: Calendar): LiveData<Resource<Calendar>> {
        return updateCalendar(
            repo = this,
            calendar = calendar
        ).build().asLiveData()
    }

    override suspend fun deleteCalendar(calendarId: String): LiveData<Resource<Boolean>> {
        return deleteCalendar(
            repo = this,
            calendarId = calendarId
        ).build().asLiveData()
    }

    override suspend fun getCalendarsForResource(
        resourceId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<List<Calendar>>> {
        // Unlike getCalendars, this call uses build() with its default argument.
        return getCalendarsForResource(
            repo = this,
            resourceId = resourceId,
            forceRefresh = forceRefresh
        ).build().asLiveData()
    }

    override suspend fun createSlot(calendarId: String, slots: List<Slot>): LiveData<Resource<List<Slot>>> {
        return createSlot(
            repo = this,
            calendarId = calendarId,
            slots = slots
        ).build().asLiveData()
    }

    override suspend fun getSlots(calendarId: String, forceRefresh: Boolean): LiveData<Resource<List<Slot>>> {
        return getSlots(
            repo = this,
            forceRefresh = forceRefresh,
            calendarId = calendarId
        ).build().asLiveData()
    }

    override suspend fun getSlot(calendarId: String, slotId: String, forceRefresh: Boolean): LiveData<Resource<Slot>> {
        return getSlot(
            repo = this,
            calendarId = calendarId,
            forceRefresh = forceRefresh,
            slotId = slotId
        ).build().asLiveData()
    }

    override suspend fun updateSlot(calendarId: String, slotId: String, slot: Slot): LiveData<Resource<Slot>> {
        return updateSlot(
            repo = this,
            calendarId = calendarId,
            slotId = slotId,
            slot = slot
        ).build().asLiveData()
    }

    override suspend fun deleteSlot(calendarId: String, slotId: String): LiveData<Resource<Boolean>> {
        return deleteSlot(
            repo = this,
            calendarId = calendarId,
            slotId = slotId
        ).build().asLiveData()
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
        // The `resource` parameter is passed on under the name `resources`.
        return filterSlots(
            repo = this,
            appId = appId,
            startDate = startDate,
            endDate = endDate,
            filters = filters,
            resources = resource,
            ownerId = ownerId,
            forceRefresh = forceRefresh
        ).build().asLiveData()
    }

    override suspend fun getCurrentAvailability(
        availabilityViewInterval: Int,
        ids: List<String>,
        forceRefresh: Boolean
    ): LiveData<Resource<AvailabilityResponse>> {
        // Calls the builder named getAvailability. forceRefresh is not passed, so it has no effect
        // here.
        return getAvailability(
            repo = this,
            availabilityViewInterval = availabilityViewInterval,
            ids = ids
        ).build().asLiveData()
    }

    /**
     * forceRefresh is not forwarded; appId, the date range and ids reach getSchedule.
     */
    override suspend fun getSchedule(
        appId: String?,
        startDate: Date?,
        endDate: Date?,
        ids: List<String>?,
        forceRefresh: Boolean
    ): LiveData<Resource<List<Schedule>>> {
        return getSchedule(
            repo = this,
            appId = appId,
            startDate = startDate,
            endDate = endDate,
            ids = ids
        ).build().asLiveData()
    }


    companion object {
        /**
         * The local store is created first because PlannerRemote.init takes it as an argument.
         */
        fun init(context: Context, plannerDS: PlannerDS, config: IConfig): PlannerRepo {
            val local: IPlannerLocal = PlannerRepoLocal.init(context, plannerDS)
            val remote: IPlannerRemote = PlannerRemote.init(context, plannerDS, local, config)
            return PlannerRepo(
                config = config,
                local = local,
                remote = remote
            )
        }
    }
}
