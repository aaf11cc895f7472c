/*
 * Loads one slot of a calendar, found by calendarId and slotId, from the local store. It fetches
 * the slot from the remote when none is stored or forceRefresh is set, and saves the fetched slot
 * under calendarId.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class SlotBoundResource(private val repo: PlannerRepo,
                        private val calendarId: String,
                        private val forceRefresh: Boolean,
                        private val slotId: String)
    : NetworkBoundResource<Slot, Slot>() {

    override fun shouldFetch(data: Slot?): Boolean {
        return data == null || forceRefresh
    }

    override suspend fun loadFromDb(): Slot? {
        return repo.local.getSlot(calendarId, slotId)
    }

    override suspend fun loadFromRemote(): Resource<Slot> {
        // An error resource is returned when auth data or its token is missing, without calling
        // the remote.
        val auth: PlannerAuth = repo.auth().data ?: return Resource.error("no auth")
        return auth.token?.let {
            // The remote takes the locale before the ids, unlike the local lookup.
            repo.remote.getSlot(repo.locale, calendarId, slotId, it)
        } ?: Resource.error("no token")
    }

    override suspend fun saveCallResults(items: Slot) {
        repo.local.saveSlot(calendarId, items)
    }

    override fun processResponse(response: Slot): Slot {
        return response
    }
}
