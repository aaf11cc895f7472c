/*
 * Pairs the business-card view with its view model. The view model, once observed, tells the view
 * either to show a signed-in WSUser or to show the not-connected state, and the view can ask it to
 * start login.
 */
package io.galnovio.mod.vcard.ui

import android.content.Context

import io.galnovio.domain.WSUser
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface VCardContract {
    interface View : BaseView<ViewModel> {
        fun setUser(user: WSUser)
        fun setNotConnected()
    }

    interface ViewModel : IViewModel<View> {
        fun goToLogin(context: Context)
    }
}
