/*
 * Supplies AgendaListViewModel with its section id whenever the provider asks, ignoring the
 * requested class and casting the result to it.
 */
package io.galnovio.planner.view.template.agenda

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Create AgendaListViewModel instance with its section id
 */
class AgendaListVMFactory(private val sectionId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return AgendaListViewModel(sectionId) as T
    }
}
