/*
 * Sends one edited Calendar to the remote updateCalendar call as a NetworkBoundResource, saves the
 * unchanged reply with saveCalendar and reads the cached copy by the edited calendar's id.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

internal class PlannerRepoCalendarUpdate(private val repo: PlannerRepo, private val calendar : Calendar) : NetworkBoundResource<Calendar, Calendar>() {

    override suspend fun saveCallResults(items: Calendar) {
        repo.local.saveCalendar(items)
    }

    override suspend fun loadFromDb(): Calendar? {
        return repo.local.getCalendar(calendar.id)
    }

    override suspend fun loadFromRemote(): Resource<Calendar> {
        val auth = repo.auth()
        // The remote call runs only when both the auth data and its token are non-null; auth data
        // without a token yields "no token", and missing auth data yields "no auth".
        return if (auth.data != null && auth.data!!.token != null) {
            val ds = repo.remote
            ds.updateCalendar(calendar.id, calendar,auth.data!!.token!!)
        } else if (auth.data != null) {
            Resource.error("no token")
        } else {
            Resource.error("no auth")
        }
    }

    override fun processResponse(response: Calendar): Calendar {
       return response
    }

    override fun shouldFetch(data: Calendar?): Boolean {
        // Returns true whatever is cached, even null.
        return true
    }

}
