/*
 * Backs a phone-book screen with a paged user search and a section-based directory listing, and
 * publishes results through two LiveData streams. launchUserRequest builds a paged, name-sorted
 * search and observes the repository result on the view's lifecycle. It then either re-requests a
 * lone child group or hands the response to completeParseView, which appends entries to an
 * accumulated list and advances the page. loadItems reads a section from local or network data and
 * publishes its annuaire entries through processSection. Every method casts the view to
 * LifecycleOwner, and addObserver forwards both streams to the view.
 */
package io.galnovio.core.fragment.phonebook

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.common.request.SearchUsersRequest
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.content.annuaire.SearchGroupResponse
import io.galnovio.domain.app.content.annuaire.SearchResponse
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.genericui.user.Entry
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PhoneBookViewModel : ViewModel(), PhoneBookContract.ViewModel {

    companion object {
        /**
         * Sent as the request size, so each page asks for up to 100 users.
         */
        const val NB_ITEM_PAGINATION = 100
        val LOG_TAG: String = PhoneBookViewModel::class.java.simpleName
    }

    /**
     * Stays 0 until a new search term sets it to 1, and grows by one per parsed response that has
     * a users block, so repeated calls with one term ask for pages 1, 2, 3.
     */
    private var currentPage: Int = 0

    internal var entries: MutableLiveData<List<Entry>> = MutableLiveData()
    /**
     * Tells the view whether another page may be requested: false on null data, on error or on the
     * last page, true otherwise.
     */
    private var keeOnAppending: MutableLiveData<Boolean> = MutableLiveData()
    /**
     * Starts empty, so a first call with an empty term does not reset paging and, unless loadItems
     * set it, sends page 0.
     */
    private var previousSearch: String = ""
    /**
     * Collects every entry for the current term across pages, and this same list object is posted
     * after each page.
     */
    private val previousSearchEntries: ArrayList<Entry> = ArrayList()

    private val coreRepository: GalnovioCoreRepository = Injection.provideGalnovioCoreRepository()

    override fun launchUserRequest(
        view: PhoneBookContract.View,
        groupId: Long,
        groupLabel: String?,
        sectionId: Long,
        search: String) {
        val searchUsersRequest = SearchUsersRequest()
        // A new search term restarts paging at page 1 and drops the accumulated entries; a
        // repeated term keeps currentPage, so the same call fetches the next page. The search
        // field is set on every request, so a follow-up page request keeps the filter.
        searchUsersRequest.search = search
        if (previousSearch != search) {
            currentPage = 1
            previousSearch = search
            previousSearchEntries.clear()
        }

        // Restricts the search to one group; the descent below calls again with the child group's
        // id.
        searchUsersRequest.groups = arrayListOf(groupId)

        searchUsersRequest.sort = "name"
        searchUsersRequest.dir = "ASC"
        searchUsersRequest.page = currentPage
        searchUsersRequest.size = NB_ITEM_PAGINATION

        searchUsersRequest.fetchCustom = true
        searchUsersRequest.sectionId = sectionId

        // Runs on the main dispatcher because LiveData.observe must be called on the main thread.
        viewModelScope.launch(Dispatchers.Main) {
            val data = coreRepository.searchInGroups(searchUsersRequest)
            data.observe(view as LifecycleOwner, Observer { resource ->
                when (resource.status) {
                    Status.SUCCESS -> {
                        val searchResponse = resource.data
                        if (searchResponse == null) {
                            Log.e(LOG_TAG, "Aucune donnée de retour...")
                            keeOnAppending.postValue(false)
                            return@Observer
                        }

                        val entriestmp = ArrayList<Entry>()

                        val rawGroups = searchResponse.groups
                        val rawUsers = searchResponse.users

                        val users = rawUsers?.content


                        val searchGroupResponse = rawGroups?.firstOrNull()

                        // With a label given and a first group of a different label, only groups
                        // with exactly that label are kept: groups A and B with label B leave [B].
                        // rawGroups still points at the unfiltered array, so the descent check
                        // below counts the original groups.
                        if (groupLabel != null && searchGroupResponse != null) {
                            if (searchGroupResponse.label != groupLabel) {
                                val grouptmp = ArrayList<SearchGroupResponse>()
                                rawGroups.forEach {
                                    if (it.label == groupLabel) {
                                        grouptmp.add(it)
                                    }
                                }
                                searchResponse.groups = grouptmp.toTypedArray()
                            }
                        }

                        // Un seul groupe sans utilisateur : on descend dans son unique sous-groupe
                        val response = if (rawGroups == null || rawGroups.size != 1 || users == null || !users.isEmpty()) {
                            completeParseView(searchResponse, entriestmp)
                            return@Observer
                        } else {
                            rawGroups.firstOrNull()
                        }

                        val group = response?.children
                        // Descent needs exactly one child; zero or several children are shown as
                        // returned.
                        if (response == null || group?.size != 1) {
                            completeParseView(searchResponse, entriestmp)
                            return@Observer
                        }

                        val groupId = group.firstOrNull()
                        if (groupId != null) {
                            // The same search term is passed, so previousSearch matches and paging
                            // is not reset; completeParseView was skipped, so currentPage is not
                            // advanced either. The child's label becomes the filter label for the
                            // next response.
                            launchUserRequest(view, groupId.id, groupId.label, sectionId, search)
                        } else {
                            completeParseView(searchResponse, entriestmp)
                        }
                        return@Observer
                    }

                    // An error stops further appending; every other status is only logged.
                    Status.ERROR -> {
                        keeOnAppending.postValue(false)
                        Log.e(LOG_TAG, "Erreur récupération des infos de l'annuaire " + resource + ".errorCode")
                    }
                    else -> Log.e(LOG_TAG, "loading récupération des infos de l'annuaire")
                }
            })
        }
    }

    /**
     * Adds groups before users, so groups come first in each page, then appends the page to the
     * accumulated list.
     */
    private fun completeParseView(searchResponse: SearchResponse, entriestmp: ArrayList<Entry>) {
        searchResponse.groups?.let {
            entriestmp.addAll(Entry.buildFrom(it))
        }
        searchResponse.users?.let {
            entriestmp.addAll(Entry.buildFrom(it))
        }
        previousSearchEntries.addAll(entriestmp)

        // on update la liveData
        entries.postValue(previousSearchEntries)

        // Paging advances only when a users block came back: page 1 with last false makes
        // currentPage 2 and posts true, so the view may ask again.
        searchResponse.users?.let {
            currentPage++
            if (it.last) {
                keeOnAppending.postValue(false)
            } else {
                keeOnAppending.postValue(true)
            }
        }
    }

    override fun loadItems(view: PhoneBookContract.View, forceRefresh: Boolean, idGroup: Long, sectionId: Long) {
        // Recherche par groupe : on réinitialise la pagination et les données actuelles
        if (idGroup > 0L) {
            currentPage = 1
            previousSearchEntries.clear()
            entries.postValue(ArrayList())
            return
        }

        // forceRefresh reads from the network, otherwise local data is used.
        val dataSource = if (forceRefresh) DataSource.NETWORK else DataSource.LOCAL

        viewModelScope.launch(Dispatchers.Main) {
            val data = coreRepository.getData(dataSource, DataDescrEnum.SECTIONS, sectionId, true)
            data.observe(view as LifecycleOwner, Observer { resource ->
                when (resource.status) {
                    // LOADING is handled like SUCCESS, so data carried by a loading result is
                    // shown before success arrives.
                    Status.LOADING, Status.SUCCESS -> {
                        val applicationDetail = resource.data

                        var section: Section? = null
                        if (applicationDetail != null) {
                            // The section is looked up by id in the application detail first, then
                            // in quick data access; if neither has it, nothing is posted.
                            section = applicationDetail.content?.sections?.firstOrNull { it.id == sectionId }
                            if (section == null) {
                                section = Injection.provideQuickDataAccess().getSection(sectionId)
                            }
                        }

                        if (section == null) section = Injection.provideQuickDataAccess().getSection(sectionId)

                        if (section == null) return@Observer
                        processSection(section)
                    }
                    else -> Log.e(PhoneBookFragment.LOG_TAG, "loadItems data_error mess=" + resource.message)
                }
            })
        }
    }


    /**
     * Replaces the whole entries list instead of appending to the search results; a null annuaire
     * posts nothing.
     */
    private fun processSection(section: Section) {
        viewModelScope.launch(Dispatchers.Main) {
            section.annuaire?.let {
                val entryList = Entry.buildFrom(it)
                entries.postValue(entryList)
            }
        }
    }

    override fun addObserver(view: PhoneBookContract.View) {
        val lifecycleOwner = view as LifecycleOwner
        this.entries.observe(lifecycleOwner, Observer {
            // toMutableList hands the view a new list, not the accumulated one that later pages
            // keep growing.
            view.updateUi(it.toMutableList())
        })

        this.keeOnAppending.observe(lifecycleOwner, Observer {
            view.updateRecyclerViewAdapter(it)
        })
    }
}
