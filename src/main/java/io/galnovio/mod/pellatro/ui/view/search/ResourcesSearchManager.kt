/*
 * Searches resources by turning a FilterRes into a SearchRequest for the resources repository and
 * converting the returned resources into ResourcePlace values with an auth token. The repository
 * call runs on the IO dispatcher, its result is observed once on Main, conversion runs on the
 * Default-based scope, and listeners are called back on Main. Shared state is lastLocation, which
 * feeds each request's coordinates, the reachability list, which supplies the base filter's
 * reachability id, and the SearchDataManager that initData and getPlaceWithHistory read or fill.
 */
package io.galnovio.mod.pellatro.ui.view.search

import android.content.Context
import io.indoorlocation.core.IndoorLocation
import io.pellatro.mapwizesdk.api.ApiCallback
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.ws.request.ElementRequest
import io.galnovio.ds.resources.ws.request.ResLocation
import io.galnovio.ds.resources.ws.request.SearchCoordinate
import io.galnovio.ds.resources.ws.request.SearchRequest
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.ui.view.search.ui.searchResult.history.HistoryItemRow
import io.galnovio.swizibase.network.Status
import io.galnovio.swizibase.observeOnceWithoutLoading
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

class ResourcesSearchManager(context: Context, config: IConfig, private var resourceRepo: IResourcesRepo, private var urlService:String?) : ISearchManager<FilterRes, ResourcePlace> {
    /**
     * Read each time a request is built, so a new value only affects later searches.
     */
    override var lastLocation: IndoorLocation? = null
    private var reachabilities: List<Reachability>? = null
    val _searchDataManager = SearchDataManager(context, config)

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the scope or its other
     * children; plain launch calls run on Dispatchers.Default.
     */
    private val parentJob: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Default+parentJob
    private val resourcesSearchManagerScope = CoroutineScope(coroutineContext)

    /**
     * Built again on every read; it is null while lastLocation is null, and only the coordinate is
     * filled, with placeId and placeAlias left null.
     */
    private val location: ResLocation? get() = lastLocation?.let {
        ResLocation()
            .apply {
                this.coordinate = SearchCoordinate()
                    .apply {
                        alt = it.altitude
                        lng = it.longitude
                        lat = it.latitude
                        floor = it.floor
                    }
                this.placeId = null
                this.placeAlias = null
            }
    }


    /**
     * Returns the same instance as _searchDataManager, so writes through either name are shared.
     */
    override val searchDataManager: SearchDataManager get() = this._searchDataManager

    /**
     * A new filter on each call; with no reachabilities loaded, or an empty list, idReachability
     * stays null and search falls back to listing all resources.
     */
    override fun getBaseFilter(): FilterRes = FilterRes().apply {
        idReachability = reachabilities?.firstOrNull()?.id
    }

    override fun setBaseFilter(value: FilterRes?) {}

    /**
     * Copies the base filter and sets query only when the QUERY entry is a String; for example a
     * missing entry or the number 5 leaves the copied query unchanged.
     */
    override fun buildSearch(data: Map<String, Any?>): FilterRes =
        FilterRes(getBaseFilter()).apply {
            data["QUERY"].let {
                if(it is String) query = it
            }
        }

    /**
     * Unlike search, this path stores results in the SearchDataManager and has no listener, and it
     * does nothing but log when either the reachability id or the request is missing.
     */
    override fun initData(filters: FilterRes) {
        val idReach = filters.idReachability
        val req = buildFilterRequest(filters)
        if(idReach!=null && req!= null) {
            resourcesSearchManagerScope.launch(Dispatchers.IO) {
                val data = resourceRepo.search(idReach, req)
                resourcesSearchManagerScope.launch(Dispatchers.Main) {
                    data.observeOnceWithoutLoading { res ->

                        when (res.status) {
                            Status.SUCCESS -> {
                                Log.e(LOG_TAG, "initData - SUCCESS  ${res}")

                                val list = ArrayList<ResourcePlace>()
                                // One auth token is fetched and reused for every resource;
                                // resources that fromResource maps to null are skipped.
                                resourcesSearchManagerScope.launch {
                                    val auth = resourceRepo.auth(false).data?.token
                                    res.data?.forEach { rm ->
                                        ResourcePlace.fromResource(rm, urlService, auth)?.let {
                                            list.add(it)
                                        }
                                    }
                                    // ressPlace is assigned before fromResource is set to true.
                                    _searchDataManager.ressPlace = list
                                    _searchDataManager.fromResource = true
                                }
                            }
                            Status.ERROR -> {
                                Log.e(LOG_TAG, "initData - ERROR ${res}")
                            }
                            else -> {
                                Log.e(LOG_TAG, "initData - LOADING (ne doit jamais arrivé !!!) ${res}")
                            }
                        }

                    }
                }
            }
        } else {
            Log.e(LOG_TAG, "initData - id reachability is null")
        }
    }

    /**
     * Returns null only when the reachability id is null; otherwise the request always carries the
     * current location, which may be null.
     */
    internal fun buildFilterRequest(filter: FilterRes): SearchRequest? {
        val idReach = filter.idReachability
        val loc = location

        return if(idReach!=null) {
            SearchRequest().apply {
                // Only filters marked inUse become elements.
                this.elements = filter.filters.filter { f ->  f.inUse }.map {filter ->
                    val el = filter.element
                    ElementRequest().apply {
                        this.searchElementId = el.id
                        // The operator whose id matches operatorIdUsed gives the type, which is
                        // null when none matches.
                        this.type = filter.element.operators.firstOrNull { o ->
                            o.id == filter.operatorIdUsed
                        }?.value

                        // Any value other than "true" in any case, null included, becomes false,
                        // so Boolean elements are never dropped by the null check below and their
                        // type is always "equal".
                        if (el.type.equals("Boolean", true)) {
                            this.value = filter.value.equals("true", true)
                            this.type = "equal"
                        } else if (el.type.equals("Number", true)) {
                            // Text that is not an integer, for example "3.5" or "", gives a
                            // null value, so the element is dropped.
                            this.value = filter.value?.toIntOrNull()
                        } else {
                            this.value = filter.value
                        }
                    }
                }.filter { e ->  e.value != null }

                this.location = loc
            }
        } else {
            Log.e(LOG_TAG, "buildFilterRequest - id reachability is null")
            null
        }
    }

   /**
    * All work starts on the IO dispatcher, and the listener is only reached through the
    * Main-thread launches below.
    */
   override fun search(filters: FilterRes,listener: ApiCallback<List<ResourcePlace>>) {
        resourcesSearchManagerScope.launch(Dispatchers.IO) {
            // With no query the empty string is used, and contains("") is true for any non-null
            // title or description.
            val query = filters.query ?: ""
            val idReach = filters.idReachability
            val req  =  if(idReach!=null) {
                buildFilterRequest(filters)
            } else {
                Log.e(LOG_TAG, "idReach=${idReach} location=$location")
                null
            }

            // Without a reachability id or a request, every resource is fetched instead, and the
            // text filter below then does all the narrowing.
            val data =  if(req==null || idReach==null) {
                Log.e(LOG_TAG,"GET RESOURCES idReach=${idReach} req=${req}")
                resourceRepo.getResources(false, withChild = true, withType = true)
            } else {
                Log.e(LOG_TAG, "SEARCH")
                resourceRepo.search(idReach,req)
            }

            resourcesSearchManagerScope.launch(Dispatchers.Main) {
                data.observeOnceWithoutLoading {  res ->

                    when (res.status) {
                        Status.SUCCESS -> {
                            Log.d(Debug.DEBUG_PELLATRO,LOG_TAG,"search - size=${res.data?.size}")
                            val list = ArrayList<ResourcePlace>()
                            resourcesSearchManagerScope.launch {
                                val auth = resourceRepo.auth(false).data?.token
                                // A resource is kept only when it is searchable and its title or
                                // description contains the query, ignoring case; for example, with
                                // query "caf" a title of "Café" matches, while a resource whose
                                // title and description are both null never matches.
                                res.data?.filter { e ->
                                    (e.title?.contains(query,true) == true || e.description?.contains(query,true) == true) && e.searchable
                                }?.forEach { exm ->
                                    ResourcePlace.fromResource(exm, urlService, auth)?.let {
                                        list.add(it)
                                    }
                                }
                                // Conversion finishes on the Default dispatcher before the list is
                                // handed to the listener on Main.
                                resourcesSearchManagerScope.launch(Dispatchers.Main) {
                                    listener.onSuccess(list)
                                }
                            }

                        }
                        // Every error maps to the same fixed message, and the LOADING branch calls
                        // neither listener method.
                        Status.ERROR -> {
                            listener.onFailure(Throwable("Aucune donnée accessible"))
                        }
                        else -> {
                            Log.e(LOG_TAG, "search - LOADING (ne doit jamais arrivé !!!) ${res}")
                        }
                    }
                }
            }
        }
    }

    /**
     * Nothing happens when the row has no resource id or the id is blank.
     */
    override fun getPlaceWithHistory(place: HistoryItemRow, function: (ResourcePlace) -> Unit) {
        place.resourceId?.let {  id ->
            if(!id.isNullOrBlank()) {
                // Because function returns Unit, the let result is non-null whenever a cached
                // place matches, so the fetch only runs when no cached place has this id.
                searchDataManager.allResourcesPlace.firstOrNull { rp -> rp.id == id }?.let { rp ->
                    function(rp)
                } ?: resourcesSearchManagerScope.launch(Dispatchers.Main) {

                // The token is fetched before the resource request, in a coroutine on the Main
                // dispatcher.
                val token = resourceRepo.auth(false).data?.token

                    val data = resourceRepo.getResource(id = id, withChild = true, withType = true)
                    data.observeOnceWithoutLoading { rm ->
                        when (rm.status) {
                            // A failed fetch or null data never calls the
                            // function. The same happens when fromResource returns null.
                            Status.SUCCESS -> {
                                rm.data?.let { r ->
                                    ResourcePlace.fromResource(r,urlService,token ).apply {
                                        this?.let { function(it) }
                                    }
                                }
                            }
                            else -> {

                            }
                        }

                    }
                }
            }
        }
    }

    companion object {
        /**
         * Holds the class's simple name, "ResourcesSearchManager", and tags every log line here.
         */
        val LOG_TAG: String = ResourcesSearchManager::class.java.simpleName
    }
}
