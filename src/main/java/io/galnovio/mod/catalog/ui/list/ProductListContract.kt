/*
 * Defines the contract for the product list screen. The view model loads a detail's resources with
 * loadData, optionally forcing a refresh, and drives the view through its progress, page and
 * empty-page callbacks.
 */
package io.galnovio.mod.catalog.ui.list

import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class ProductListContract {

    interface View : BaseView<ViewModel> {
        fun showProgress(toShow: Boolean)
        fun showPage(list : List<ResourceCatalog>)
        fun emptyPage()
    }

    interface ViewModel : IViewModel<View> {
        fun loadData(view : View, detailId : String, forceRefresh: Boolean = false)
    }
}
