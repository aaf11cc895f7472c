/*
 * Hands ViewModelProvider a MaskPictureViewModel for the section id given at construction,
 * whatever model class is asked for.
 */
package io.galnovio.core.photowall.mask

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider

/**
 * Create MaskPictureViewModel instance with its section id
 */
class MaskPictureVMFactory(private val sectionId: Long) : ViewModelProvider.NewInstanceFactory() {
    override fun <T : ViewModel> create(modelClass: Class<T>): T {
        @Suppress("UNCHECKED_CAST")
        return MaskPictureViewModel(sectionId) as T
    }
}
