/*
 * Gives ViewModelProvider a PhotoWallFullScreenViewModel tied to the section id passed in; the
 * requested class is not checked, so the cast is unchecked.
 */
package io.galnovio.core.photowall.photodetail

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Create PhotoWallFullScreenViewModel instance with its section id
 */
class PhotoWallFullScreenVMFactory(private val sectionId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return PhotoWallFullScreenViewModel(sectionId) as T
    }
}
