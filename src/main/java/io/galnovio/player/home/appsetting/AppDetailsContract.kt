/*
 * Describes the two sides of a screen for one player application and its sessions. The view takes
 * data only through setSessions and setApplication, while the view model holds every operation
 * that loads, edits or wipes that data.
 */
package io.galnovio.player.home.appsetting

import android.content.Context
import androidx.lifecycle.LiveData
import io.galnovio.domain.AppConfig
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

interface AppDetailsContract {
    interface View: BaseView<ViewModel> {
        fun setSessions(appsConfig: Array<AppConfig>)
        fun setApplication(app: PlayerApplicationPreview)
    }
    interface ViewModel: IViewModel<View> {
        fun wipeAllData(ctx: Context)
        fun setDefaultVersion(projectId: Long, appId: Long)
        /**
         * Unlike the other view model members, this one suspends and returns its outcome as a
         * LiveData of a Boolean Resource.
         */
        suspend fun setAppIsFavorite(projectId: Long, isFavorite: Boolean): LiveData<Resource<Boolean>>
        fun changeSessionUse(appConfig: AppConfig, isUse: Boolean)
        fun changeLocaleForSession(appConfig: AppConfig, locale: String)
        fun deleteSession(appConfig: AppConfig)
        fun getSessionsForApplication()
        fun getApplication(appId: Long)
    }
}
