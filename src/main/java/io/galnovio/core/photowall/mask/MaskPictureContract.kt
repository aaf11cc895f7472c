/*
 * Pairs a view model, which uploads a bitmap with optional tags and reports the outcome as Boolean
 * LiveData, with a view that is handed the list of masks to show.
 */
package io.galnovio.core.photowall.mask

import android.content.Context
import android.graphics.Bitmap
import androidx.lifecycle.LiveData
import io.galnovio.domain.SimpleSwContent
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface MaskPictureContract {
    interface ViewModel : IViewModel<View> {
        fun sendPicture(context: Context, content: Bitmap, tags: List<String>? = null): LiveData<Boolean>
    }

    interface View: BaseView<MaskPictureContract.ViewModel> {
        fun setListMask(content: List<SimpleSwContent>)
    }
}
