/*
 * Creates one calendar on the server with the current auth token and stores the returned calendar
 * locally; nothing is read from the local store, and shouldFetch always asks for a fetch.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class CreateCalendarResource(
    private val plannerRepo: PlannerRepo,
    private val calendar: Calendar
) : NetworkBoundResource<Calendar, Calendar>() {
    override suspend fun saveCallResults(items: Calendar) {
        plannerRepo.local.saveCalendar(items)
    }

    override suspend fun loadFromRemote(): Resource<Calendar> {
        val auth = plannerRepo.auth()

        // A missing auth payload or token yields an error resource, so no create request is made.
        return auth.data?.let { data ->
            data.token?.let {
                plannerRepo.remote.createCalendar(calendar, it)
            } ?: Resource.error("no token")
        } ?: Resource.error("no auth")
    }

    override suspend fun loadFromDb(): Calendar? = null

    override fun processResponse(response: Calendar): Calendar = response

    override fun shouldFetch(data: Calendar?): Boolean = true

}
