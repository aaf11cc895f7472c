/*
 * Local storage contract for auth, resources, resource types and reachabilities. All calls
 * suspend. Auth can be read or saved either as LiveData or as a direct value, and saving accepts
 * either a network AuthResponse or a stored ResourceAuth.
 */
package io.galnovio.ds.resources

import androidx.lifecycle.LiveData
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.ResourceAuth
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType
import io.galnovio.ds.resources.ws.response.AuthResponse

interface IResourcesLocal {

    /**
     * Auth DAO
     */
    suspend fun getAuth(): LiveData<ResourceAuth?>

    /**
     * Returns the current stored value once, instead of an observable.
     */
    suspend fun getDirectAuth() : ResourceAuth?

    suspend fun saveAuth(auth: AuthResponse) : LiveData<ResourceAuth?>

    suspend fun saveDirectAuth(auth: AuthResponse) : ResourceAuth?
    suspend fun saveDirectAuth(auth: ResourceAuth) : ResourceAuth?



    /**
     * Resource manager
     *
     */

    suspend fun getListOfResource(spaceId : String?) : List<ResourceManager>

    /**
     * Null when no resource with that id is stored.
     */
    suspend fun getResource(resourceId : String) : ResourceManager?

    suspend fun saveResource(resource : ResourceManager)

    suspend fun saveResources(resources : List<ResourceManager>)

    /**
     * Removes only the resources that belong to the given space.
     */
    suspend fun clearResourceForSpace(spaceId : String)


    suspend fun getTypes() : List<ResourceType>

    suspend fun saveTypes(types : List<ResourceType>)


    suspend fun getListOrReachabilities(spaceId : String?) : List<Reachability>

    suspend fun saveReachabilities(items : List<Reachability>)

    suspend fun clearReachabilities()


}
