/*
 * Defines how the login view and its view model talk to each other. The view model asks the view
 * to show a LoginStat, report errors and advance. The view forwards user input to the view model
 * as credentials, reset codes and navigation requests.
 */
package io.galnovio.player.login

import io.galnovio.domain.WSUser
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface LoginContract {

    /**
     * These are the screen modes that the view model passes to View.setStat.
     */
    enum class LoginStat {
        LOGIN, FORGOT, RECOVERY, LOADING
    }

    interface View: BaseView<ViewModel> {

        /**
         * The listener is optional and is given a Boolean once the animation finishes.
         */
        fun animateSuccessToNextScreen(listener: ((Boolean)->Unit)? = null)

        fun listIsReady()

        fun accountIsReady(user: WSUser?)

        fun setStat(stat: LoginStat)

        /**
         * The resource is nullable, so a call may come without a message id.
         */
        fun showError(resource: Int?)
    }

    interface ViewModel: IViewModel<View> {

        fun forgotPassword(email: String)

        fun authenticate(email: String, password: String)

        fun changePassword(user: String, code: String, password: String)

        fun getListApp()

        fun goToForgotPassword()

        /**
         * This is the counterpart of the goTo methods and moves back a mode.
         */
        fun setPrecedentStat()

        fun goToChangePassword()

        fun goToLogin()
    }

}
