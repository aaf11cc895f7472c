/*
 * Deletes a calendar on the server and removes it from local storage only when the server's
 * numeric result maps to true.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class DeleteCalendarResource(
    private val plannerRepo: PlannerRepo, private val calendarId: String
) : NetworkBoundResource<Boolean, Number>() {

    /**
     * Any value above zero counts as success, so 1 gives true and 0 gives false; toInt truncates,
     * so 0.5 also gives false.
     */
    override fun processResponse(response: Number): Boolean = response.toInt() > 0

    override suspend fun saveCallResults(items: Boolean) {
        if (items)
            plannerRepo.local.deleteCalendar(calendarId)
    }

    override suspend fun loadFromDb(): Boolean? = false
    override suspend fun loadFromRemote(): Resource<Number> {
        val auth = plannerRepo.auth()

        return auth.data?.let { data ->
            data.token?.let {
                plannerRepo.remote.deleteCalendar(calendarId, it)
            } ?: Resource.error("no token")
        } ?: Resource.error("no auth")
    }

    override fun shouldFetch(data: Boolean?): Boolean = true
}
