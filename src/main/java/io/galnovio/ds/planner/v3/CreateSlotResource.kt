/*
 * Sends a list of slots for one calendar to the server, using the repo's locale and auth token,
 * and saves the slots returned; no local value is read and a fetch is always requested.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Slot
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class CreateSlotResource(
    private val plannerRepo: PlannerRepo,
    private val calendarId: String,
    private val slots: List<Slot>
) : NetworkBoundResource<List<Slot>, List<Slot>>() {

    override suspend fun saveCallResults(items: List<Slot>) {
        // An empty result skips the local write, so an empty response leaves stored slots
        // untouched.
        if (items.isNotEmpty())
            plannerRepo.local.saveSlots(items)
    }

    override suspend fun loadFromRemote(): Resource<List<Slot>> {
        val auth = plannerRepo.auth()

        return auth.data?.let { data ->
            data.token?.let {
                plannerRepo.remote.createSlot(plannerRepo.locale, calendarId, slots, it)
            } ?: Resource.error("no token")
        } ?: Resource.error("no auth")
    }

    override suspend fun loadFromDb(): List<Slot>? = null

    override fun processResponse(response: List<Slot>): List<Slot> = response

    override fun shouldFetch(data: List<Slot>?): Boolean = true

}
