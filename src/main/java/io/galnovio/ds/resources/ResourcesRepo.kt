/*
 * Connects a local database store and a remote web-service client to fetch, cache and return
 * resources, reachabilities, resource types and the access token the remote calls need. Each query
 * method builds an anonymous NetworkBoundResource, supplies its hooks (shouldFetch, loadFromDb,
 * loadFromRemote, processResponse, saveCallResults) and returns the result of
 * build().asLiveData(). Every loadFromRemote gets a ResourceAuth before calling the remote client
 * and returns an error Resource when there is no auth or no token. The language and space id are
 * read from IConfig once per call and captured by the hooks.
 */
package io.galnovio.ds.resources

import android.content.Context
import androidx.lifecycle.LiveData
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.ds.resources.db.ResourcesDBManager
import io.galnovio.ds.resources.db.ResourcesRepoLocal
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.ResourceAuth
import io.galnovio.ds.resources.db.bean.ResourceManager
import io.galnovio.ds.resources.db.bean.ResourceType
import io.galnovio.ds.resources.utils.convert
import io.galnovio.ds.resources.ws.ResourcesRepoRemote
import io.galnovio.ds.resources.ws.request.ElementResourceRequest
import io.galnovio.ds.resources.ws.request.FindResourceRequest
import io.galnovio.ds.resources.ws.request.SearchRequest
import io.galnovio.ds.resources.ws.response.ReachabilityResponse
import io.galnovio.ds.resources.ws.response.ResourcesResponse
import io.galnovio.ds.resources.ws.response.TypeResponse
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.config.IConfig
import kotlin.collections.emptyList
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

/**
 * The cache-backed methods read and write through local, and remote calls go through remote;
 * appConfig supplies the language and space id.
 */
class ResourcesRepo(
    private val appConfig: IConfig,
    val remote: ResourcesRepoRemote,
    val local : ResourcesRepoLocal

) : IResourcesRepo
{
    companion object {

        const val LOG_TAG = "ResourcesRepo"

        /**
         * The builder must run in this order: the database first, then local on that database,
         * then remote, which takes local as an argument.
         */
        fun init(ctx: Context, appConfig: IConfig, configDS: ResourceDS): ResourcesRepo {
            val database =
                ResourcesDBManager.getDatabase(
                    ctx,
                    config = configDS
                )

            //init local repo
            val local = ResourcesRepoLocal(ctx, configDS, database)
            //init remote repo

            val remote = ResourcesRepoRemote(ctx, configDS, local)
            return ResourcesRepo(
                appConfig = appConfig,
                remote = remote,
                local = local
            )
        }

    }


    // The job and coroutineContext are used only by auth in the shown code, so auth runs on the
    // main dispatcher under this supervisor job.
    private val job = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job


    /**
     * Returns the stored authentication, or fetches and stores a new one
     * when a refresh is forced or nothing is stored yet.
     */
    override suspend fun auth(forceRefresh: Boolean): Resource<ResourceAuth?> =
        withContext(coroutineContext) {
            // The stored auth is read even when a refresh is forced, but in that case it is
            // ignored.
            val offlineAuth = local.getDirectAuth()
            if (!forceRefresh && offlineAuth != null) {
                return@withContext Resource.success(offlineAuth)
            } else {
                // A refresh is reached either because forceRefresh is true or because nothing is
                // stored yet.
                val response = remote.auth(appConfig)
                // The wrapped value is whatever saveDirectAuth returns. When the remote result has
                // no data, the outcome is a success holding null rather than an error, so callers
                // must check data for null.
                return@withContext Resource.success(
                    response.data?.let {
                        local.saveDirectAuth(
                            auth = it
                        )
                    }
                )
            }

        }



    /**
     * get list of resources for the configured space
     */
    override suspend fun getResources(
        forceRefresh: Boolean,
        withChild: Boolean,
        withType: Boolean,
        deep: Int,
        withoutFields: List<String>
    ): LiveData<Resource<List<ResourceManager>>>
    {
        // The language falls back to LocaleManager.defautLocal when the config has none.
        val locale = appConfig.lang ?: LocaleManager.defautLocal
        // spaceId is null when the config has no space id. The null is then passed to both the
        // local query and the remote request.
        val spaceId = appConfig.spaceId?.toString()

        return object :
            NetworkBoundResource<List<ResourceManager>, List<ResourcesResponse>>() {
            // Entries whose convert() returns null are dropped, so three responses with one failed
            // conversion give a list of two.
            override fun processResponse(response: List<ResourcesResponse>): List<ResourceManager> {
                val data = ArrayList<ResourceManager>()
                response.forEach { v ->
                    val resource = v.convert()
                    if(resource != null)
                        data.add(resource)
                }
                return data
            }

            override suspend fun saveCallResults(items: List<ResourceManager>) {
                // The space's stored resources are cleared before saving only on a forced refresh
                // with a known space id. Otherwise the new items are saved next to what is already
                // stored.
                if (forceRefresh){
                    spaceId?.let { local.clearResourceForSpace(
                        spaceId = it
                    ) }
                }
                local.saveResources(items)

            }

            // An empty cached list also counts as missing: with forceRefresh false, a cached list
            // of size 0 still triggers a fetch.
            override fun shouldFetch(data: List<ResourceManager>?) =
                data == null || data.isEmpty() || forceRefresh

            override suspend fun loadFromDb() =
                local.getListOfResource(
                    spaceId = spaceId
                )

            override suspend fun loadFromRemote(): Resource<List<ResourcesResponse>> {
                // Unlike the other methods, this one does not read local.getDirectAuth() first.
                // auth() itself returns the stored auth unless it is asked to refresh.
                val tm = auth().data
                if (tm != null) {
                    if (tm.token != null) {
                        return remote.getResources(
                            spaceId = spaceId,
                            locale = locale,
                            accessToken = tm.token!!,
                            withChild = withChild,
                            withType = withType,
                            deep = deep,
                            withoutFields = withoutFields
                        )
                    } else
                        return Resource.error("no token")
                } else
                    return Resource.error("no auth")
            }
        }.build().asLiveData()
    }

    // Fetches one resource by id using the same cache-or-remote pattern; the cache lookup is by
    // resource id only, without the space id.
    override suspend fun getResource(
        id: String,
        forceRefresh: Boolean,
        withChild: Boolean,
        withType: Boolean,
        deep: Int,
        withoutFields: List<String>,
    ): LiveData<Resource<ResourceManager?>>
    {
        val locale = appConfig.lang ?: LocaleManager.defautLocal

        return object :
            NetworkBoundResource<ResourceManager?, ResourcesResponse>() {
            /**
             * A failed conversion gives null, which saveCallResults then skips.
             */
            override fun processResponse(response: ResourcesResponse): ResourceManager? {
                return response.convert()
            }

            override suspend fun saveCallResults(items: ResourceManager?) {
                if (items != null)
                    local.saveResource(items)
            }

            /**
             * A resource found in the cache is fetched again only when forceRefresh is true.
             */
            override fun shouldFetch(data: ResourceManager?) =
                data == null || forceRefresh

            override suspend fun loadFromDb() =
                local.getResource(
                    resourceId = id
                )

            override suspend fun loadFromRemote(): Resource<ResourcesResponse> {

                // A stored auth is reused without checking it. auth() is called only when nothing
                // is stored, and its result may still be null.
                var tm:ResourceAuth? = local.getDirectAuth()
                if(tm == null)
                    tm = auth().data

                if (tm != null) {
                    if (tm.token != null) {
                        return remote.getResource(
                            resourceId = id,
                            locale = locale,
                            accessToken = tm.token!!,
                            withChild = withChild,
                            withType = withType,
                            deep = deep,
                            withoutFields = withoutFields
                        )
                    } else
                        return Resource.error("no token")
                } else
                    return Resource.error("no auth")
            }
        }.build().asLiveData()
    }

    /**
     * get all reachabilities for the configured space
     */
    override suspend fun getReachabilities(forceRefresh: Boolean): LiveData<Resource<List<Reachability>>> {
        // The locale goes to the remote call, while spaceId filters the cached reachabilities.
        val locale = appConfig.lang ?: LocaleManager.defautLocal
        val spaceId = appConfig.spaceId?.toString()

        return object :
            NetworkBoundResource<List<Reachability>, List<ReachabilityResponse>>() {
            // Reachabilities whose conversion returns null are left out of the list that is saved.
            override fun processResponse(response:  List<ReachabilityResponse>): List<Reachability> {
                val data = ArrayList<Reachability>()
                response.forEach { v ->
                    val reach = v.convert()
                    if(reach != null)
                        data.add(reach)
                }
                return data
            }

            override suspend fun saveCallResults(items: List<Reachability>) {
                // clearReachabilities takes no space argument, unlike clearResourceForSpace used
                // by getResources.
                if (forceRefresh) local.clearReachabilities()
                local.saveReachabilities(items)
            }

            // Fetches when the cache is null or empty, or when forceRefresh is true.
            override fun shouldFetch(data: List<Reachability>?) = data == null || data.isEmpty() || forceRefresh
            override suspend fun loadFromDb() = local.getListOrReachabilities(spaceId)
            override suspend fun loadFromRemote(): Resource<List<ReachabilityResponse>> {
                // A stored auth is reused as is. auth() is only called when nothing is stored.
                var tm = local.getDirectAuth()
                if(tm == null)
                    tm = auth().data
                if (tm != null) {
                    if (tm.token != null) {
                        return remote.getReachabilities(spaceId, locale, tm.token!!)
                    } else
                        return Resource.error("no token")
                } else
                    return Resource.error("no auth")
            }
        }.build().asLiveData()
    }


    /**
     * search resources; results are only kept in memory
     */
     override suspend fun search(reachabilitiesId: String, request: SearchRequest): LiveData<Resource<List<ResourceManager>>> {
        // The search is scoped by spaceId and reachabilitiesId, and the locale comes from the
        // config.
        val locale = appConfig.lang ?: LocaleManager.defautLocal
        val spaceId = appConfig.spaceId?.toString()

        // This overwrites the locale on the caller's request object, so the caller sees the change
        // after the call.
        request.locale = locale
        return object : NetworkBoundResource<List<ResourceManager>, List<ResourcesResponse>>() {

            /**
             * This list is held by this one anonymous instance; it starts empty and lives only as
             * long as that instance.
             */
            var localDatas = emptyList<ResourceManager>()

            override fun processResponse(response: List<ResourcesResponse>):  List<ResourceManager> {
                val data = ArrayList<ResourceManager>()
                response.forEach { v ->
                    val reach = v.convert()
                    if(reach != null)
                        data.add(reach)
                }
                return data
            }

            /**
             * Results are kept only in localDatas and never reach the database.
             */
            override suspend fun saveCallResults(items: List<ResourceManager>) {
                localDatas = items
            }

            /**
             * Every search goes to the remote service; the cache only holds the latest results.
             */
            override fun shouldFetch(data: List<ResourceManager>?): Boolean {
                return true
            }

            /**
             * This returns the empty list until saveCallResults has stored a result.
             */
            override suspend fun loadFromDb(): List<ResourceManager> {
                return localDatas
            }

            override suspend fun loadFromRemote(): Resource<List<ResourcesResponse>> {
                var tm = local.getDirectAuth()
                if(tm == null)
                    tm = auth().data

                if (tm != null) {
                    if (tm.token != null) {
                        return remote.search(
                            spaceId,
                            locale,
                            tm.token!!,
                            reachabilitiesId,
                            request
                        )
                    } else
                        return Resource.error("no token")
                } else
                    return Resource.error("no auth")
            }
        }.build().asLiveData()
    }

    // Looks up resources that match the given elements, asking only for the fields that remain
    // after removing withoutFields.
    override suspend fun findResource(
        elements: List<ElementResourceRequest>,
        withoutFields: List<String>
    ): LiveData<Resource<List<ResourceManager>>> {
        val locale = appConfig.lang ?: LocaleManager.defautLocal
        val spaceId = appConfig.spaceId?.let { "$it" }
        // The request is built once per call and reused by loadFromRemote.
        val request = FindResourceRequest().also {
            it.elements = elements
            // returnedFields is the field list from ResourcesResponse.getField with withoutFields
            // removed, copied into a mutable list.
            it.returnedFields = ResourcesResponse.getField(
                withoutFields = withoutFields
            ).toMutableList()
        }

        // Nothing is cached here: loadFromDb gives null, saveCallResults does nothing and
        // shouldFetch is always true.
        return object : NetworkBoundResource<List<ResourceManager>, List<ResourcesResponse>>() {

            override fun processResponse(response: List<ResourcesResponse>):  List<ResourceManager> {
                val data = ArrayList<ResourceManager>()
                response.forEach { v ->
                    val reach = v.convert()
                    if(reach != null)
                        data.add(reach)
                }
                return data
            }

            /**
             * Found resources are not stored on purpose; results come only from the remote
             * response.
             */
            override suspend fun saveCallResults(items: List<ResourceManager>) {

            }

            override fun shouldFetch(data: List<ResourceManager>?): Boolean {
                return true
            }

            /**
             * With no database source, a null here means no cached data is available.
             */
            override suspend fun loadFromDb(): List<ResourceManager>? = null

            override suspend fun loadFromRemote(): Resource<List<ResourcesResponse>> {
                var tm = local.getDirectAuth()
                if(tm == null)
                    tm = auth().data

                if (tm != null) {
                    if (tm.token != null) {
                        return remote.findResource(
                            spaceId = spaceId,
                            accessToken = tm.token!!,
                            locale = locale,
                            findResourceRequest = request
                        )
                    } else
                        return Resource.error("no token")
                } else
                    return Resource.error("no auth")
            }
        }.build().asLiveData()
    }

    // Fetches all resource types in the configured language; no space id is used.
    override suspend fun getTypes(
    ): LiveData<Resource<List<ResourceType>>>
    {
        val locale = appConfig.lang ?: LocaleManager.defautLocal


        return object :
            NetworkBoundResource<List<ResourceType>, List<TypeResponse>>() {
            override fun processResponse(response: List<TypeResponse>): List<ResourceType> {
                // The 10 is only the starting capacity; the list grows to hold every response.
                val data = ArrayList<ResourceType>(10)
                // Unlike the other converters, each type is added with no null check, so the list
                // has one entry per response.
                response.forEach { v -> data.add(v.convert()) }
                return data
            }

            override suspend fun saveCallResults(items: List<ResourceType>) {

                local.saveTypes(items)
            }

            /**
             * Types are fetched every time, whatever the cache holds; the cache is only refreshed
             * by saveTypes.
             */
            override fun shouldFetch(data: List<ResourceType>?) =
                true

            /**
             * These are the types stored by earlier calls to saveTypes.
             */
            override suspend fun loadFromDb() =
                local.getTypes()

            /**
             * Auth is obtained the same way as in the other methods: the stored auth first, then
             * auth() when nothing is stored.
             */
            override suspend fun loadFromRemote(): Resource<List<TypeResponse>> {

                var tm:ResourceAuth? = local.getDirectAuth()
                if(tm == null)
                    tm = auth().data

                if (tm != null) {
                    if (tm.token != null) {
                        return remote.getTypes(
                            accessToken = tm.token!!,
                            locale = locale
                        )
                    } else
                        return Resource.error("no token")
                } else
                    return Resource.error("no auth")
            }
        }.build().asLiveData()
    }

}
