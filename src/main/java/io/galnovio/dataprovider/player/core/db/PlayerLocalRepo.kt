/*
 * The device-side store of the viewer's apps, backed by PlayerDBRepo. Most methods are suspending
 * pass-throughs that turn lists into arrays. The logged-in name shown for an app is built here.
 * One shared instance lives in the companion until refreshConfig clears it.
 */
package io.galnovio.dataprovider.player.core.db

import io.galnovio.domain.player.PlayerApplicationPreview
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * The viewer's apps kept on the device (Realm "playerdb").
 */
class PlayerLocalRepo(private val database: PlayerDBRepo) {

    fun refreshConfig() {
        clearInstance()
    }

    /**
     * The viewer logged out: the apps and their local state are dropped.
     */
    fun disconnectLocalUserProcess() {
        // Fire-and-forget on the Default dispatcher: this returns before the deletion finishes, so
        // a read right after it may still see apps.
        CoroutineScope(Dispatchers.Default).launch { database.deleteAllData() }
    }

    suspend fun saveListApp(items: Array<PlayerApplicationPreview>, keepIsFav: Boolean) =
        database.saveListAppPreview(items, keepIsFav)

    suspend fun getOwnerApps(owner: String?): Array<PlayerApplicationPreview> =
        database.getListAppPreviewForOwner(owner).toTypedArray()

    suspend fun getMyFavApps(): Array<PlayerApplicationPreview> =
        database.getFavoriteListAppPreview().toTypedArray()

    suspend fun setAppIsFavorite(appId: Long, isFavorite: Boolean) = database.setAppPreviewFav(appId, isFavorite)

    suspend fun setVersionIsDefault(projectId: Long, appId: Long) = database.setVersionIsDefault(projectId, appId)

    suspend fun getApplicationWithId(appId: Long) = database.getAppWithId(appId)

    /**
     * Loads the whole favourite list only to test whether it is empty.
     */
    suspend fun haveFavApp() = database.getFavoriteListAppPreview().isNotEmpty()

    /**
     * Shows who is logged in to the app of this project; no login clears it.
     */
    suspend fun saveUserForApps(projectId: Long, login: String?, firstName: String?, lastName: String?) {
        // An unknown id leaves everything unchanged.
        val app = database.getAppWithId(projectId) ?: return
        val name = listOfNotNull(firstName, lastName).joinToString(" ")
        // Examples: first "Jo", last null gives "Jo"; both names null give "", which is blank, so
        // the login is shown; a null login gives null whatever the names.
        app.loginSession = if (login == null) null else name.ifBlank { login }
        database.updateApp(app)
    }

    companion object {
        private var instance: PlayerLocalRepo? = null

        /**
         * The first database passed wins until clearInstance runs.
         */
        @JvmStatic
        fun getInstance(database: PlayerDBRepo): PlayerLocalRepo =
            instance ?: PlayerLocalRepo(database).also { instance = it }

        fun clearInstance() {
            instance = null
        }
    }
}
