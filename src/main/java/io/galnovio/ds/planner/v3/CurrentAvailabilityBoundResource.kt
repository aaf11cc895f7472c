/*
 * Asks the remote for the current availability of the given ids over availabilityViewInterval,
 * using the token from repo.auth(), and hands the response on unchanged.
 */
package io.galnovio.ds.planner.v3

import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.ws.response.AvailabilityResponse
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

internal class CurrentAvailabilityBoundResource(private val repo: PlannerRepo,
                                                private val availabilityViewInterval: Int,
                                                private val ids: List<String>)
    : NetworkBoundResource<AvailabilityResponse, AvailabilityResponse>() {

    /**
     * Returns true whatever data is passed, null included, so a fetch is always wanted.
     */
    override fun shouldFetch(data: AvailabilityResponse?): Boolean {
        return true
    }

    override suspend fun loadFromDb(): AvailabilityResponse? {
        TODO("not implemented")
    }

    override suspend fun loadFromRemote(): Resource<AvailabilityResponse> {
        // Without auth data this returns the "no auth" error before reaching the remote; a null
        // token gives the "no token" error instead.
        val auth: PlannerAuth = repo.auth().data ?: return Resource.error("no auth")
        return auth.token?.let {
            repo.remote.getCurrentAvailability(availabilityViewInterval, ids, it)
        } ?: Resource.error("no token")
    }

    override suspend fun saveCallResults(items: AvailabilityResponse) {
        TODO("not implemented")
    }

    override fun processResponse(response: AvailabilityResponse): AvailabilityResponse {
        // Request and result types are the same, so the response is returned as it is.
        return response
    }
}
