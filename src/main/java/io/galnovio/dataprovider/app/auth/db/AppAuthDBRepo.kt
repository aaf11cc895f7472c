/*
 * Stores and reads connection sessions (AppConfig rows) and users (WSUser) in a Realm database
 * named appAuthDB, kept in a directory chosen per projectId. A Realm instance is opened
 * asynchronously in init, and every later read or write is wrapped in
 * withContext(coroutineContext), so all Realm access stays on the dispatcher that opened it.
 * Sessions are marked current by the use flag; the write paths call cleanOtherSessionUse
 * afterwards so that only one row keeps use=true. The companion getAppConfig builds a short-lived
 * repo, resolves or creates the current session through initAppConfig, then closes that repo's
 * Realm and cancels its job.
 */
package io.galnovio.dataprovider.app.auth.db

import android.content.Context
import io.realm.Realm
import io.realm.RealmConfiguration
import io.galnovio.dataprovider.Config
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.ds.forms.db.Migration
import io.galnovio.domain.AppConfig
import io.galnovio.domain.AuthSchema
import io.galnovio.domain.WSUser
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.util.Locale
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext

/**
 * Permet de gérer la auth db (Base de donnée qui contient les infos de connexion)
 * peut etre appelé depuis plusieurs contexte (projectId).
 */

class AppAuthDBRepo(appExecutors: AppExecutors, var context: Context, var projectId: Long? = null) {


    /**
     * SupervisorJob, so one failing Realm coroutine does not cancel the other coroutines running
     * under this job.
     */
    private val dbJob = SupervisorJob()
    private val dbContext = appExecutors.dbContext
    private val coroutineContext = dbContext + dbJob
    private val realmScope = CoroutineScope(coroutineContext)

    /**
     * Assigned by the launch in init, not in the constructor, so any method that reads it relies
     * on that launch having already run.
     */
    internal lateinit var realm: Realm

    init {
        realmScope.launch {
            Log.e(false, "AppAuthDBRepo","init realm thread=${Thread.currentThread().id} projectId=${projectId}")
            realm = Realm.getInstance(realmConfiguration(context, projectId))
            Log.e(false, "AppAuthDBRepo","init realm thread=${Thread.currentThread().id} realmPath=${realm.path}")
        }
    }

    /**
     * Cancels every coroutine currently running under dbJob, including the init launch if it has
     * not finished, but leaves dbJob itself usable.
     */
    fun cancelJob() {
        realmScope.coroutineContext.cancelChildren()
    }

    companion object {
        /**
         * retourne la config actuelle (session utilisée ou sinon session publique par défaut)
         *
         * @param lang : langue courante par défaut du player
         */

        fun getAppConfig(context: Context, infoEnv: InfoEnv,lang:String,secret:String, projectId: Long?, appId: Long?, playerAppConfig: IConfig? = null): Config {
            // When playerAppConfig is given it is used directly, with a null projectId or appId
            // replaced by -1; otherwise a non-player AppConfig is built from the arguments and
            // wrapped in Config.
            val config: IConfig
            if(playerAppConfig != null){
               config = playerAppConfig
               config.projectId = projectId?:-1
               config.appId = appId?:-1
            }else{
                val appConfig = AppConfig().apply {
                    this.projectId = projectId
                    this.appId = appId
                    this.secret=secret
                    this.setPlayer(false)
                    this.lang = lang
                }
                config = Config(context, infoEnv,lang, appConfig,secret)
            }
            Log.d(false, "AppAuthDBRepo","1 - Récupération de l'app config=${config}")
            // Blocks the caller until the stored session has been resolved or created, so this
            // method must not be called from a thread where blocking is a problem.
            val config1 = runBlocking {
                val repo = AppAuthDBRepo(AppExecutors,context,config.projectId)
                val appConfig = repo.initAppConfig(config)
                // Realm instances must be closed on the thread that opened them, so the close goes
                // through the same context as the open in init.
                withContext(repo.coroutineContext) {
                    if (!repo.realm.isClosed) repo.realm.close()
                }
                // Cancels the whole job rather than only its children, so this temporary repo
                // cannot start any further coroutine.
                repo.dbJob.cancel()
                Log.d(false, "AppAuthDBRepo","1 - initAppConfig appConfig =${config}")
                Log.d(false, "AppAuthDBRepo","1 - initAppConfig appConfig2 =${appConfig}")
                appConfig
            }
            Log.d(false, "AppAuthDBRepo","2 - Récupération de l'app config projectId=${config.projectId} basePath =${config1.basePath}")
            // The result is wrapped again so that the returned Config reflects the stored session
            // values (for example basePath) rather than the input config.
            val config2 = Config(context, infoEnv,lang, config1,secret)
            Log.d(false, "AppAuthDBRepo","1 - initAppConfig config1 =${config2}")
            Log.d(false, "AppAuthDBRepo","3 - Récupération de l'app config projectId=${config.projectId} basePath =${config2.basePath}")
            return config2
        }

        /**
         * Schema version 2 and only the AuthSchema module's classes; deleteRealmIfMigrationNeeded
         * means a file with a different schema is deleted and recreated, and its sessions are
         * lost.
         */
        private fun realmConfiguration(aCtx: Context, projectId: Long? = null): RealmConfiguration {
            return RealmConfiguration.Builder()
                    .name("appAuthDB")
                    .directory(Injection.provideProjectDirectory(aCtx,projectId))
                    .schemaVersion(2)
                    .modules(AuthSchema())
                    .deleteRealmIfMigrationNeeded()
                    .migration(Migration())
                    .build()
        }

    }



    /**
     * Opens the new instance before closing the old one, then reruns initAppConfig against it;
     * unlike init, realmConfiguration is called here without projectId.
     */
    suspend fun updateDatabaseConfig(config:IConfig):AppConfig = withContext(coroutineContext) {
        val oldRealm = realm
        realm = Realm.getInstance(realmConfiguration(context))
        if (!oldRealm.isClosed) oldRealm.close()
        initAppConfig(config)
    }

    /**
     * Returns a detached copy of the first row with use=true, or null; when none matches, it only
     * logs every stored row (or their absence) before returning null.
     */
    suspend fun getAppConfig(): AppConfig? = withContext(coroutineContext) {
        val useAppConfig = realm.where(AppConfig::class.java).equalTo("use",true).findFirst()
        val appConfig = useAppConfig?.let{
            val newConf = realm.copyFromRealm(it)
            // Only the detached copy gets the default locale; the stored row keeps its lang unless
            // a later write saves this copy.
            if(newConf?.isPlayer()==false){
                newConf?.lang = LocaleManager.defautLocal
            }
            Log.e(false, "AppAuthDBRepo", "getAppConfig-on retourne cette config : ${newConf}")
            newConf
        }?:run{
            realm.where(AppConfig::class.java).findAll()?.let {
                if(it.size > 0){
                    it.forEach{
                        Log.e(false, "AppAuthDBRepo", "getAppConfig-config = ${it} ")
                    }
                }else {
                    Log.e(false, "AppAuthDBRepo", "getAppConfig-Aucune config en local ")
                }
            }?:run{
                Log.e(false, "AppAuthDBRepo", "getAppConfig-Aucune config en local ")
            }
            Log.e(false, "AppAuthDBRepo", "getAppConfig-Aucune config qui matche (use=true) realmPath=${realm.path}")
            null
        }
        appConfig
    }

    /**
     * With an existing session, updates the detached copy and saves it as a private config only in
     * the two cases below. Without one, it creates and stores a public session. The result is
     * never null.
     */
    suspend fun initAppConfig(config:IConfig):AppConfig {
        var appConfig = getAppConfig()
           appConfig?.apply {
               Log.e(false, "AppAuthDBRepo", "initAppConfig appConfig is not null -spaceId=${this.spaceId} en local newConfig=${config}")
               Log.e(false, "AppAuthDBRepo", "initAppConfig appConfig is not null -spaceId=${this.spaceId} en local appConfig=${this}")
                // A logged-in session that has no userId yet takes the userId from the incoming
                // config.
                if(this.login!=null && this.userId==null && config.userId != null){
                    Log.e(false, "AppAuthDBRepo", "it.login != null && it.userId == null && config.userId != null config=${this}")
                    this.userId = config.userId
                    createOrUpdatePrivateAppConfig(this)
                }else{
                    Log.e(false, "AppAuthDBRepo", "updatePublicAppConfig appconfig=${this}")
                    Log.e(false, "AppAuthDBRepo", "updatePublicAppConfig config=${config}")
                    // This lang update changes only the returned copy; it is persisted only if the
                    // spaceId branch below also saves.
                    if(!config.isPlayer) {
                        this.lang = config.lang
                    }
                }

                // A null incoming spaceId keeps the stored one; a different non-null value
                // replaces it and is saved.
                config.spaceId?.let{ spaceId ->
                    if(spaceId != this.spaceId){
                        Log.e(false, "AppAuthDBRepo", "initAppConfig appConfig is not null le space à change, on le sauvegarde (old=${this.spaceId} new=${spaceId}) ")
                        this.spaceId = spaceId
                        createOrUpdatePrivateAppConfig(this)
                    }
                }

            }
        appConfig = appConfig ?: run {
            Log.e(false, "AppAuthDBRepo", "initAppConfig nouvelle config utilisateur userId=${config.userId} spaceId=${config.spaceId}")
            AppConfig().apply {
                this.projectId = config.projectId
                // The new session takes the public id, so updatePublicAppConfig and
                // deleteSession's fallback will find this row.
                this.id=this.publicId
                this.appId=config.appId
                this.spaceId=config.spaceId
                this.use=true
                this.secret = config.secretKey
                this.basePath = config.basePath
                this.userId = config.userId
                this.tokenWs = config.tokenWs
                // Lowercased language tag of the device locale, e.g. "fr-FR" becomes "fr-fr".
                this.lang = Locale.getDefault().toLanguageTag().toLowerCase()
                if(config.isPlayer){
                    this.loginPlayer=config.loginViewer
                    this.tokenPlayer=config.tokenViewerJwt
                    this.sessionIDPlayer=config.sessionIdViewer
                    this.setPlayer(true)
                }else{
                    this.setPlayer(false)
                }
                storeAppConfig(this)
            }
        }
        return appConfig!!
    }

    //on met à jour la config de base (publique)
    suspend fun updatePublicAppConfig(config:AppConfig): Boolean = withContext(coroutineContext) {
        // Upserts the row whose id is publicId, then makes it the only one with use=true, provided
        // the incoming config has use=true.
        val appConfig = realm.where(AppConfig::class.java).equalTo("id", config.publicId).findFirst()
        var baseConfig = updateConfig(appConfig,config)
        cleanOtherSessionUse(baseConfig.id!!)
        true
    }

    /**
     * Same as updatePublicAppConfig but keyed on privateId.
     */
    suspend fun createOrUpdatePrivateAppConfig(config: AppConfig): Boolean = withContext(coroutineContext) {
        val appConfig = realm.where(AppConfig::class.java).equalTo("id", config.privateId).findFirst()
        val baseConfig = updateConfig(appConfig,config)
        cleanOtherSessionUse(baseConfig.id!!)
        true
    }

    /**
     * The query runs before the transaction; afterwards no row other than idSessionUse keeps
     * use=true.
     */
    private fun cleanOtherSessionUse(idSessionUse:String){
        val newSessions = realm.where(AppConfig::class.java)
                .equalTo("use",true)
                .notEqualTo("id", idSessionUse)
                .findAll()
        realm.beginTransaction();
        newSessions.forEach{
            it.use=false
        }
        realm.commitTransaction();
    }

    /**
     * Runs in its own transaction. If no row exists, a new one gets an id built from appId and
     * login, e.g. appId 12 and login "bob" give "app-config-12-bob", and a null login gives
     * "app-config-12-null".
     */
    private fun updateConfig(defaultConfig:AppConfig?,newAppConfig:AppConfig):AppConfig{
        realm.beginTransaction()
        val oldConfig : AppConfig = defaultConfig ?: AppConfig().apply {
            this.id="app-config-${newAppConfig.appId}-${newAppConfig.login}"
        }
        Log.e(false, "AppAuthDBRepo", "updateConfig = oldConfig=${oldConfig}")
        Log.e(false, "AppAuthDBRepo", "updateConfig = newConfig=${newAppConfig}")
        // Every listed field is overwritten, including with null, so callers must pass a fully
        // populated config.
        oldConfig.apply {
            //on met ici uniquement les données à update
            this.setPlayer(newAppConfig.isPlayer())
            this.appId = newAppConfig.appId
            this.projectId =  newAppConfig.projectId
            this.secret = newAppConfig.secret
            this.basePath = newAppConfig.basePath
            this.loginPlayer = newAppConfig.loginPlayer
            this.tokenPlayer = newAppConfig.tokenPlayer
            this.sessionIDPlayer = newAppConfig.sessionIDPlayer
            this.login = newAppConfig.login
            this.sessionID = newAppConfig.sessionID
            this.tokenWs = newAppConfig.tokenWs
            this.token = newAppConfig.token
            this.userId = newAppConfig.userId
            this.use = newAppConfig.use
            this.settings = newAppConfig.settings
            this.refreshToken = newAppConfig.refreshToken
            this.spaceId = newAppConfig.spaceId
            this.lang = newAppConfig.lang
        }
        Log.e(false, "AppAuthDBRepo", "updateConfig=${oldConfig} ")
        // Upserts by primary key; the object returned below is the managed row when defaultConfig
        // was given, otherwise the new unmanaged object.
        realm.copyToRealmOrUpdate(oldConfig)
        realm.commitTransaction();
        return oldConfig;
    }

    /**
     * enregistre la nouvelle config en local
     */

    private suspend  fun storeAppConfig(newAppConfig: AppConfig) = withContext(coroutineContext) {
        // Writes newAppConfig in a single transaction, replacing any row that has the same primary
        // key.
        realm.beginTransaction()
        getAppConfig()?.apply {
            if(this.id != id){
                Log.e("AppAuthDBRepo", "storeAppConfig - on supprime cette config : login=${this.login}")
                this.deleteFromRealm()
            }
        }
        Log.e(false, "AppAuthDBRepo", "storeAppConfig-spaceId=${newAppConfig.spaceId}  en local ")
        realm.copyToRealmOrUpdate(newAppConfig)
        realm.commitTransaction()
        Unit
    }

    /**
     * Upserts the user by primary key in its own transaction; always returns true once the commit
     * succeeds.
     */
    suspend fun saveUser(wSUser : WSUser) :Boolean  = withContext(coroutineContext) {
        Log.e(false, "saveUser","User : $wSUser")
        realm.beginTransaction()
        realm.copyToRealmOrUpdate(wSUser)
        realm.commitTransaction()
        true
    }

    /**
     * Returns null when config, its userId or the matching row is missing; otherwise a detached
     * copy that can be used outside the Realm thread.
     */
    suspend fun getCurrentUser(config: IConfig?): WSUser? = withContext(coroutineContext) {
        Log.e(false, "AppAuthDBRepo", "Path DB : ${realm.path}")
        val user = config?.userId
                ?.let { userId -> realm.where(WSUser::class.java).equalTo("id", userId).findFirst() }
        if (user != null)
            Log.e(false, "AppAuthDBRepo", "Path DB : ${realm.path}"+" userId="+user.id +" userLogin="+user.login+"")
        if (user != null)
            realm.copyFromRealm(user)
        else
            null
    }




    /**
     * Returns a detached copy of the session with this id, or null.
     */
    suspend fun getSession(id: String): AppConfig?  = withContext(coroutineContext) {
        val session2 = realm.where(AppConfig::class.java).equalTo("id", id).findFirst()
        session2?.let { realm.copyFromRealm(it) }
    }

    /**
     * Detached copies of every stored session; an empty table gives an empty array.
     */
    suspend fun getSessions(): Array<AppConfig>  = withContext(coroutineContext) {
        val sessions = realm.where(AppConfig::class.java).findAll()
        realm.copyFromRealm(sessions).toTypedArray()
    }

    /**
     * First session with this login, detached, or null when none matches.
     */
    suspend fun getSessionWithLogin(login:String): AppConfig? = withContext(coroutineContext) {
        val session = realm.where(AppConfig::class.java).equalTo("login", login).findFirst()
        session?.let { realm.copyFromRealm(it) }
    }

    /**
     * Two separate transactions: between them both the new and the previous session have use=true,
     * until cleanOtherSessionUse clears the others.
     */
    suspend fun changeSessionUsed(id:String)  = withContext(coroutineContext) {
        val session = realm.where(AppConfig::class.java).equalTo("id", id).findFirst()
        session?.let{
            realm.beginTransaction()
            it.use = true
            realm.commitTransaction()
            // Passes the row's own id, which for a found row equals the id argument.
            it.id?.let { sessionId -> cleanOtherSessionUse(sessionId) }
        }
    }

    /**
     * Unknown id does nothing; the lang is written straight to the stored row.
     */
    suspend fun changeLangForSession(id:String,lang:String)  = withContext(coroutineContext) {
        realm.where(AppConfig::class.java).equalTo("id", id).findFirst()?.let {
            realm.beginTransaction()
            it.lang =lang
            realm.commitTransaction()
            Log.e(false, "AppAuthDBRepo", "changeLangForSession nouvelle lang=${lang} session=${it}")
        }
    }

    suspend fun deleteSession(id:String) = withContext(coroutineContext){
        Log.e(false, "AppAuthDBRepo", "deleteSession suppression de id: ${id} ")
        realm.where(AppConfig::class.java).equalTo("id", id).findFirst()?.let {
            // use and the public row are read before the delete, because a deleted Realm object
            // can no longer be read.
            val isUse = it.use
            val defaultConfig = realm.where(AppConfig::class.java).equalTo("id", it.publicId).findFirst()
            realm.beginTransaction()
            it.deleteFromRealm()
            // If the deleted row was the public session itself, defaultConfig is that same deleted
            // object and isValid is false, so no row is set current.
            if(isUse && defaultConfig?.isValid == true){
                defaultConfig.use=true
            }
            realm.commitTransaction()
        }
    }

    /**
     * The annotation declares the exception that runBlocking can throw when the waiting thread is
     * interrupted.
     */
    @Throws(InterruptedException::class)
    fun clean(){
       // Blocks the caller, deletes every object of every class in this Realm, then closes it;
       // this repo must not be used afterwards.
       runBlocking(coroutineContext) {
           realm.beginTransaction()
           realm.deleteAll()
           realm.commitTransaction()
           realm.close()
       }
    }
}
