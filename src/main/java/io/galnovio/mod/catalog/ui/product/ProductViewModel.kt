/*
 * Loads one resource with its children through the repository and turns each successful result
 * into a ResourceCatalog for a screen. loadData observes the repository's LiveData and copies the
 * mapped result into a private LiveData, while addObserver makes the view observe that private
 * LiveData. The view needs both calls: loadData drives the progress indicator, and addObserver
 * delivers data or the empty page. Both calls cast the view to LifecycleOwner, so the view must be
 * one.
 */
package io.galnovio.mod.catalog.ui.product

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.ds.resources.IResourcesRepo
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import kotlinx.coroutines.launch

class ProductViewModel(
    private val resourceRepo: IResourcesRepo?,
    private val urlMS:String?
) : ViewModel(),
    ProductContract.ViewModel {


    /**
     * Latest mapped catalog, or null after an error; addObserver turns null into the empty page.
     */
    private var resourcesCatalog = MutableLiveData<ResourceCatalog?>()

    /**
     * The source observed by the previous loadData call, kept so the next call can detach the view
     * from it.
     */
    private var lastResource: LiveData<*>? = null

    override fun loadData(view: ProductContract.View, childrenId:String, forceRefresh:Boolean) {
        viewModelScope.launch {
            // Token passed along so the catalog can load protected media
            val securityToken = resourceRepo?.auth(false)?.data?.token
            // If the repository is null, source is null, so nothing is observed and the progress
            // indicator is never changed.
            val source = resourceRepo?.getResource(childrenId,forceRefresh, withChild = true, withType = true, deep = 10)
            // Detaching first keeps late emissions from an earlier id from overwriting the result
            // for the newer one.
            lastResource?.removeObservers(view as LifecycleOwner)
            lastResource = source
            source?.observe(view as LifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            view.showProgress(false)
                            val data = resource.data

                            // A success with null data posts nothing, so the last catalog stays
                            // shown and only the progress indicator hides.
                            data?.let {
                                val resourcesCatalog = ResourceCatalog(data.id,
                                    data.title,
                                    subtitle = data.subtitle,
                                    description = data.description,
                                    flag = data.flag,
                                    childrens = data.childrens,
                                    type = data.type,
                                    content = data.content,
                                    medias = data.medias,
                                    urlMs = urlMS,
                                    currentToken = securityToken,
                                    attachment = data.attachment)
                                this@ProductViewModel.resourcesCatalog.postValue(resourcesCatalog)
                            }
                        }
                        Status.LOADING -> {
                            view.showProgress(true)
                        }
                        Status.ERROR -> {
                            Log.e("CATALOG", "error: ${resource.errorCode} -> ${resource.message}")
                            // Posting null makes the observer added in addObserver show the empty
                            // page.
                            this@ProductViewModel.resourcesCatalog.postValue(null)
                            view.showProgress(false)
                        }
                    }}
        }
    }

    override fun addObserver(view: ProductContract.View) {
       // Each call adds another observer, so calling this twice for one view makes it render every
       // value twice.
       resourcesCatalog.observe(view as LifecycleOwner){ resourcesCatalog->
           if (resourcesCatalog == null) {
               view.emptyPage()
           } else {
               view.showData(resourcesCatalog)
           }
        }
    }


}
