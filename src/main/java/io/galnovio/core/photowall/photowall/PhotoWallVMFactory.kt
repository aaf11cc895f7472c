/*
 * Lets a ViewModelProvider build a PhotoWallViewModel for one section and tag list.
 */
package io.galnovio.core.photowall.photowall

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 *
 * Create PhotoWallViewModel instance with its section id and tags
 */
class PhotoWallVMFactory(
        private val sectionId: Long, private var listTag: @JvmSuppressWildcards List<String>) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        // modelClass is ignored, so every request returns a PhotoWallViewModel.
        return PhotoWallViewModel(sectionId, listTag) as T

    }
}
