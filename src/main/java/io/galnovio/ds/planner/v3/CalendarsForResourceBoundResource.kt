/*
 * Keeps the calendars of one resource cached locally and refreshed from the remote. They are read
 * by resource id, and a fetch is wanted when the cache is null or empty or forceRefresh is set.
 * The fetched list replaces the cached one unchanged.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class CalendarsForResourceBoundResource(private val repo: PlannerRepo,
                                        private val resourceId: String,
                                        private val forceRefresh: Boolean)
    : NetworkBoundResource<List<Calendar>, List<Calendar>>() {

    override fun shouldFetch(data: List<Calendar>?): Boolean {
        // An empty cached list counts as missing, so a resource with no calendars wants a fetch
        // every time.
        return data == null || data.isEmpty() || forceRefresh
    }

    override suspend fun saveCallResults(items: List<Calendar>) {
        // Replaces the cached calendars of the resource
        repo.local.deleteCalendarForResource(resourceId)
        repo.local.saveCalendars(items)
    }

    override fun processResponse(response: List<Calendar>): List<Calendar> {
        return response
    }

    override suspend fun loadFromDb(): List<Calendar>? {
        return repo.local.getCalendarsForResource(resourceId)
    }

    override suspend fun loadFromRemote(): Resource<List<Calendar>> {
        // Missing auth data, or a null token below, ends in an error resource and the remote is
        // not called.
        val auth: PlannerAuth = repo.auth().data ?: return Resource.error("no auth")
        return auth.token?.let {
            repo.remote.getCalendarsForResource(resourceId, repo.locale, it)
        } ?: Resource.error("no token")
    }
}
