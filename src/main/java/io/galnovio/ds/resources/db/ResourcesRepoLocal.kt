/*
 * Keeps authentication, resources, resource types and reachabilities in the local database,
 * passing every call on to db.resourcesModel(). Each method runs its database work on the IO
 * dispatcher under one shared supervisor job. Saved auth is read back through getDirectAuth, so
 * callers only get a record that matches the current configuration's credentials. The LiveData
 * methods wrap these direct results, and the list queries fall back to all rows when no space id
 * is given.
 */
package io.galnovio.ds.resources.db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.ds.resources.IResourcesLocal
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.ResourceAuth
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType
import io.galnovio.ds.resources.db.bean.to
import io.galnovio.ds.resources.ws.response.AuthResponse
import io.galnovio.utils.Log
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext
import kotlin.coroutines.CoroutineContext

class ResourcesRepoLocal(
    val context: Context,
    private val configDS: ResourceDS,
    val db: ResourcesDBManager
) : IResourcesLocal {
    private val job: CompletableJob = SupervisorJob()
    /**
     * Adding the job to Dispatchers.IO gives every withContext block below the same dispatcher and
     * parent job.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.IO + job

    /**
     * Stores the response and then reads it back, so the LiveData may hold null if the stored
     * record fails the credential check.
     */
    override suspend fun saveAuth(auth: AuthResponse): LiveData<ResourceAuth?> {
        return withContext(coroutineContext) {
            saveDirectAuth(auth)
            getAuth()
        }
    }

    override suspend fun getAuth(): LiveData<ResourceAuth?> {
        return withContext(coroutineContext) {
            // postValue hands the value to the main thread later, so an observer sees it only once
            // that dispatch has run.
            MutableLiveData<ResourceAuth?>().apply {
                postValue(getDirectAuth())
            }
        }
    }

    override suspend fun saveDirectAuth(auth: AuthResponse): ResourceAuth? {
        return withContext(coroutineContext) {
            // The response is combined with configDS through the `to` extension, which links the
            // stored record to this configuration.
            val ret = auth to configDS
            saveDirectAuth(ret)
        }
    }

    override suspend fun saveDirectAuth(auth: ResourceAuth): ResourceAuth? {
        return withContext(coroutineContext) {
            Log.d(false, LOG_TAG, "saveAuth")
            db.resourcesModel().storeAuth(auth)
            // Returns the stored row as read back, not the argument, so the result passes the same
            // credential filter as any other read.
            getDirectAuth()
        }
    }

    override suspend fun getDirectAuth(): ResourceAuth? {
        return withContext(coroutineContext) {
            // A stored auth only counts if it was made with the current credentials
            db.resourcesModel().getDirectAuth(configDS.id)?.let {
                // If the stored row has apiKey "a" but configDS.apiKey is "b", the row is ignored
                // and null is returned, as if nothing were saved.
                if (it.apiKey != configDS.apiKey || it.secretKey != configDS.secretKey) null else it
            }
        }
    }

    override suspend fun saveResources(resources: List<ResourceManager>) {
        withContext(coroutineContext) {
            db.resourcesModel().saveResources(resources)
        }
    }

    override suspend fun saveResource(resource: ResourceManager) {
        withContext(coroutineContext) {
            db.resourcesModel().saveResource(resource)
        }
    }

    override suspend fun getResource(resourceId: String): ResourceManager? {
        return withContext(coroutineContext) {
            db.resourcesModel().getResourcesWithId(resourceId)
        }
    }

    override suspend fun getListOfResource(spaceId: String?): List<ResourceManager> {
        return withContext(coroutineContext) {
            // A null spaceId means no filter, so every stored resource is returned.
            if (spaceId != null) db.resourcesModel().getResourcesWithSpaceId(spaceId)
            else db.resourcesModel().getResourcesAll()
        }
    }

    override suspend fun clearReachabilities() {
        return withContext(coroutineContext) {
            db.resourcesModel().clearReachabilities()
        }
    }

    override suspend fun clearResourceForSpace(spaceId: String) {
        return withContext(coroutineContext) {
            db.resourcesModel().clearResourceForSpace(spaceId)
        }
    }
    override suspend fun getTypes(): List<ResourceType> {
        return withContext(coroutineContext) {
            db.resourcesModel().getTypes()
        }
    }

    override suspend fun saveTypes(types: List<ResourceType>) {
        return withContext(coroutineContext) {
            db.resourcesModel().saveTypes(types)
        }
    }

    override suspend fun saveReachabilities(items: List<Reachability>) {
        return withContext(coroutineContext) {
            db.resourcesModel().saveReachabilities(items)
        }
    }

    override suspend fun getListOrReachabilities(spaceId: String?): List<Reachability> {
        return withContext(coroutineContext) {
            // Like getListOfResource, a null spaceId returns every stored reachability.
            if (spaceId != null) db.resourcesModel().getReachabilitiesWithSpaceId(spaceId)
            else db.resourcesModel().getReachabilities()
        }
    }

    companion object {
        val LOG_TAG: String = ResourcesRepoLocal::class.java.simpleName
    }
}
