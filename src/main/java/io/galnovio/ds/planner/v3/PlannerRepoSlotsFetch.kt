/*
 * Supplies the hooks for loading one calendar's slots: cached slots come from local
 * getSlots(calendarId), remote ones come from getSlots with the repo locale and token, and the
 * reply is stored unchanged through saveSlots.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Slot
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

internal class PlannerRepoSlotsFetch(private val repo: PlannerRepo, private val forceRefresh: Boolean, private val calendarId: String) : NetworkBoundResource<List<Slot>, List<Slot>>() {

    override suspend fun saveCallResults(items: List<Slot>) {
       repo.local.saveSlots(items)
    }

    override fun shouldFetch(data: List<Slot>?): Boolean {
        // Fetch when nothing is cached, when the cached list is empty, or when forceRefresh is
        // set; for example, three cached slots with forceRefresh false gives false.
        return data == null || data.isEmpty() || forceRefresh
    }

    override suspend fun loadFromDb(): List<Slot>? {
        return repo.local.getSlots(calendarId)
    }

    override suspend fun loadFromRemote(): Resource<List<Slot>> {
        val auth = repo.auth()
        return if (auth.data != null && auth.data!!.token != null) {
            repo.remote
                .getSlots(repo.locale, calendarId, auth.data!!.token!!)
        } else if (auth.data != null) {
            Resource.error("no token")
        } else {
            Resource.error("no auth")
        }
    }

    override fun processResponse(response: List<Slot>): List<Slot> {
      return response
    }

}
