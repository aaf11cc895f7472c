/*
 * Fetches a catalog resource with its children from the resources repository, keeps only children
 * whose first flag is CATALOG_ITEM, and publishes them as ResourceCatalog items in a LiveData.
 * loadData runs in viewModelScope: it gets an auth token first, then observes the repository's
 * LiveData with the view as lifecycle owner and sets progress from each status. The filtered list
 * reaches showPage or emptyPage only through the observer that addObserver registers on the same
 * view.
 */
package io.galnovio.mod.catalog.ui.list

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.data.ResourceCatalogFlag
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import kotlinx.coroutines.launch

class ProductListViewModel(private val resourceRepo: IResourcesRepo?, private val urlMS: String?) :
    ViewModel(), ProductListContract.ViewModel {

    /**
     * Written only by loadData; an empty list, whether from a success with no matching children or
     * from an error, makes addObserver show the empty page.
     */
    private var resourcesCatalog: MutableLiveData<List<ResourceCatalog>> = MutableLiveData()

    override fun loadData(view: ProductListContract.View, detailId: String, forceRefresh: Boolean) {

        viewModelScope.launch {
            // The token is read before the request and copied into every item, together with
            // urlMS; when resourceRepo is null, no request is made and nothing is posted.
            val token = (resourceRepo?.auth(false)?.data)?.token
            resourceRepo?.getResource(
                detailId,
                forceRefresh,
                withChild = true,
                withType = true,
                deep = 10
            )?.observe(view as LifecycleOwner, Observer {
                when (it.status) {

                    Status.SUCCESS -> {

                        view.showProgress(false)
                        val resourcesTmp = ArrayList<ResourceCatalog>()

                        val title = it.data?.title
                        val childs = it.data?.childrens
                        // Children with a null or empty flag list are skipped, and only the first
                        // flag is compared, so a child flagged [OTHER, CATALOG_ITEM] is dropped.
                        childs?.forEach { resource ->
                            if (resource.flag?.isNotEmpty() == true)
                                if (resource.flag?.get(0) == ResourceCatalogFlag.CATALOG_ITEM.name) {

                                    val resourceItem =
                                        ResourceCatalog(
                                            id = resource.id,
                                            title = resource.title,
                                            subtitle = resource.subtitle,
                                            parentTitle = title,
                                            description = resource.description,
                                            flag = resource.flag,
                                            medias = resource.medias,
                                            childrens = resource.childrens,
                                            urlMs = urlMS,
                                            currentToken = token
                                        )

                                    resourcesTmp.add(resourceItem)
                                }
                        }
                        resourcesCatalog.postValue(resourcesTmp)
                    }

                    Status.LOADING -> {
                        view.showProgress(true)
                    }

                    Status.ERROR -> {
                        Log.e("CATALOG", "error: " + it.errorCode + " -> " + it.message)
                        // An empty list is posted so the observer shows the empty page instead of
                        // keeping the last result.
                        resourcesCatalog.postValue(emptyList())
                        view.showProgress(false)
                    }

                    else -> {
                    }
                }
            })
        }
    }


    override fun addObserver(view: ProductListContract.View) {
        resourcesCatalog.observe(view as LifecycleOwner, Observer {
            if (it.isEmpty())
                view.emptyPage()
            else
                view.showPage(it)
        })
    }

}
