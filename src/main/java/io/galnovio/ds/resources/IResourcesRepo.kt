package io.galnovio.ds.resources

import androidx.lifecycle.LiveData
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.ResourceAuth
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType
import io.galnovio.ds.resources.ws.request.ElementResourceRequest
import io.galnovio.ds.resources.ws.request.SearchRequest
import io.galnovio.swizibase.network.Resource

/**
 * Repository contract whose results come wrapped in Resource, mostly inside LiveData. The
 * forceRefresh flags ask for fresh data instead of what is already held. Child, type, depth and
 * excluded-field options shape the returned resource trees, with a default depth of 10.
 */
interface IResourcesRepo {

    /**
     * Auth
     */
    suspend fun auth(forceRefresh : Boolean = false): Resource<ResourceAuth?>
    /**
     * Resources
     */

    suspend fun getResources(forceRefresh : Boolean = false, withChild : Boolean = false, withType : Boolean = false, deep: Int = 10, withoutFields: List<String> = emptyList()): LiveData<Resource<List<ResourceManager>>>


    /**
     * Same options as getResources, but for one resource that may be absent.
     */
    suspend fun getResource(id : String, forceRefresh : Boolean = false, withChild : Boolean = false, withType : Boolean = false, deep: Int = 10, withoutFields: List<String> = emptyList()): LiveData<Resource<ResourceManager?>>

    /**
     * Looks up resources matching the given request elements.
     */
    suspend fun findResource(elements : List<ElementResourceRequest>, withoutFields: List<String> = emptyList()): LiveData<Resource<List<ResourceManager>>>


    suspend fun getTypes(): LiveData<Resource<List<ResourceType>>>

    suspend fun getReachabilities(forceRefresh : Boolean = false): LiveData<Resource<List<Reachability>>>

    /**
     * Runs a search scoped to a single reachability id.
     */
    suspend fun search(reachabilitiesId : String, search : SearchRequest): LiveData<Resource<List<ResourceManager>>>
}
