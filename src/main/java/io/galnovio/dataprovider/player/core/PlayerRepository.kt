/*
 * Declares the player-side data operations: listing favorite or owner apps, fetching media
 * packages, toggling favorites and default versions, plus config refresh, job cancellation and
 * local sign-out. Most reads suspend and then hand back LiveData wrapping a Resource, while
 * haveFavApp returns its answer directly.
 */
package io.galnovio.dataprovider.player.core

import androidx.lifecycle.LiveData
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.swizibase.network.Resource

interface PlayerRepository {
    fun refreshConfig()
    suspend fun getMyFavApps(): LiveData<Resource<Array<PlayerApplicationPreview>>>
    suspend fun saveUserForApps(projectId: Long, login: String? = null, firstName: String?= null, lastName: String? = null)
    suspend fun getOwnerApps(owner: String? = null): LiveData<Resource<Array<PlayerApplicationPreview>>>
    suspend fun getAppMediaPackage(projectId: Long, appId: Long): LiveData<Resource<Boolean>>
    suspend fun getApplicationWithId(appId: Long): LiveData<Resource<PlayerApplicationPreview>>
    suspend fun setAppIsFavorite(applicationPreviewId: Long, isFavorite: Boolean): LiveData<Resource<Boolean>>
    suspend fun setVersionIsDefault(projectId: Long, appId: Long): LiveData<Resource<Boolean>>
    suspend fun haveFavApp(): Boolean
    fun cancelJob()
    fun disconnectLocalUserProcess()
}
