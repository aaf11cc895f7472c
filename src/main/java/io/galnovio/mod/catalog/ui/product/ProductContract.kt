/*
 * Defines the contract for the product detail screen: the view shows progress, one ResourceCatalog
 * or an empty page, and the view model loads a child resource by id.
 */
package io.galnovio.mod.catalog.ui.product

import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class ProductContract {

    interface View : BaseView<ViewModel> {

        fun showProgress(toShow: Boolean)

        fun showData(product: ResourceCatalog)

        fun emptyPage()
    }

    interface ViewModel : IViewModel<View> {

        fun loadData(
            view: View,
            childrenId: String,
            forceRefresh: Boolean = false
        )

    }
}
