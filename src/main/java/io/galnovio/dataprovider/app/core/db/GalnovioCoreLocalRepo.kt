/*
 * Serves locally stored app data, terms acceptance, badges, pushes, profiles and shared positions,
 * mostly by delegating to the injected GalnovioCoreDBRepo, while push records go through an
 * EventDao taken from an event database. One process-wide instance is kept in the companion and
 * rebuilt whenever a different config is passed. Several calls run on one coroutine context built
 * from the executors' local context plus a SupervisorJob, so cancelJob can stop their running
 * children without blocking later calls. Config refreshes are serialised by a Mutex and block the
 * caller until both the session and the database config are updated.
 */
package io.galnovio.dataprovider.app.core.db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.dao.EventDao
import io.galnovio.dataprovider.event.dao.EventDatabase
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.user.Badges
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserBadges
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.model.SessionMessage
import java.util.Date
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import kotlinx.coroutines.sync.Mutex
import kotlinx.coroutines.sync.withLock

class GalnovioCoreLocalRepo (
    val appExecutors: AppExecutors,
    val config: IConfig,
    val database: GalnovioCoreDBRepo,
    val context: Context
) {

    /**
     * Serialises refreshConfig so two session updates cannot interleave their config and database
     * steps.
     */
    private val mutex = Mutex()

    /**
     * As a SupervisorJob, one failing child does not cancel the others; it is the parent of work
     * started on coroutineContext.
     */
    private val job = SupervisorJob()
    private val coroutineContext = appExecutors.localContext + job

    private val eventDb: EventDatabase = Injection.provideEventDB(context)
    internal val modelEvent: EventDao = eventDb.eventModel()

    companion object {
        val LOG_TAG: String = GalnovioCoreLocalRepo::class.java.simpleName

        private var instance : GalnovioCoreLocalRepo? = null
        fun getInstance(appExecutors: AppExecutors,
                        config: IConfig,
                        database: GalnovioCoreDBRepo,
                        context: Context) : GalnovioCoreLocalRepo {
            var repo = instance
            // Configs are compared with equals, so an equal config returns the cached repo while a
            // different one replaces it; the check is not repeated inside the lock.
            if(repo == null || config != repo.config) {
                synchronized(this) {
                    repo = GalnovioCoreLocalRepo(appExecutors, config, database, context)
                    instance = repo
                }
            }
            return repo!!
        }

        fun clearInstance() {
            this.instance = null
        }
    }

    @Throws(InterruptedException::class)
    fun clean() {
        // The database is cleaned before the singleton is dropped, so the next getInstance builds
        // a fresh repo.
        database.clean()
        clearInstance()
    }

    @Throws(InterruptedException::class)
    fun refreshConfig(sessionMessage: SessionMessage) {
        // runBlocking holds the calling thread until both steps finish; the session is applied
        // first so the database receives the updated config.
        runBlocking(coroutineContext) {
            mutex.withLock {
                config.updateSession(sessionMessage)
                database.updateDatabaseConfig(config)
            }
        }
    }

    fun userDisconnected(eventId: String) {
        EventManager.sendFinishProcess(eventId)
    }

    fun cancelJob() {
        database.cancelJob()
        // Only the children are cancelled, so job stays active and later withContext or liveData
        // calls on coroutineContext can still run.
        coroutineContext.cancelChildren()
    }

    suspend fun storeData(app: ApplicationDetail,
                          type: DataDescrEnum,
                          dsType: DatasourceEnum?,
                          idSection: Long?) {
        database.updateApp(type, dsType, idSection, app)
    }


    suspend fun getData(type: DataDescrEnum, idSection: Long?, dsType: DatasourceEnum?): ApplicationDetail? {
        Log.d(false, LOG_TAG, "getData")
        var localData = database.getData(type, idSection, dsType)
        // Null means nothing is stored for this type, section and datasource; the caller receives
        // that null unchanged.
        if (localData != null) {
            Log.e(false, LOG_TAG, "getData local success ${localData!!.lastUpdate}")
        } else {
            Log.e(false, LOG_TAG,"getData local : no data ")
        }
        return localData
    }

    suspend fun getLastUpdate() : Long? {
        return database.getLastUpdate()
    }

    suspend fun acceptCGU() {
        database.acceptCGU()
    }

    suspend fun statsOfCGU() : Boolean {
        return database.getStatsOfCGU()
    }

    suspend fun getLastCGUAccept() : Date? {
        return database.getLastCGUAccept()
    }

    suspend fun getBadge(): UserBadges? {
        // Without a user id no lookup happens and null is returned.
        return config.userId?.let {
            database.getBadge(it)
        }
    }
    suspend fun storeBadge(userBadges: UserBadges): Resource<Boolean> {
        Log.d(false, LOG_TAG, "storeBadge : ${userBadges}")
        // The badge is stamped with the current user id, which may be null, before it is stored.
        userBadges.idUser = config.userId

        val result = database.storeBadge(userBadges)
        // A false store result becomes an error Resource with message "Empty" rather than a
        // success holding false.
        return if (result) {
            Resource.success(result)
        } else {
            Resource.error("Empty")
        }
    }
    suspend fun getBadgeForSection(sectionId: Long): Badges? {
        // With no user id, -1 is passed as the user id.
        val result = database.getBadgeForSection(config.userId ?: -1L, sectionId)
        Log.d(false, LOG_TAG, "getBadgeForSection : $sectionId result = ${result}")

        return result
    }

    suspend fun saveFontDate(update: Long): Boolean {
        return database.saveFondDate(update)
    }

    //region galnovio push

    suspend fun getListPublicPush(startDate: Long): List<GalnovioPush> {
        // Pushes are read for the configured project id.
        return withContext(coroutineContext) {
            val projectId = config.projectId
            config.appId
            modelEvent.getPublicPushs(projectId)
        }
    }

    suspend fun storePublicPush(pushs: List<GalnovioPush>): List<GalnovioPush> {
        return withContext(coroutineContext) {
            // Each push is stored separately, and the input list itself is returned rather than a
            // reread from the DAO.
            pushs.forEach {
                modelEvent.storePush(it)
            }
            pushs
        }
    }

    suspend fun storeProfiles(users: List<WSUser>): List<WSUser> {
        return withContext(coroutineContext) {
            // A null result from the database becomes an empty list.
            database.storeProfiles(users) ?: emptyList()
        }

    }

    suspend fun getProfiles(ids: List<Long>): List<WSUser> {
        return database.getProfiles(ids) ?: emptyList()
    }

    //endregion

    //region meetme
    suspend fun getListSharePosition(): LiveData<Resource<MeetMeSharePosition>> = liveData<Resource<MeetMeSharePosition>>(coroutineContext) {
        // The block runs on coroutineContext once the LiveData becomes active and emits a single
        // success; a missing stored value becomes an empty MeetMeSharePosition.
        val usersPosition = database.getPositionShared()
        emit(Resource.success(usersPosition ?: MeetMeSharePosition()))
    }

    suspend fun storeListSharePosition(positions: MeetMeSharePosition): MeetMeSharePosition {
        return withContext(coroutineContext) {
            // A null save result is replaced by an empty MeetMeSharePosition, not by the positions
            // passed in.
            database.saveUsersPosition(positions) ?: MeetMeSharePosition()
        }
    }



    //endregion

}
