/*
 * Loads catalog resources through the repository and turns them into ResourceCatalog lists for a
 * group screen. Each load method first asks for an auth token, then observes the repository's
 * LiveData with the view as lifecycle owner, showing progress on LOADING and filtering the data on
 * SUCCESS. Category lists from loadHomeData and loadData share one LiveData, and search results go
 * to a second one. addObserver must be registered for either list to reach the view, and every
 * method requires the view to also be a LifecycleOwner.
 */
package io.galnovio.mod.catalog.ui.group

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.ds.resources.ws.request.ElementResourceRequest
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.data.ResourceCatalogFlag
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import kotlinx.coroutines.launch

/**
 * Both dependencies are nullable: with a null repository every load does nothing and progress is
 * never toggled, and urlMS is copied into every ResourceCatalog built.
 */
class ProductGroupViewModel(
    private val resourceRepo: IResourcesRepo?,
    private val urlMS: String?
) : ViewModel(), ProductGroupContract.ViewModel {
    companion object {
        const val LOG_TAG = "CATALOG"
        /**
         * TYPE and OBJECT_TYPE are copied into each of the three search conditions built by
         * listOfRequest.
         */
        const val TYPE = "contains"
        const val OBJECT_TYPE = "translation"
    }

    /**
     * Holds the current category page; loadHomeData and loadData both post here, so the result
     * posted last is what addObserver shows.
     */
    private var resourcesCatalog = MutableLiveData<List<ResourceCatalog>>()
    /**
     * Kept apart from resourcesCatalog so a search result never replaces the category page.
     */
    private var searchResources = MutableLiveData<List<ResourceCatalog>>()

    override fun loadHomeData(view: ProductGroupContract.View, sectionId: Long, forceRefresh: Boolean){
        viewModelScope.launch {
            // The token is read once before loading and stored in every item built; it stays null
            // if auth returns no data.
            val authResource = resourceRepo?.auth(false)
            val token = authResource?.data?.token

            // LiveData.observe ties delivery to the view's lifecycle, so updates stop once that
            // lifecycle is destroyed.
            resourceRepo?.getResources(forceRefresh = forceRefresh, withChild = true, withType = true, deep = 5)?.let { res ->
                res.observe(view as LifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            view.showProgress(false)
                            val list = ArrayList<ResourceCatalog>()
                            resource.data?.let { ll ->
                                for (managers in ll) {
                                    // Only the first flag decides: flags [CATALOG_CATEGORY, X] are
                                    // kept, [X, CATALOG_CATEGORY] are skipped, and a null or empty
                                    // flag list yields null here and is skipped.
                                    if (managers.flag?.firstOrNull() == ResourceCatalogFlag.CATALOG_CATEGORY.name) {
                                        // Resources without parents are the top-level categories;
                                        // nested categories are dropped from the home list.
                                        if (managers.parents.isNullOrEmpty()) {
                                            // The parent slot stays null for top-level entries
                                            // while type is kept; loadData does the reverse.
                                            list.add(
                                                ResourceCatalog(
                                                    managers.id, managers.title, null, managers.subtitle,
                                                    managers.description, managers.flag, managers.childrens, managers.type,
                                                    null, managers.medias, urlMS, token,
                                                    null
                                                )
                                            )
                                        }
                                    }
                                }
                            }

                            // An empty list, such as when no resource passes both checks, reaches
                            // the view as emptyPage through addObserver.
                            resourcesCatalog.postValue(list)
                        }
                        Status.LOADING -> {
                            view.showProgress(true)
                        }
                        Status.ERROR -> {
                            // On error the previous page is left unchanged; only loadData and
                            // searchData post an empty list on failure.
                            Log.e(LOG_TAG, "error: ${resource.errorCode} -> ${resource.message}")
                            view.showProgress(false)
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun loadData(view:ProductGroupContract.View, detailId: String, forceRefresh: Boolean) {
        viewModelScope.launch {
            val authResource = resourceRepo?.auth(false)
            val token = authResource?.data?.token
            // Fetches one resource by detailId and lists its direct children, not the resource
            // itself.
            resourceRepo?.getResource(id=detailId, forceRefresh = forceRefresh, withChild = true, withType = true, deep = 10)?.let { res ->
                res.observe(view as LifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            view.showProgress(false)
                            val list = ArrayList<ResourceCatalog>()
                            // The selected resource's title becomes the parent of every child
                            // listed; children of a resource titled Shoes each carry Shoes as
                            // parent.
                            val parent = resource.data?.title
                            resource.data?.childrens?.let { ll ->
                                for(managers in ll) {
                                    // Null or empty flag lists are filtered out first, so get(0)
                                    // below is only reached with at least one flag.
                                    if (managers.flag.isNullOrEmpty()) {
                                        // nothing to do...
                                    } else if (managers.flag?.get(0) == ResourceCatalogFlag.CATALOG_CATEGORY.name) {
                                        // Unlike loadHomeData there is no parents check here, and
                                        // type is passed as null.
                                        list.add(
                                            ResourceCatalog(
                                                managers.id, managers.title, parent, managers.subtitle,
                                                managers.description, managers.flag, managers.childrens, null,
                                                null, managers.medias, urlMS, token,
                                                null
                                            )
                                        )
                                    }
                                }
                            }

                            resourcesCatalog.postValue(list)
                        }
                        Status.LOADING -> {
                            view.showProgress(true)
                        }
                        Status.ERROR -> {
                            Log.e(LOG_TAG, "error: ${resource.errorCode} -> ${resource.message}")
                            view.showProgress(false)
                            // Posting an empty list makes addObserver call emptyPage, so a failed
                            // load clears the shown page.
                            resourcesCatalog.postValue(listOf())
                        }
                        else -> {}
                    }
                }
            }
        }
    }

    override fun searchData(view:ProductGroupContract.View, query :String) {
        viewModelScope.launch {
            val authResource = resourceRepo?.auth(false)
            val token = authResource?.data?.token
            // The response omits childrens and type, and the items built below leave those fields
            // null as well.
            resourceRepo?.findResource(elements = listOfRequest(query), withoutFields = listOf("childrens", "type") )?.let { res ->
                res.observe(view as LifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            view.showProgress(false)
                            val list = ArrayList<ResourceCatalog>()
                            resource.data?.let { ll ->
                                for(managers in ll) {
                                    if (managers.flag.isNullOrEmpty()) {
                                       // nothing to do
                                    } else if (managers.flag?.get(0) == ResourceCatalogFlag.CATALOG_ITEM.name) {
                                        // Copies only id, title, subtitle and medias plus urlMS
                                        // and the token; every other field stays null.
                                        list.add(
                                            ResourceCatalog(
                                                managers.id, managers.title, null, managers.subtitle,
                                                null, null, null, null,
                                                null, managers.medias, urlMS, token, null
                                            )
                                        )
                                    }
                                }
                            }

                            searchResources.postValue(list)
                        }
                        Status.ERROR -> {
                            view.showProgress(false)
                            // The empty list goes straight to showSearchProduct, since search
                            // results have no separate empty-page case.
                            searchResources.postValue(listOf())
                        }
                        Status.LOADING -> {
                            view.showProgress(true)
                        }
                        else -> {}
                    }
                }
            }

        }
    }

    /**
     * Must run before results can reach the view: category lists go to emptyPage when empty and
     * showPage otherwise, while search lists, even empty ones, always go to showSearchProduct.
     */
    override fun addObserver(view: ProductGroupContract.View) {
        resourcesCatalog.observe(view as LifecycleOwner){ lr ->
            if (lr.isEmpty()) {
                view.emptyPage()
            } else {
                view.showPage(lr)
            }
        }

        searchResources.observe(view as LifecycleOwner){ lr ->
            view.showSearchProduct(lr)
        }
    }

    /**
     * Builds three conditions sharing one query, one each for title, subtitle and description; a
     * query of shoe gives three entries that differ only in path.
     */
    private fun listOfRequest(query: String): List<ElementResourceRequest>{
        val list = ArrayList<ElementResourceRequest>()
        list.add(ElementResourceRequest(path = "title", value = query, type= TYPE, objectType = OBJECT_TYPE))
        list.add(ElementResourceRequest(path = "subtitle", value = query, type= TYPE, objectType = OBJECT_TYPE))
        list.add(ElementResourceRequest(path = "description", value = query, type= TYPE, objectType = OBJECT_TYPE))
        return list
    }
}
