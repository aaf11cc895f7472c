/*
 * Checks that PlayerDBRepo, over Realm, keeps the viewer's choices when the app list is saved
 * again. App 1 has version 2 as its only child and app 3 has none. App 3 is marked favourite and
 * version 2 is made the default. The same list is then saved again with keepIsFav = true, and both
 * flags are expected to survive.
 */
package io.galnovio.dataprovider.player

import android.app.Application
import io.galnovio.dataprovider.player.core.db.PlayerDBRepo
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.utils.AppExecutors
import io.realm.Realm
import io.realm.RealmList
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerDBRepoTest {

    /**
     * projectId equals appId, and every app has the owner "owner", so getListAppPreviewForOwner
     * sees all of them.
     */
    private fun app(appId: Long, vararg children: PlayerApplicationPreview) = PlayerApplicationPreview(
        appId = appId, projectId = appId, owner = "owner", appName = "app $appId",
        children = RealmList<PlayerApplicationPreview>().apply { addAll(children) }
    )

    @Test
    fun refreshedListKeepsTheViewersStateAndHidesVersions() = runBlocking {
        val context = RuntimeEnvironment.getApplication()
        // Realm must be initialised with a context before the repository opens a Realm.
        Realm.init(context)
        val repo = PlayerDBRepo(AppExecutors, context.cacheDir)

        repo.saveListAppPreview(arrayOf(app(1, app(2)), app(3)), keepIsFav = true)
        repo.setAppPreviewFav(3, true)
        repo.setVersionIsDefault(1, 2)

        // The back-end's list knows nothing of favourites or default versions.
        repo.saveListAppPreview(arrayOf(app(1, app(2)), app(3)), keepIsFav = true)

        val apps = repo.getListAppPreviewForOwner("owner")
        // The favourite app 3 comes ahead of app 1, and version 2 appears only as a child of app
        // 1, not at the top level.
        assertEquals(listOf(3L, 1L), apps.map { it.appId })
        assertTrue(apps[0].isFavorite)
        assertEquals(listOf(true), apps[1].children!!.map { it.isDefault })
        assertEquals(listOf(3L), repo.getFavoriteListAppPreview().map { it.appId })
    }
}
