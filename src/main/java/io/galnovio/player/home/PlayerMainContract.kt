/*
 * Home screen contract: a Stats holder for menu state, menu id constants, and the view-model and
 * view interfaces. The view model pushes menu changes, user and team info and logout results to
 * the View through these callbacks.
 */
package io.galnovio.player.home

import io.galnovio.domain.WSUser
import io.galnovio.domain.player.Team
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class PlayerMainContract {

    /**
     * Defaults: position 0, personal menu, favourites id.
     */
    class Stats {
        var menuPosition = 0
        var isPersonalMenu = true
        var id = PlayerMainContract.MENU_PERSONAL_FAV
    }

    companion object {
        const val MENU_PERSONAL_FAV = "MENU_PERSONAL_FAV"
        const val MENU_PERSONAL_ACCOUNT = "MENU_PERSONAL_ACCOUNT"
        const val MENU_PERSONAL_APPS = "MENU_PERSONAL_APPS"
    }

    interface ViewModel: IViewModel<PlayerMainContract.View> {
        fun disconnect()
        /**
         * The index and id are passed to the view unchanged, through View.updateContentWithMenu.
         */
        fun updateMenu(isPersonal: Boolean, index: Int, id: String)
    }

    interface View : BaseView<PlayerMainContract.ViewModel> {
        fun updateContentWithMenu(isPersonal: Boolean, index: Int, id: String)
        fun disconnected()
        fun setUserInfo(user: WSUser)
        fun setTeamInfo(teams: Array<Team>)

    }

}
