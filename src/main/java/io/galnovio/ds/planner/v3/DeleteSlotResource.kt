/*
 * Deletes one slot of a calendar on the server, then removes the same slot locally only if the
 * returned number is positive.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class DeleteSlotResource(
    private val plannerRepo: PlannerRepo, private val calendarId: String, private val slotId: String
) : NetworkBoundResource<Boolean, Number>() {

    override fun processResponse(response: Number): Boolean = response.toInt() > 0

    override suspend fun saveCallResults(items: Boolean) {
        if (items)
            plannerRepo.local.deleteSlot(calendarId, slotId)
    }

    /**
     * Returns a fixed false; nothing is read from storage.
     */
    override suspend fun loadFromDb(): Boolean? = false
    override suspend fun loadFromRemote(): Resource<Number> {
        val auth = plannerRepo.auth()

        // Without auth data or a token, an error is returned and no delete call is sent, so the
        // local slot stays.
        return auth.data?.let { data ->
            data.token?.let {
                plannerRepo.remote.deleteSlot(calendarId, slotId, it)
            } ?: Resource.error("no token")
        } ?: Resource.error("no auth")
    }

    override fun shouldFetch(data: Boolean?): Boolean = true
}
