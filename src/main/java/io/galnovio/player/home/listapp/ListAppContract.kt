/*
 * Declares the two-way contract for a screen that lists player applications. The view model loads
 * either a favourites list or one owner's list, and pushes app arrays, display states and a title
 * to the view. Single-app lookups, media downloads and favourite toggles return LiveData for the
 * caller to observe.
 */
package io.galnovio.player.home.listapp

import android.content.Context

import androidx.lifecycle.LiveData

import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.base.BaseView
import io.galnovio.utils.base.viewmodel.IViewModel

class ListAppContract {

    interface View : BaseView<ViewModel> {
        fun showApps(newList: Array<PlayerApplicationPreview>)
        fun showError()
        fun setStats(stats: Stats)
        fun setTitle(title : String)
    }

    interface ViewModel : IViewModel<View> {

        fun refreshListApp(force: Boolean = false)
        fun showApps(view: View)
        fun getFavListApp(title: String)
        fun getListAppForOwner(title: String, owner: String)
        fun mediaPackageIsPresent(context: Context?, projectId: Long, appId: Long): Boolean
        suspend fun getAppWithId(projectId: Long): LiveData<Resource<PlayerApplicationPreview>>
        suspend fun downloadMediaPackageForApp(
            projectId: Long,
            appId: Long
        ): LiveData<Resource<Boolean>>

        suspend fun toggleFavorite(projectId: Long, isFavorite: Boolean): LiveData<Resource<Boolean>>
    }

    /**
     * Display states sent through setStats; the two loading values separate a first load from a
     * reload after results have been shown.
     */
    enum class Stats {
        NETWORK_ERROR,
        NO_RESULT,
        RESULT,
        BIG_LOADING,
        SMALL_LOADING
    }
}
