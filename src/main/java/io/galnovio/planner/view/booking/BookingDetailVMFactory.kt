package io.galnovio.planner.view.booking

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Create BookingDetailViewModel instance with its planner data source id
 */
class BookingDetailVMFactory(private val idPlannerDS: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return BookingDetailViewModel(idPlannerDS) as T
    }
}
