/*
 * Defines the photo wall's view and view-model contract: the view receives photo lists, while the
 * view model exposes refresh calls and Boolean LiveData results.
 */
package io.galnovio.core.photowall.photowall

import androidx.lifecycle.LiveData

import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface PhotoWallContract {
    interface View : BaseView<PhotoWallContract.ViewModel> {
        fun updateListPhoto(photos: ArrayList<PhotoWall>)
    }

    interface ViewModel : IViewModel<View> {
        fun refreshResume()

        fun updateContent(): LiveData<Boolean>

        fun refreshContent(): LiveData<Boolean>
    }
}
