/*
 * Fetches a single calendar by id, reading it from the local store and going to the remote only
 * when none is cached or forceRefresh is set. The remote result is then saved locally.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class PlannerRepoGetCalendarResource(
    val repo: PlannerRepo,
    private val forceRefresh: Boolean,
    private val calendarId: String,
) : NetworkBoundResource<Calendar, Calendar>() {

    override suspend fun saveCallResults(items: Calendar) {
        repo.local.saveCalendar(items)
    }

    /**
     * Only a null calendar triggers a fetch, because a single object has no empty case.
     */
    override fun shouldFetch(data: Calendar?) = data == null || forceRefresh

    override suspend fun loadFromDb() = repo.local.getCalendar(calendarId)

    override suspend fun loadFromRemote(): Resource<Calendar> {
        // Without auth data or a token, an error Resource is returned and the remote is never
        // called.
        val auth = repo.auth().data ?: return Resource.error("no auth")
        val token = auth.token ?: return Resource.error("no token")
        return repo.remote.getCalendar(repo.locale, calendarId, accessToken = token)
    }


    override fun processResponse(response: Calendar) = response
}
