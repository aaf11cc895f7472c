package io.galnovio.core.fragment.list

import android.content.Context
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

/**
 * Contract between view and viewmodel of list module
 */
interface ListContract {
    /**
     * Viewmodel of list
     */
    interface ViewModel : IViewModel<View> {
        /**
         * With force left false, the implementation may serve data it already holds.
         */
        fun refreshData(force: Boolean = false)
        /**
         * Order is a list of content ids, in display order.
         */
        fun updateMapOrder(context: Context, order: List<Long>)
    }

    /**
     * View of list
     */
    interface View : BaseView<ViewModel> {
        fun showRefresh(show: Boolean)
        /**
         * Receives the full content list, not a filtered subset.
         */
        fun updateData(reloadContents: List<CommonSwContent>)
    }
}
