/*
 * Wraps one Realm database that holds the app's ApplicationDetail tree along with CGU acceptance,
 * user badges, profiles and shared positions. The constructor opens the Realm inside runBlocking
 * on appExecutors.dbContext. Every method here that touches it runs through withContext or
 * runBlocking on that same context, so the thread-confined instance is only used from the
 * dispatcher it was opened on. Reads hand back detached copies made with copyFromRealm, and writes
 * wrap copyToRealmOrUpdate in explicit transactions. updateDatabaseConfig swaps the open Realm for
 * another configuration, while clean and disconnected delete every stored object.
 */
package io.galnovio.dataprovider.app.core.db

import com.google.gson.Gson
import com.galnovio.dataprovider.DataHelper
import io.realm.Realm
import io.realm.RealmConfiguration
import io.realm.kotlin.where
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.utils.realm.GsonGalnovioHelper
import io.galnovio.ds.forms.db.Migration
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.GalnovioSchema
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.commons.ElementStyle
import io.galnovio.domain.app.content.CommonSwContent
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.datasource.Datasource
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.app.structure.ApplicationPlayerData
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.DatasourceEnum
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserBadges
import io.galnovio.domain.user.UserPositionShared
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.util.Date
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

class GalnovioCoreDBRepo(appExecutors: AppExecutors, val config: IConfig) {
    companion object {
        /**
         * Builds the configuration from the config's folder label and login directory, so each
         * label gets its own database file. If the schema no longer matches, the file is deleted
         * rather than migrated.
         */
        fun realmConfiguration(config: IConfig): RealmConfiguration {
            // A null basePath is only logged here; the configuration is still built and returned.
            if (config.basePath == null) {
                Log.d(LOG_TAG, "realmConfiguration : configpath is null")
            }
            return RealmConfiguration.Builder()
                .name("db-app-${config.getFolderLabel()}")
                .directory(Injection.provideLoginAppDirectory(config = config))
                .schemaVersion(1)
                .modules(GalnovioSchema())
                .deleteRealmIfMigrationNeeded()
                .migration(Migration())
                .build()
        }

        val LOG_TAG = GalnovioCoreDBRepo::class.java.simpleName
    }


    /**
     * Assigned only in init when basePath is non-null, or in updateDatabaseConfig. Any method
     * called before that throws UninitializedPropertyAccessException.
     */
    lateinit var realm: Realm

    /**
     * With a SupervisorJob, one failing database call does not cancel the others that share this
     * job.
     */
    private val dbJob: CompletableJob = SupervisorJob()
    /**
     * Because dbJob is part of this context, each withContext(coroutineContext) block becomes a
     * child of dbJob rather than of the caller's job, which lets cancelJob reach it.
     */
    private val coroutineContext: CoroutineContext = appExecutors.dbContext + dbJob

    //Need to run on RealmThread
    private val realmScope = CoroutineScope(coroutineContext)

    private val gson: Gson

    init {
        // Opening the Realm on the database context ties the instance to that dispatcher for all
        // later calls.
        runBlocking(coroutineContext){
            Log.e(false, LOG_TAG,"init realm thread=${Thread.currentThread().id} config.projectId=${config.projectId}")
            if (config.basePath != null) {
                realm = Realm.getInstance(realmConfiguration(config))
            } else {
                Log.e(LOG_TAG, "Can't init realm, basePath is null")
            }
        }

        gson = GsonGalnovioHelper.getGSon()
    }

    /**
     * The config parameter shadows the constructor property, so the stored config field keeps its
     * old value.
     */
    fun updateDatabaseConfig(config: IConfig) = runBlocking(coroutineContext){
        Log.e(false, LOG_TAG,"updateDatabaseConfig realm thread=${Thread.currentThread().id}")
        // Skipping close when the Realm is already closed lets this method reopen the database
        // after clean().
        if(!realm.isClosed) {
            realm.refresh()
            realm.close()
        }
        realm = Realm.getInstance(realmConfiguration(config))
        realm.refresh()

        delay(500)

        realm.sharedRealm.isSyncRealm
        realm.sharedRealm.path

        // Both branches below end the transaction, so no write transaction is left open. No
        // objects are written in it either way.
        realm.beginTransaction()
        val appApplicationDetail = realm.where(ApplicationDetail::class.java)?.findFirst()
        if(appApplicationDetail == null)
            realm.cancelTransaction()
        else realm.commitTransaction()

        val dde = DataDescrEnum.ALL
        // Runs on the same context as this runBlocking; the returned copy is discarded.
        getData(dde, null, null)
        Injection.provideQuickDataAccess().reload()
        Unit
    }

    fun cancelJob(){
        realmScope.coroutineContext.cancelChildren()
    }

    /**
     * The elapsed time is logged in seconds, so 1500 ms shows as 1.5 sec. The Boolean result of
     * storeDataAdvanced is ignored.
     */
    suspend fun updateApp(type: DataDescrEnum, dsType: DatasourceEnum?, idSection : Long? = null, app : ApplicationDetail): Unit =withContext(coroutineContext) {

        Log.d(false, LOG_TAG, "Sauvegarde de l'application en BDD : ${app.id}")

        val start = System.currentTimeMillis()
        Log.e(false, LOG_TAG,"updateApp realm dataType=$type dsType=$dsType thread=${Thread.currentThread().id}")
        storeDataAdvanced(type, dsType, idSection, app)
        Log.e(false, LOG_TAG,"updateApp finish ! timing = ${(System.currentTimeMillis()-start)/1000.0} sec")
    }

    /**
     * Every path returns true, including the early returns taken when expected content is missing,
     * so the result cannot tell success from a skipped store.
     */
    private fun storeDataAdvanced(
        dataType: DataDescrEnum?,
        dsType: DatasourceEnum?,
        idSection: Long?,
        aData: ApplicationDetail
    ): Boolean {
            val realm = realm

        // The incoming font gets the stored font's saveDate before the upsert, because
        // copyToRealmOrUpdate overwrites every field. Without this step, a date written by
        // saveFondDate would be lost on each refresh.
        val app = realm.where(ApplicationDetail::class.java)?.findFirst()
        (app?.structure?.font)?.let{ font ->
            aData.structure?.font?.apply {
                saveDate = font.saveDate
            }
        }

        // A null type means a full replace. Sections, element styles and both content types are
        // cleared, then the whole ApplicationDetail is upserted in a single transaction.
        if (dataType == null) {
            Log.e(LOG_TAG, "dataType is null, Clean all before store all")

            Section.clear(realm)
            ElementStyle.clear(realm)
            CommonSwContent.clear(realm)
            SimpleSwContent.clear(realm)

            realm.beginTransaction()
            realm.copyToRealmOrUpdate(aData)
            realm.commitTransaction()
        } else {
            when (dataType) {
                DataDescrEnum.POPUPS -> {
                    val content = aData.content
                    if (content == null) {
                        Log.e(QuickDataAccess.LOG_TAG, "Erreur storeData getContent is null (for popups)")
                        return true
                    }
                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(content.popups)
                    realm.commitTransaction()
                }
                DataDescrEnum.SECTIONS -> {

                    if (aData.content == null) {
                        Log.e(LOG_TAG, "Erreur storeData getContent is null")
                        return true
                    }
                    // A specific id stores only that section, found inside the received content.
                    // Null or -1 stores every received section instead, so idSection = -1 goes to
                    // the else branch.
                    if (idSection != null && idSection != -1L) {
                        val section = DataHelper.findSection(aData.content, idSection)

                        if (section == null) {
                            Log.e(LOG_TAG, "Erreur storeData can't find section")
                            return true
                        }

                        realm.beginTransaction()
                        realm.copyToRealmOrUpdate(section)
                        realm.commitTransaction()
                    } else {

                        if (aData.content?.sections == null) {
                            Log.e(LOG_TAG, "Erreur storeData no section in content")
                            return true
                        }
//                        Mémorisation des conteneurs globaux de l'app
                        realm.beginTransaction()
                        realm.copyToRealmOrUpdate(aData.content!!.sections!!)
                        realm.commitTransaction()
                    }
                }
                DataDescrEnum.STRUCTURES -> {
                    // A null structure is skipped silently, with no log line.
                    if (aData.structure != null) {
                        realm.beginTransaction()
                            realm.copyToRealmOrUpdate(aData.structure!!)
                        realm.commitTransaction()
                    }
                }
                DataDescrEnum.STYLES -> {
                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(aData.styles)
                    realm.commitTransaction()
                }
                DataDescrEnum.DATASOURCES -> {
                    Log.d(LOG_TAG,"storeData DATASOURCE idSection=${idSection}")

                    // The three-argument clear is used only when an idSection is given; otherwise
                    // clearing is by dsType alone.
                    when(idSection){
                        null -> {
                            Datasource.clear(realm, dsType)
                        }
                        else -> {
                            Datasource.clear(realm, dsType, idSection)
                        }
                    }

                    //Le contenu de la datasource peut être vide.
                    if (aData.content == null || aData.content!!.datasources == null) {
                        // The clear above has already run, so an empty response leaves no stored
                        // datasources for this request.
                        Log.d(LOG_TAG,"Aucun nouveau contenu reçu, tout est nettoyé")
                        return true
                    }

                    // Without idSection, -1 stores every received datasource of dsType.
                    Datasource.store(realm, dsType, idSection ?: -1, aData.content!!.datasources!!)
                }

                DataDescrEnum.ALL -> {

                    // Unlike the null-type path, ElementStyle is not cleared here before the full
                    // upsert.
                    Section.clear(realm)
                    CommonSwContent.clear(realm)
                    SimpleSwContent.clear(realm)
                    // This lookup only feeds the log line below and does not affect what is
                    // stored.
                    val section = (aData.content?.sections?.firstOrNull {
                        it.id == 6298L
                    })
                    Log.e("CLEAN_DATA", "section contentSize: ${section?.contents?.size}")

                    realm.beginTransaction()
                    realm.copyToRealmOrUpdate(aData)
                            realm.commitTransaction()
                }
                else -> {
                    Log.e(LOG_TAG, "storeData : type inconnu : $dataType")
                }
            }
        }
        return true
    }

    /**
     * Returns a detached copy of the first stored ApplicationDetail, so callers can use it off the
     * database thread and after the Realm closes. It returns null when nothing is stored.
     */
    suspend fun getData(type: DataDescrEnum, idSection: Long?, dsType: DatasourceEnum?): ApplicationDetail? =
        withContext(coroutineContext) {

            Log.e(false, LOG_TAG, "getData realm thread=${Thread.currentThread().id}")
            val realm = realm

            val applicationDetail = realm.where(ApplicationDetail::class.java)?.findFirst()
            return@withContext if (applicationDetail != null) {
                Log.e(false, LOG_TAG, "getData realm appId=${applicationDetail.id} lastUpdate=${applicationDetail.lastUpdate}")
                realm.copyFromRealm<ApplicationDetail>(applicationDetail)
            } else {
                Log.e(false, LOG_TAG, "getData realm pas d'app en local")
                null
            }
        }

    /**
     * Deletes every object in the database but leaves the Realm open, then returns the managed
     * instance.
     */
    suspend fun disconnected() = withContext(coroutineContext) {
        val realm = realm
        realm.beginTransaction()
        realm.deleteAll()
        realm.commitTransaction()

        return@withContext realm
    }
    suspend fun acceptCGU(): Realm? {
        return withContext(coroutineContext) {
            val realm = realm
            // The row is queried before the transaction begins. In the else branch the object is
            // managed, so setting its fields inside the transaction persists them at commit.
            var applicationPlayerData = realm.where(ApplicationPlayerData::class.java).findFirst()

            realm.beginTransaction()
            if (applicationPlayerData == null) {
                applicationPlayerData = ApplicationPlayerData()
                // A new row takes the id of the first ApplicationDetail, or 0 when none is stored.
                applicationPlayerData.id = realm.where(ApplicationDetail::class.java)?.findFirst()?.id ?: 0L
                applicationPlayerData.cgu = true
                applicationPlayerData.cguAccept = Date()
                realm.copyToRealmOrUpdate(applicationPlayerData)
            } else {
                applicationPlayerData.cgu = true
                applicationPlayerData.cguAccept = Date()
            }
            realm.commitTransaction()

            return@withContext realm
        }
    }

    /**
     * Returns false when no ApplicationPlayerData row exists yet.
     */
    suspend fun getStatsOfCGU(): Boolean {
        return withContext(coroutineContext) {
            val applicationPlayerData = realm.where(ApplicationPlayerData::class.java).findFirst()
            applicationPlayerData?.cgu ?: false
        }
    }

    suspend fun getLastCGUAccept(): Date? {
        return withContext(coroutineContext) {
            val applicationPlayerData = realm.where(ApplicationPlayerData::class.java).findFirst()
            applicationPlayerData?.cguAccept
        }
    }

    /**
     * Returns null when no application is stored.
     */
    suspend fun getLastUpdate(): Long? {
        return withContext(coroutineContext) {
            realm.where(ApplicationDetail::class.java)?.findFirst()?.lastUpdate
        }
    }


    /**
     * Looks up the badges by idUser and returns a detached copy, or null when the user has none.
     */
    suspend fun getBadge(idUser: Long) = withContext(coroutineContext) {
        realm.where<UserBadges>().equalTo("idUser", idUser).findFirst()?.let {
            realm.copyFromRealm(it)
        }
    }

    /**
     * Upserts by primary key and always reports true.
     */
    suspend fun storeBadge(userBadges: UserBadges) = withContext(coroutineContext) {
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(userBadges)
        realm.commitTransaction()
        true
    }

    suspend fun getBadgeForSection(idUser: Long, sectionId: Long) =
        withContext(coroutineContext) {
            // Filters the user's stored badges list by sectionId. Null comes back when either the
            // user or the section badge is missing.
            realm.where<UserBadges>().equalTo("idUser", idUser).findFirst()
                ?.badges?.where()?.equalTo("sectionId", sectionId)?.findFirst()
                ?.let { badge ->
                    realm.copyFromRealm(badge)
                }
        }

    /**
     * Returns true after updating the stored font's saveDate. It returns false without writing
     * when the application, structure or font is absent.
     */
    suspend fun saveFondDate(update: Long) = withContext(coroutineContext) {
        realm.where<ApplicationDetail>()?.findFirst()?.structure?.font?.let { dbFont ->
            realm.beginTransaction()
            dbFont.saveDate = update
            realm.commitTransaction()
            true
        } ?: kotlin.run {
            false
        }
    }


    /**
     * Upserts the users and returns detached copies of the managed results.
     */
    suspend fun storeProfiles(users: List<WSUser>) = withContext(coroutineContext){
        realm.beginTransaction()
        val dbusers = realm.copyToRealmOrUpdate(users)
        realm.commitTransaction()

        if(dbusers != null) realm.copyFromRealm(dbusers) else null
    }


    suspend fun getProfiles(ids: List<Long>) = withContext(coroutineContext){
        // Ids with no stored user are simply missing from the returned list.
        val resultQuery = realm.where<WSUser>().`in`("id", ids.toTypedArray())?.findAll()

        if(resultQuery != null) realm.copyFromRealm(resultQuery) else null
    }

    @Throws(InterruptedException::class)
    fun clean() = runBlocking(coroutineContext){
        val realm = realm
        realm.beginTransaction()
        realm.deleteAll()
        realm.commitTransaction()
        realm.close()
    }


    suspend fun getPositionShared() = withContext(coroutineContext) {
        // Returns a detached copy of the first stored position, or null.
        realm.where<MeetMeSharePosition>()?.findFirst()?.let { position ->
            return@withContext realm.copyFromRealm(position)
        }
        null
    }

    /**
     * Upserts the positions and returns a detached copy of the managed result.
     */
    suspend fun saveUsersPosition(positions: MeetMeSharePosition) = withContext(coroutineContext){
        realm.beginTransaction()
        val positionRes = realm.copyToRealmOrUpdate(positions)
        realm.commitTransaction()
        if(positionRes != null) realm.copyFromRealm(positionRes) else null
    }

    /**
     * Looks up a shared position by userId and returns a detached copy, or null when none matches.
     */
    suspend fun getUserPositionShared(userId: Long) = withContext(coroutineContext){
        realm.where<UserPositionShared>().equalTo("userId", userId)?.findFirst()?.let{position ->
            realm.copyFromRealm(position)
        }
    }

}
