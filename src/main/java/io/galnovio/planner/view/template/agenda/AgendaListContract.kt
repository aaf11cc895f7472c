/*
 * Declares the agenda list screen's view and view model pair. The view receives slot lists and a
 * display state, and the view model reloads slots for a lifecycle owner, optionally forcing a
 * refresh.
 */
package io.galnovio.planner.view.template.agenda

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.galnovio.ds.planner.common.Slot
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class AgendaListContract {
    interface View: BaseView<AgendaListContract.ViewModel> {
        val requireContext : Context
        fun updateListTimeslot(tsList : List<Slot>)
        fun setStats(it: Stats)

    }

    interface ViewModel: IViewModel<View?> {
        fun refreshContent(owner: LifecycleOwner, forceRefresh: Boolean = false)
    }

    enum class Stats {
        CONFIG_ERROR,
        NO_RESULT,
        RESULT,
        BIG_LOADING,
        SMALL_LOADING
    }

}
