/*
 * Answers each ViewModel request with a new ListViewModel built from the stored section id, cast
 * unchecked to whatever class was requested.
 */
package io.galnovio.core.fragment.list

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Create ListViewModel instance with its section id
 */
class ListVMFactory(private val sectionId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return ListViewModel(sectionId) as T
    }
}
