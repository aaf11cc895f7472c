/*
 * A Realm database holds the player's app config, user and teams. The init block opens the realm
 * in a coroutine on the database context. Every later method switches to that same context with
 * withContext, so the lateinit realm is only touched there. getPlayerConfig builds a repo, reads
 * or seeds the player config, closes the realm and wraps the result in a Config. clearAllData
 * closes the realm and deletes its directory without reopening it.
 */
package io.galnovio.dataprovider.player.auth.db

import android.content.Context

import com.galnovio.utils.deleteDirectory

import io.realm.Realm
import io.realm.RealmConfiguration
import io.galnovio.dataprovider.Config
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.ds.forms.db.Migration
import io.galnovio.domain.AppConfig
import io.galnovio.domain.AuthSchema
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.Team
import io.galnovio.utils.AppExecutors

import java.io.File

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class PlayerAuthDBRepo(appExecutors: AppExecutors, private var directory: File) {

    /**
     * SupervisorJob keeps one failed child coroutine from cancelling the scope's other children.
     */
    private val dbJob = SupervisorJob()
    private val coroutineContext = appExecutors.dbContext + dbJob
    private val realmScope = CoroutineScope(coroutineContext)

    private lateinit var realm: Realm
    private lateinit var config: RealmConfiguration


    companion object {
        fun getPlayerConfig(
            context: Context,
            infoEnv: InfoEnv,
            lang: String,
            secret: String,
            directory: File
        ): Config {

            val authDBRepo = PlayerAuthDBRepo(AppExecutors, directory)

            // No stored player config yet: create a default one and persist it
            val appConfig = runBlocking { authDBRepo.getPlayerAppConfig() }
                ?: AppConfig().apply {
                    id = "player-app-config"
                    appId = -1
                    projectId = -1
                    isPlayer = true

                    runBlocking {
                        authDBRepo.storePlayerAppConfig(this@apply)
                    }
                }

            // The realm is closed inside the repo's own context, where init opened it. The
            // detached appConfig copy stays usable afterwards.
            runBlocking { withContext(authDBRepo.coroutineContext) { authDBRepo.realm.close() } }

            return Config(context, infoEnv, lang, appConfig, secret)
        }
    }


    init {
        // The realm and config are set asynchronously, so the fields are only read inside
        // withContext(coroutineContext) calls.
        realmScope.launch {
            config = RealmConfiguration.Builder()
                .name("playerAuthDB")
                .directory(directory)
                .schemaVersion(2)
                .modules(AuthSchema())
                .deleteRealmIfMigrationNeeded()
                .migration(Migration())
                .build()
            realm = Realm.getInstance(config)
        }
    }

    fun cancelJob() {
        // Cancelling only the children leaves dbJob active, so the scope can still launch new
        // work.
        realmScope.coroutineContext.cancelChildren()
    }

    suspend fun clearAllData(): Boolean {
        withContext(coroutineContext) {
            realm.apply {
                beginTransaction()
                deleteAll()
                commitTransaction()
                // After close and directory deletion nothing reopens the realm, so this instance
                // should not be called again.
                close()
            }
            deleteDirectory(directory)
        }

        return true
    }

    suspend fun getPlayerAppConfig(): AppConfig? {
        return withContext(coroutineContext) {
            realm.where(AppConfig::class.java)
                .equalTo("isPlayer", true)
                .equalTo("appId", -1L)
                .findFirst()
                ?.let {
                    // copyFromRealm returns a detached object, so callers can keep it after the
                    // realm is closed.
                    realm.copyFromRealm(it)
                }
        }
    }

    suspend fun storePlayerAppConfig(appConfig: AppConfig) {
        return withContext(coroutineContext) {
            realm.apply {
                beginTransaction()

                val storedAppConfig = where(AppConfig::class.java)
                    .equalTo("isPlayer", true)
                    .equalTo("appId", -1L)
                    .findFirst()
                // Only one player config is kept. If the stored one has id "a" and the new one has
                // id "player-app-config", "a" is deleted before the new one is written.
                if (storedAppConfig != null && storedAppConfig.id != appConfig.id) {
                    storedAppConfig.deleteFromRealm()
                }

                appConfig.apply {
                    // These values are forced so that getPlayerAppConfig's query (isPlayer true,
                    // appId -1) finds this record.
                    isPlayer = true
                    appId = -1
                }

                copyToRealmOrUpdate(appConfig)
                commitTransaction()
            }

        }
    }

    suspend fun saveUser(user: WSUser): Boolean {
        return withContext(coroutineContext) {
            realm.beginTransaction()
            // copyToRealmOrUpdate inserts the user or overwrites the existing record with the same
            // key.
            realm.copyToRealmOrUpdate(user)
            realm.commitTransaction()

            true
        }
    }

    suspend fun getUser(): WSUser? {
        return withContext(coroutineContext) {
            // Only the first stored user is returned, with no filter.
            realm.where(WSUser::class.java).findFirst()?.let {
                realm.copyFromRealm(it)
            }
        }
    }

    suspend fun saveTeams(teams: List<Team>): Boolean {
        return withContext(coroutineContext) {
            realm.beginTransaction()
            // All teams are written in one transaction, so the commit applies them together.
            teams.forEach {
                realm.copyToRealmOrUpdate(it)
            }
            realm.commitTransaction()

            true
        }
    }

    suspend fun getTeams(): Array<Team> {
        return withContext(coroutineContext) {
            realm.where(Team::class.java).findAll().sort("title")?.let {
                // An empty result gives an empty list, so the method returns an empty array rather
                // than null.
                if (it.size > 0) realm.copyFromRealm(it) else listOf()
            } ?: listOf()
        }.toTypedArray()
    }
}
