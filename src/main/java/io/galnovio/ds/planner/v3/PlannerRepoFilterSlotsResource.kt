/*
 * Serves the slots that match one query (app id, date range, filters, resources and owner) as a
 * NetworkBoundResource, whose base class drives these overrides. The same query reads the local
 * store and, when the cache is empty or a refresh is forced, asks the remote with an auth token.
 * Fresh results replace the cached slots for that query.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.v3.ws.request.toWSResource
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource
import java.util.Date

class PlannerRepoFilterSlotsResource(
    val repo: PlannerRepo,
    private val appId: String?,
    private val startDate: Date?,
    private val endDate: Date?,
    private val filters: Filters?,
    private val resources: List<Resources>?,
    private val ownerId: String?,
    private val forceRefresh: Boolean
) : NetworkBoundResource<List<Slot>, List<Slot>>() {

    override suspend fun saveCallResults(items: List<Slot>) {
        // Drop the cached slots matching this query before storing the fresh ones
        for (slot in repo.local.filterSlots(appId, startDate, endDate, filters, resources, ownerId))
            // Cached slots with a null calendarId are not deleted, so they stay next to the newly
            // saved ones.
            slot.calendarId?.let { repo.local.deleteSlot(it, slot.id) }

        repo.local.saveSlots(items)
    }

    /**
     * An empty cached list counts the same as a missing one, so a query that really matches no
     * slots calls the remote every time.
     */
    override fun shouldFetch(data: List<Slot>?) = data.isNullOrEmpty() || forceRefresh

    override suspend fun loadFromDb() =
        repo.local.filterSlots(appId, startDate, endDate, filters, resources, ownerId)

    override suspend fun loadFromRemote(): Resource<List<Slot>> {
        // Missing auth data or a missing token returns an error Resource before any remote call is
        // made.
        val auth = repo.auth().data ?: return Resource.error("no auth")
        val token = auth.token ?: return Resource.error("no token")
        return repo.remote.filterSlots(
            repo.locale,
            appId,
            startDate,
            endDate,
            filters,
            resources?.mapNotNull { res -> res.toWSResource() },
            ownerId,
            token
        )
    }

    override fun processResponse(response: List<Slot>) = response
}
