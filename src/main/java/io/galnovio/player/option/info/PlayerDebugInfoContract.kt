/*
 * Pairs a passive view that displays each identifier of the running app with a view model that
 * loads those identifiers and shares them. Nullable parameters mark values that may be absent,
 * such as no token or no signed-in user.
 */
package io.galnovio.player.option.info

import android.content.Context

import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PlayerDebugInfoContract {
    interface View : BaseView<ViewModel> {
        fun setAppName(value: String?)
        fun setProjectId(value: Long)
        fun setAppId(value: Long)
        fun setDeviceId(value: String)
        fun setPushId(value: String)
        fun setTokenJwt(value: String?)
        fun setUserId(value: Long?)
        fun setSpaceId(value: Long?)
    }

    interface ViewModel : IViewModel<View> {
        fun onInit(ctx: Context)
        fun sendInfo(ctx: Context)
    }
}
