/*
 * Defines the contract for a booking detail screen: the view model loads time slots for a place or
 * adds one, and pushes slot lists and display states back to the view.
 */
package io.galnovio.planner.view.booking

import android.content.Context
import androidx.lifecycle.LifecycleOwner
import io.galnovio.ds.planner.common.Slot
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel
import java.util.Date
import java.util.concurrent.TimeUnit

class BookingDetailContract {

    enum class Stats {
        CONFIG_ERROR,
        NO_RESULT,
        RESULT,
        BIG_LOADING,
        SMALL_LOADING
    }


    interface View : BaseView<ViewModel> {
        val requireContext: Context

        fun updateListTimeslot(ts: List<Slot>)

        fun setStats(newStats: Stats)
    }

    interface ViewModel : IViewModel<View> {
        /**
         * Defaults are evaluated on each call, giving a window from seven days before to thirty
         * days after that moment.
         */
        fun refreshContent(
            owner: LifecycleOwner,
            placeId: String,
            start: Date = Date(System.currentTimeMillis() - TimeUnit.DAYS.toMillis(7)),
            end: Date = Date(System.currentTimeMillis() + TimeUnit.DAYS.toMillis(30))
        )

        fun addTimeslot(owner: LifecycleOwner, idPoi_or_srn: String, start: Date, end: Date, title: String)

    }

}
