/*
 * Backs a view that shows a section's resources as places and handles position-sharing requests,
 * user search and reachability filters. refreshResourceManager resolves the section's first
 * resource data source into a repository and a search manager, then turns the repository's
 * resources into places. The other methods call the core repository or the resource repository and
 * observe the returned LiveData on the view cast to LifecycleOwner. Results are posted to private
 * MutableLiveData fields, which reach the view only after addObserver has been called.
 * reachableRequest does nothing until a refresh has set the resource repository.
 */
package io.galnovio.mod.pellatro.ui

import android.content.Context
import android.util.LongSparseArray
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.google.gson.Gson
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.request.SearchUsersRequest
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.annuaire.SearchUsersResponse
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserLocation
import io.galnovio.ds.resources.DSResources
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.mod.pellatro.core.ResourcePlace
import io.galnovio.mod.pellatro.ui.view.search.ResourcesSearchManager
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Debug.DEBUG_PELLATRO
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch

/**
 * Every method that takes a view casts it to LifecycleOwner, so passing a view that is not one
 * throws a ClassCastException.
 */
class PellatroViewModel(
    private val databaseAccess: DatabaseAccess,
    private val coreRepository: GalnovioCoreRepository
):ViewModel(), PellatroContract.ViewModel {

    /**
     * Read once, at construction; the user id it holds filters search results, and it is handed to
     * each new search manager.
     */
    private val config : IConfig = Injection.requireAppConfig()

    /**
     * Set only by refreshResourceManager; it stays null before the first refresh and after a
     * refresh whose section has no resource data source.
     */
    internal var resourceRepo : IResourcesRepo? = null
    private var resourcesLiveData : LiveData<*>? = null
    /**
     * The newest coroutine that turns a resource list into places; it is cancelled by the next
     * emission or when a refresh clears the repository.
     */
    private var placesJob : Job? = null

    /**
     * These fields are written with postValue, so they can be set from any thread. If several
     * values are posted before the main thread runs, only the last one is delivered.
     */
    internal val resourcesPlace = MutableLiveData<List<ResourcePlace>>()
    private val searchUserListData = MutableLiveData<SearchUsersResponse>()
    private val meetMePosition = MutableLiveData<MeetMeSharePosition>()
    private val resourcesSearchManager = MutableLiveData<ResourcesSearchManager>()
    private val reachabilities = MutableLiveData<List<Reachability>>()

    /**
     * The lookup runs synchronously, and the search manager is posted before the coroutine starts
     * fetching. Each call replaces the repository, so later reachableRequest calls use the newest
     * section's repository.
     */
    override fun refreshResourceManager(
        view: PellatroContract.View,
        sectionId: Long,
        context: Context
    ) {
        Log.d(DEBUG_PELLATRO, LOG_TAG, "refreshResourceManager")
        // Kept outside the lookup because the observer lambda reads its urlMS on every emission.
        var resourceDS : ResourceDS? = null
        // load the resource data source of the section
        val section : Section? = databaseAccess.getSection(sectionId)
        // A missing section, a null list or an empty list leaves resourceDS null. The repository
        // then ends up null and the coroutine clears the places.
        section?.dataResourceManagers?.takeIf { it.isNotEmpty() }?.let {
            // only the first resource manager is used
            it[0]?.let {
                val id = it.id
                resourceDS = databaseAccess.getDSResource(id)
                Log.d(DEBUG_PELLATRO, LOG_TAG, "refreshResourceManager resourceDS=$resourceDS")
            }
        }
        // Cleared before the rebuild so that a failed lookup cannot leave the previous section's
        // repository in place.
        resourceRepo = null
        resourceDS?.let {
            val gson = Gson()
            // Turns the stored data source bean into the configuration object that the resources
            // module expects.
            val resourceRepoConfig = OldConverter.convert(gson, it)
            // A null module gives a null repository. A module of a different type makes the cast
            // throw.
            val ds = DSModuleManager.getDS("DS_RESOURCES") as DSResources?
            resourceRepo = ds?.getResourceRepo(resourceRepoConfig)
            Log.d(DEBUG_PELLATRO, LOG_TAG, "refreshResourceManager resourceRepo = $resourceRepo")
        }

        // When there is no repository, no search manager is posted and the view keeps the one it
        // last received.
        resourceRepo?.let {
            // Create Search results manager
            val resourceSearchManager = ResourcesSearchManager(
                context, config, it, resourceDS?.urlMS
            )
            resourcesSearchManager.postValue(resourceSearchManager)
        }

        // fetch the resources
        viewModelScope.launch {
            Log.d(DEBUG_PELLATRO, LOG_TAG, "refreshResourceManager fetching resources")

            // Observers left on the LiveData of an earlier refresh are removed first.
            resourcesLiveData?.removeObservers(view as LifecycleOwner)
            resourcesLiveData = null
            // The repository is read again inside the coroutine. A refresh that found no resource
            // data source clears the repository, and the places are cleared with it.
            val resRepo = resourceRepo ?: run {
                placesJob?.cancel()
                resourcesPlace.postValue(emptyList())
                return@launch
            }
            // Both names are in the list, so both flags passed below are true.
            val embeds = listOf("childrens", "type")
            val livedataRes = resRepo.getResources(
                withChild = embeds.contains("childrens"),
                withType = embeds.contains("type")
            )
            // Each call registers a new observer on a fresh LiveData tied to the view's lifecycle,
            // and the LiveData is kept so the next refresh can remove it. Casting the view to
            // LifecycleOwner throws if it is not one.
            resourcesLiveData = livedataRes
            livedataRes?.observe(view as LifecycleOwner) { resourcesList ->
                Log.d(DEBUG_PELLATRO, LOG_TAG, "refreshResourceManager fetching resources change data")
                when (resourcesList.status) {
                    // LOADING is handled like SUCCESS, so any data delivered while loading is
                    // shown at once. A null list in either state changes nothing and the previous
                    // places remain.
                    Status.SUCCESS, Status.LOADING -> {
                        resourcesList?.data?.let {
                            val places = mutableListOf<ResourcePlace>()
                            val urlMS = resourceDS?.urlMS
                            // The auth call runs in a nested coroutine because it is suspending
                            // and the observer lambda is not. Each emission cancels the launch of
                            // the previous one, so an earlier list cannot overwrite a later one.
                            placesJob?.cancel()
                            placesJob = viewModelScope.launch {
                                // If auth yields no token, the places are still built, with a null
                                // token.
                                val authResource = resourceRepo?.auth(false)
                                val token = authResource?.data?.token
                                it.forEach {
                                    val place = ResourcePlace.fromResource(it, urlMS, token)
                                    // Resources that fromResource cannot map are dropped. For
                                    // example, five resources with two unmappable ones post three
                                    // places.
                                    if (place != null) {
                                        places.add(place)
                                    }
                                }
                                resourcesPlace.postValue(places)
                            }
                        }
                    }
                    else -> {
                        // Any other status, such as ERROR, empties the places.
                        resourcesPlace.postValue(emptyList())
                    }
                }
            }
        }
    }

    /**
     * Each call adds another observer on a new LiveData. ERROR and every status other than SUCCESS
     * post null, so initMeetMeFab must accept a null position.
     */
    override fun getSharePositionList(view: PellatroContract.View){
        viewModelScope.launch(Dispatchers.Main){
            val responseList = coreRepository
                .getListSharePosition()
            responseList.observe(view as LifecycleOwner) { uploadResource ->
                when (uploadResource.status){
                    Status.ERROR -> {
                        meetMePosition.postValue(null)
                    }
                    Status.SUCCESS -> {
                        // A SUCCESS result with null data posts null.
                        meetMePosition.postValue(uploadResource.data)
                    }
                    else -> {
                        meetMePosition.postValue(null)
                    }
                }
            }
        }
    }

    override fun getUser(view: PellatroContract.View, position: MeetMeSharePosition) {
        viewModelScope.launch(Dispatchers.Main){
            // The ids of every user listed on the position are requested in a single profiles
            // call.
            val listUser = position.users.map { it.userId }.toList()
            val responseList = coreRepository
                .getProfiles(listUser)
            responseList.observe(view as LifecycleOwner) { uploadResource ->
                when (uploadResource.status){
                    Status.SUCCESS -> {
                        // Keyed by user id. Profiles with a null id are skipped, and a repeated id
                        // keeps the last profile.
                        val listUserMap = LongSparseArray<WSUser>()
                        uploadResource.data?.forEach {
                            it.id?.let { id -> listUserMap.put(id, it) }
                        }
                        // Only SUCCESS opens the modal; other statuses leave the view unchanged.
                        view.showRequestMeetMeModal(position, listUserMap)
                    }
                    else -> {}
                }
            }
        }
    }

    override fun updateRequestMeetMe(
        view: PellatroContract.View,
        requestId: Long,
        accept: Boolean
    ) {
        viewModelScope.launch(Dispatchers.Main){
            val responseList = coreRepository
                .updateSharePosition(requestId, accept)
            // The UI is refreshed on every emission, whatever its status, so a LOADING emission
            // followed by a result triggers two refreshes.
            responseList.observe(view as LifecycleOwner) { uploadResource ->
                view.updateMeetMeUi()
            }
        }
    }

    override fun reachableRequest(view: PellatroContract.View) {
        viewModelScope.launch(Dispatchers.Main) {
            // With no repository, the livedata is null and nothing is observed or posted.
            val livedata = resourceRepo?.getReachabilities(true)
            livedata?.observe(view as LifecycleOwner) { uploadResource ->
                when(uploadResource.status){
                    Status.SUCCESS -> {
                        Log.d(DEBUG_PELLATRO, LOG_TAG, "Reachabilities found: ${uploadResource.data?.size}")
                        // Only SUCCESS is posted; other statuses are only logged, so the view
                        // keeps its previous filter list.
                        reachabilities.postValue(uploadResource.data)
                    }
                    else -> {
                        Log.e(DEBUG_PELLATRO, LOG_TAG, "Don't find reachabilities: $uploadResource")
                    }
                }
            }
        }
    }


    override fun searchMeetMe(view: PellatroContract.View, searchText: String, currentPage: Int) {
        viewModelScope.launch(Dispatchers.Main){
            // An empty group list is sent with the request.
            val groups = ArrayList<Long>()
            val searchUsersRequest = SearchUsersRequest()
            searchUsersRequest.setSearch(searchText)
            searchUsersRequest.setGroups(groups)
            searchUsersRequest.setPage(currentPage)
            searchUsersRequest.setSort("name")
            searchUsersRequest.setDir("ASC")
            // Pages hold 100 users, sorted by name in ascending order. currentPage is passed
            // through unchanged.
            searchUsersRequest.setSize(NB_ITEM_PAGINATION)
            searchUsersRequest.setFetchCustom(true)
            val responseList = coreRepository
                .searchInGroups(searchUsersRequest)
            responseList.observe(view as LifecycleOwner) { uploadResource ->
                when (uploadResource.status){
                    Status.ERROR -> {
                        Log.e(LOG_TAG, "Recovery error for user list: $uploadResource")
                    }
                    Status.SUCCESS -> {
                        Log.e(LOG_TAG, "Upload OK with user list: ${uploadResource.data}")
                        // The posted value is forwarded to the observer in addObserver, which
                        // reads content and first from it.
                        searchUserListData.postValue(uploadResource.data?.users)
                    }
                    else -> {
                        Log.e(LOG_TAG, "Upload loading for user list: $uploadResource")
                    }
                }
            }
        }
    }

    override fun meetMeRequest(
        view: PellatroContract.View,
        users: List<Long>,
        genericAction: String,
        duration: Int,
        location: UserLocation
    ) {
        viewModelScope.launch(Dispatchers.Main){
            val responseList = coreRepository
                .askSharePosition(users, genericAction, duration, location)
            // As with updateRequestMeetMe, the view is refreshed on each emission, regardless of
            // status.
            responseList.observe(view as LifecycleOwner) { uploadResource ->
                view.updateMeetMeUi()
            }
        }
    }

    /**
     * Connects all five LiveData fields to the view. MutableLiveData replays its latest value to a
     * new active observer, so values posted before this call are still shown. Calling it twice on
     * the same owner adds duplicate observers.
     */
    override fun addObserver(view: PellatroContract.View) {
        resourcesPlace.observe(view as LifecycleOwner) { places ->
            view.setResourcePlaces(places)
        }
        searchUserListData.observe(view){ response ->
            // the current user is excluded from the results
            val list = response?.content?.filter { user ->
                user.id != config.userId
            }?.toMutableList()
            // With a null response, the view receives an empty list and first is treated as true.
            // For example, three results that include the current user become two.
            view.updateSearchUserList(list ?: mutableListOf(), response?.first ?: true)
        }
        meetMePosition.observe(view) { position ->
            view.initMeetMeFab(position)
        }
        resourcesSearchManager.observe(view) { searchManager ->
            view.setSearchManager(searchManager)
        }
        reachabilities.observe(view) { reachabilities ->
            view.showFormFilter(reachabilities ?: emptyList())
        }
    }

    companion object{
        /**
         * The page size used by searchMeetMe.
         */
        private const val NB_ITEM_PAGINATION = 100
        /**
         * The tag used for every log call in this class.
         */
        private val LOG_TAG = PellatroViewModel::class.java.simpleName
    }

}
