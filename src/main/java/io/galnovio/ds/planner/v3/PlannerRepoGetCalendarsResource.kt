/*
 * Lists the current user's calendars, reading them from the local store and fetching from the
 * remote when the cached list is empty or forceRefresh is set. The fetched calendars are saved
 * locally.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class PlannerRepoGetCalendarsResource(
    val repo: PlannerRepo,
    private val forceRefresh: Boolean
) : NetworkBoundResource<List<Calendar>, List<Calendar>>() {

    override suspend fun saveCallResults(items: List<Calendar>) {
        repo.local.saveCalendars(items)
    }

    override fun shouldFetch(data: List<Calendar>?) = data.isNullOrEmpty() || forceRefresh

    /**
     * Local calendars are looked up by an owner key made from userId with the "swz_u:" prefix.
     * With no userId the result is an empty list, which then always triggers a fetch.
     */
    override suspend fun loadFromDb() =
        repo.config.userId
            ?.let { userId ->
                repo.local.getCalendarsForOwner("swz_u:$userId")
            }
            ?: emptyList()

    override suspend fun loadFromRemote(): Resource<List<Calendar>> {
        val auth = repo.auth().data ?: return Resource.error("no auth")
        val token = auth.token ?: return Resource.error("no token")
        // The remote call takes only the locale and token, with no owner argument.
        return repo.remote.getCalendars(repo.locale, token)
    }

    override fun processResponse(response: List<Calendar>) = response
}
