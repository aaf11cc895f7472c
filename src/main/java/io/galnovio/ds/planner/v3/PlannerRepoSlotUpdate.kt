/*
 * Does the same update flow as PlannerRepoCalendarUpdate, but for a single Slot: the remote
 * updateSlot reply is returned unchanged, saved under calendarId, and the cache is read by
 * calendarId and slotId.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Slot
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

internal class PlannerRepoSlotUpdate(private val repo: PlannerRepo, private val calendarId: String, private val slotId : String, private val slot: Slot) : NetworkBoundResource<Slot, Slot>() {

    override suspend fun saveCallResults(items: Slot) {
        // The slot is stored under the constructor's calendarId, and slotId is not passed to
        // saveSlot.
        repo.local.saveSlot(calendarId, items)
    }

    override suspend fun loadFromDb(): Slot? {
        return repo.local.getSlot(calendarId, slotId)
    }

    override suspend fun loadFromRemote(): Resource<Slot> {
        val auth = repo.auth()
        return if (auth.data != null && auth.data!!.token != null) {
            // Runs only when auth data and its token are both non-null; otherwise the branches
            // below return error resources without a network call.
            repo.remote.updateSlot(calendarId,slotId, slot, auth.data!!.token!!)
        } else if (auth.data != null) {
            Resource.error("no token")
        } else {
            Resource.error("no auth")
        }
    }

    override fun processResponse(response: Slot): Slot {
       return response
    }

    override fun shouldFetch(data: Slot?): Boolean {
        return true
    }

}
