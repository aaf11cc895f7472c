/*
 * Keeps app previews in a local Realm database named "playerdb" inside the given directory. The
 * configuration and Realm instance are created in a coroutine that the constructor launches on the
 * db context. Every public method switches into that same context with withContext, and the
 * private query helper is only called from inside those blocks. Writes wrap their queries and
 * copyToRealmOrUpdate in beginTransaction/commitTransaction pairs. Reads hand back detached copies
 * from copyFromRealm, so callers never hold live Realm objects.
 */
package io.galnovio.dataprovider.player.core.db

import android.util.Log
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.Sort
import io.galnovio.ds.forms.db.Migration
import io.galnovio.domain.PlayerSchema
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.utils.AppExecutors
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

/**
 * This class is connected to "Realm" db
 */
class PlayerDBRepo(appExecutors: AppExecutors, directory: File) {
    /**
     * A SupervisorJob is used, so a failing child coroutine neither cancels its siblings nor the
     * scope itself.
     */
    private val dbJob = SupervisorJob()
    /**
     * Because this context carries dbJob, each withContext block below runs as a child of dbJob,
     * and cancelJob can therefore cancel it.
     */
    private val coroutineContext = appExecutors.dbContext + dbJob
    private val realmScope = CoroutineScope(coroutineContext)
    private lateinit var realm : Realm
    private lateinit var config : RealmConfiguration
    init {
        realmScope.launch {
             config = RealmConfiguration.Builder()
                .name("playerdb")
                .directory(directory)
                .schemaVersion(2)
                .modules(PlayerSchema())
                 .deleteRealmIfMigrationNeeded()
                 .migration(Migration())
                 .build()
            realm = Realm.getInstance(config)
        }
    }

    /**
     * Cancels the init coroutine and any running withContext blocks; dbJob itself stays active, so
     * later calls can still run.
     */
    fun cancelJob() {
        realmScope.coroutineContext.cancelChildren()
    }

    suspend fun deleteAllData() {
        // After wiping every object, the instance is closed and reopened from the same config, and
        // later calls use that new instance.
        withContext(coroutineContext) {
            realm.beginTransaction()
            realm.deleteAll()
            realm.commitTransaction()
            realm.close()
            realm = Realm.getInstance(config)
        }
    }

    /** Save the app in database (Realm) */
    suspend fun saveListAppPreview(listApp: Array<PlayerApplicationPreview>, keepIsFav :Boolean): Boolean {
        return withContext(coroutineContext) {
            realm.beginTransaction()
            listApp.forEach {
                // keep the local state of the app already stored, if any
                val temp = getRealmForAppPreview().equalTo("appId", it.appId).findFirst()
                temp?.let { appRealm ->
                    if(keepIsFav) {
                        // isFavorite is carried over only when keepIsFav is set, while
                        // loginSession and isDefault are always carried over.
                        it.isFavorite = appRealm.isFavorite
                    }
                    it.loginSession = appRealm.loginSession

                    it.isDefault = appRealm.isDefault
                    it.children?.forEach { child ->
                        val defaultChild = appRealm.children?.firstOrNull { subChild ->
                            subChild?.appId == child?.appId
                        }
                        // Each child's default flag is restored by matching appId; a child that
                        // was not stored before gets false. For example, stored children 5
                        // (default) and 6 with incoming children 5 and 7 give 5 true and 7 false.
                        child?.isDefault = defaultChild?.isDefault ?: false
                    }
                }
                realm.copyToRealmOrUpdate(it)
            }
            realm.commitTransaction()
            // The result is always true; a failure surfaces as an exception instead.
            true
        }
    }

    /** return the applications saved in database (Realm) for the owner, without the ones that are children of another */
    suspend fun getListAppPreviewForOwner(owner :String?) : List<PlayerApplicationPreview> {
        return withContext(coroutineContext) {
            // A null owner applies no owner filter, so previews of every owner are returned,
            // sorted by appId descending.
            val temp =  realm.where(PlayerApplicationPreview::class.java)
                .let { query ->
                    owner?.let { query.equalTo("owner", owner) } ?: query
                }
                .findAll()
                .sort("appId", Sort.DESCENDING)
            val list = when (temp.size) {
                0 -> ArrayList()
                else -> realm.copyFromRealm(temp)
            }

            val childrenStackOfApp =  mutableListOf<PlayerApplicationPreview>()
            list.forEach { app ->
                val childs = app.children
                if(childs == null || childs.isEmpty()) {
                    return@forEach
                }
                // Only children that are themselves in the list are removed. For example, [10, 9,
                // 8] where 10 has children 9 and 3 yields [10, 8].
                childrenStackOfApp.addAll(childs.filter { element -> list.contains(element)})
            }
            list.removeAll(childrenStackOfApp)

            list
        }
    }

    /** return the favorite applications saved in database (Realm) */
    suspend fun getFavoriteListAppPreview() : List<PlayerApplicationPreview> {
        return withContext(coroutineContext) {
            // Favorites are not filtered by owner.
            val temp =  realm.where(PlayerApplicationPreview::class.java).equalTo("isFavorite", true).findAll().sort("appId", Sort.DESCENDING)
            realm.copyFromRealm(temp)
        }
    }
    /** Set app favorite or not */
    suspend fun setAppPreviewFav(appId: Long, isFav: Boolean): Boolean {
        return withContext(coroutineContext) {
            realm.beginTransaction()
            // An unknown appId changes nothing, but the method still returns true.
            getRealmForAppPreview()
                .equalTo("appId", appId)
                .findFirst()?.isFavorite = isFav
            realm.commitTransaction()
            true
        }
    }

    /** Set app as new default version **/
    suspend fun setVersionIsDefault(projectId: Long, appId :Long): Boolean {
        return withContext(coroutineContext) {
            realm.beginTransaction()

            val primaryApp = getRealmForAppPreview()
                .equalTo("appId", projectId)
                .findFirst()
            primaryApp?.let {
                // Within the project and its children, only the entry whose appId matches is
                // marked default. For example, project 1 with children 2 and 3 and appId 3 gives 1
                // false, 2 false, 3 true.
                it.isDefault = it.appId == appId
                it.children?.forEach {
                    it?.isDefault = it?.appId == appId
                }
            }
            realm.commitTransaction()
            true
        }
    }

    /** Get PlayerApplicationPreview with id passes in params */
    suspend fun getAppWithId(appId: Long): PlayerApplicationPreview? {
        return withContext(coroutineContext) {
            Log.d("debug", "PlayerDBRepo getAppWithId appId = $appId")
            val appToSend = getRealmForAppPreview()
                .equalTo("appId", appId)
                .findFirst()
            Log.d("debug", "PlayerDBRepo getAppWithId = $appToSend")
            // The method returns a detached copy, or null when no row matches.
            appToSend?.let { realm.copyFromRealm(it) } ?: null
        }
    }

    private fun getRealmForAppPreview() =
        realm.where(PlayerApplicationPreview::class.java)

    /**
     * Unlike saveListAppPreview, this upsert keeps no stored local state: fields such as
     * isFavorite and loginSession come from the passed object.
     */
    suspend fun updateApp(app : PlayerApplicationPreview) {
        return withContext(coroutineContext) {
            realm.beginTransaction()
            realm.copyToRealmOrUpdate(app)
            realm.commitTransaction()
        }
    }
}
