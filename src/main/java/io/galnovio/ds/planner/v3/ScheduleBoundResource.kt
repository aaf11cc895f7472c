package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Schedule
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.ws.response.ScheduleResponse
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource
import java.util.Date

/**
 * Loads the schedule of appId for ids between startDate and endDate. The remote type differs from
 * the result type and is converted in processResponse.
 */
internal class ScheduleBoundResource(private val repo: PlannerRepo,
                                     private val appId: String?,
                                     private val startDate: Date?,
                                     private val endDate: Date?,
                                     private val ids: List<String>?)
    : NetworkBoundResource<List<Schedule>, List<ScheduleResponse>>() {

    /**
     * Always true, so every load goes to the remote.
     */
    override fun shouldFetch(data: List<Schedule>?): Boolean {
        return true
    }

    override suspend fun loadFromDb(): List<Schedule>? {
        // Schedules are not stored: nothing to read before the remote is asked.
        return null
    }

    override suspend fun loadFromRemote(): Resource<List<ScheduleResponse>> {
        val auth: PlannerAuth = repo.auth().data ?: return Resource.error("no auth")
        return auth.token?.let {
            // The token is passed by name, after the date range and ids.
            repo.remote.getSchedule(appId, startDate, endDate, ids, accessToken = it)
        } ?: Resource.error("no token")
    }

    override suspend fun saveCallResults(items: List<Schedule>) {
        // Schedules are not stored; the remote's answer is handed on as it is.
    }

    override fun processResponse(response: List<ScheduleResponse>): List<Schedule> {
        // Each ScheduleResponse becomes one Schedule, keeping the order. An empty response gives
        // an empty list.
        return response.map { it.toSchedule() }
    }
}
