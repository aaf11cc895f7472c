/*
 * Declares the contract between the full-screen photo view and its view model. The view model
 * loads a user by id, and the view can display such a profile. Reporting, liking and disliking the
 * current photo each return LiveData carrying the outcome.
 */
package io.galnovio.core.photowall.photodetail

import android.content.Context
import androidx.lifecycle.LiveData
import io.galnovio.core.photowall.bean.PhotoWall
import io.galnovio.domain.WSUser
import io.galnovio.ds.forms.ws.response.DecrementResponse
import io.galnovio.ds.forms.ws.response.IncrementResponse
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

/**
 * view + viewModel contract
 */
interface PhotoWallFullScreenContract {

    interface View : BaseView<ViewModel> {

        fun displayUserDetail(profile: WSUser)
    }

    interface ViewModel : IViewModel<View> {

        fun getUserDetail(idUser: Long)

        fun signalContent(currentPicture: PhotoWall): LiveData<Boolean>

        fun likePhoto(currentPicture: PhotoWall): LiveData<IncrementResponse>

        fun dislikePhoto(currentPicture: PhotoWall): LiveData<DecrementResponse>

        fun goToLogin(context: Context)

    }
}
