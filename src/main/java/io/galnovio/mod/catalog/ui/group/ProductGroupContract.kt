/*
 * Pairs a catalog group screen with its view model: the view model loads top-level categories, one
 * category's children or search matches, and the view renders pages, an empty state, search
 * results and progress.
 */
package io.galnovio.mod.catalog.ui.group

import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class ProductGroupContract {
    interface View : BaseView<ViewModel> {
        fun showPage(list: List<ResourceCatalog>)
        fun emptyPage()
        fun showSearchProduct(list: List<ResourceCatalog>)
        fun showProgress(toShow: Boolean)
    }
    interface ViewModel : IViewModel<View> {
        fun loadHomeData(view:View, sectionId:Long, forceRefresh: Boolean = false)
        fun loadData(view:View, detailId:String, forceRefresh: Boolean = false)
        fun searchData(view: View, query: String)
    }
}
