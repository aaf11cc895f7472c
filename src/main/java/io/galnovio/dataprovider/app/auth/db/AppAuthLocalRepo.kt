/*
 * Keeps the app's authentication state on the device. It holds one mutable IConfig shared with
 * callers through currentConfig, and AppAuthDBRepo stores it. Callers get the single instance from
 * getInstance. refreshConfig and changeAppId copy session or app identity into the config and
 * persist it. saveAuthentData merges an authentication response into the stored AppConfig. The
 * LiveData-returning methods launch their work on localScope and post the result later, so the
 * returned object is still empty when the call returns.
 */
package io.galnovio.dataprovider.app.auth.db

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.dataprovider.app.auth.AppAuthRepository
import io.galnovio.dataprovider.common.response.AuthEnrollResponse
import io.galnovio.dataprovider.common.response.InitEnrollResponse
import io.galnovio.dataprovider.image.ImageCacheHelper
import io.galnovio.domain.AppConfig
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.domain.enums.UserGroupEnum
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.Log
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.sessionMessage
import io.galnovio.utils.event.message.model.PlayerSessionMessage
import io.galnovio.utils.event.message.model.SessionMessage
import java.io.File
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * Built only through getInstance, so every caller that reads currentConfig shares the same IConfig
 * object and sees each in-place change made here.
 */
internal class AppAuthLocalRepo(config: IConfig, private val database: AppAuthDBRepo) :
    AppAuthRepository {

    /**
     * Mutable and handed out as-is by currentConfig; changeAppId and refreshConfig change its
     * fields rather than replacing it.
     */
    var config = config
    /**
     * A SupervisorJob keeps one failed child coroutine from cancelling its siblings or the scope,
     * and cancelJob cancels only children, so localScope stays usable afterwards.
     */
    private val job = SupervisorJob()
    private val localScope = CoroutineScope(Dispatchers.Default + job)

    companion object {

        // Volatile makes a write from one thread visible to the unlocked null check that other
        // threads perform in getInstance.
        @Volatile
        private var instance: AppAuthRepository? = null

        fun getInstance(
            config: IConfig,
            database: AppAuthDBRepo,
        ): AppAuthRepository {

            // The null check is repeated inside the lock, so only one instance is built. Arguments
            // given after the first call are ignored until
            // clearInstance.
            if (instance == null) {
                synchronized(this) {
                    if (instance == null) {
                        instance = AppAuthLocalRepo(config, database)
                    }
                }
            }
            return instance!!
        }

        // Drops only the reference; the next getInstance builds a fresh repo from the arguments
        // passed at that time.
        fun clearInstance() {
            instance = null
        }
    }

    /**
     * Compares against the old values before updateSession runs, so the database is written only
     * when a session field really changed. The callback runs after the update, on the main thread,
     * and not before this method returns.
     */
    override fun refreshConfig(
        sessionMessage: SessionMessage,
        function: (() -> Unit)?
    ) {
        var haveToSave = false
        // Any one of the six fields differing is enough; for example, only lang changing from "fr"
        // to "en" still sets haveToSave.
        if (config.projectId != sessionMessage.projectId ||
            config.appId != sessionMessage.appId ||
            config.spaceId != sessionMessage.spaceId ||
            config.lang != sessionMessage.lang ||
            config.sessionID != sessionMessage.sessionID ||
            config.tokenWs != sessionMessage.tokenWs
        ) {
            haveToSave = true
        }
        Log.e(
            false,
            "AppAuthLocalRepo-refreshConfig",
            "projectId -> ${config.projectId} != ${sessionMessage.projectId} , appId -> ${config.appId} != ${sessionMessage.appId} , spaceId -> ${config.spaceId} != ${sessionMessage.spaceId}, lang -> ${config.lang} != ${sessionMessage.lang}, sessionID -> ${config.sessionID} != ${sessionMessage.sessionID}" + " haveToSave->$haveToSave"
        )
        Log.e(
            false,
            "AppAuthLocalRepo-refreshConfig",
            "projectId -> ${config.projectId} != ${sessionMessage.projectId} , appId -> ${config.appId} != ${sessionMessage.appId} , spaceId -> ${config.spaceId} != ${sessionMessage.spaceId}, lang -> ${config.lang} != ${sessionMessage.lang}, sessionID -> ${config.sessionID} != ${sessionMessage.sessionID}" + " haveToSave->$haveToSave"
        )
        // Runs after refreshConfig has returned, so a caller that reads config right away may
        // still see the old session; pass function to act on the new one.
        localScope.launch(Dispatchers.Main) {
            config.updateSession(sessionMessage)
            if (haveToSave) {
                database.updateDatabaseConfig(config)
            }
            function?.invoke()
        }

    }


    /**
     * Writes the new app identity into config first, so updateDatabaseConfig persists against that
     * app. Afterwards the user and session fields come back from the returned database record, so
     * the stored data for that app wins over what was in memory.
     */
    override suspend fun changeAppId(
        projectId: Long,
        appId: Long,
        secret: String?,
        basePath: String?,
        playerSessionMessage: PlayerSessionMessage?
    ): IConfig {
        Log.e(
            false,
            "AppAuthLocalRepo",
            "changeAppId : $playerSessionMessage"
        )
        val currentAppId = config.appId
        Log.e(
            false,
            "AppAuthLocalRepo",
            "changeAppId currentAppId: $currentAppId next : $appId"
        )
        config.appId = appId
        config.secretKey = secret
        config.projectId = projectId
        config.basePath = basePath
        // Viewer fields are overwritten only when a message is given; with null they keep their
        // previous values.
        if (playerSessionMessage != null) {
            config.tokenViewerJwt = playerSessionMessage.tokenPlayer
            config.loginViewer = playerSessionMessage.loginPlayer
            config.sessionIdViewer = playerSessionMessage.sessionIDPlayer

        }

        val dbConfig = database.updateDatabaseConfig(config)
        Log.e(
            false,
            "AppAuthLocalRepo-changeAppId",
            " configSpaceId=" +
                    "${config.spaceId}" + ", dbSpaceId=${dbConfig.spaceId}"
        )
        // A missing isPlayer in the stored record is treated as not a player.
        config.isPlayer = dbConfig.isPlayer ?: false
        config.userId = dbConfig.userId
        config.login = dbConfig.login
        config.tokenJwt = dbConfig.token
        config.refreshToken = dbConfig.refreshToken
        config.sessionID = dbConfig.sessionID
        config.tokenWs = dbConfig.tokenWs
        config.settings = dbConfig.settings
        config.lang = dbConfig.lang
        config.spaceId = dbConfig.spaceId
        return config
    }

    /**
     * Cancels the database work and this repo's running coroutines but leaves the scope's job
     * active for later launches.
     */
    override fun cancelJob() {
        database.cancelJob()
        localScope.coroutineContext.cancelChildren()
    }

    /**
     * After this, getInstance builds a new repo instead of returning this one.
     */
    override fun clean() {
        database.clean()
        clearInstance()
    }

    override val currentConfig: IConfig
        get() = config

    /**
     * Inside this method, config is the AppConfig read from the database and this.config is the
     * in-memory IConfig. Returns null without writing anything when no stored AppConfig exists.
     */
    override suspend fun saveAuthentData(userAuth: AppAuthenticateResponse): AppConfig? {
        /** Save user when  authenticate success */
        val config = database.getAppConfig()
        if (config == null) {
            Log.e(
                false,
                "AppAuthLocalRepo",
                "saveAuthentData-Impossible de récupérer la config local"
            )
            return null
        }
        config.userId = userAuth.user?.id
        config.login = userAuth.user?.login
        // Tokens are replaced only when the response carries them, so a response without a refresh
        // token keeps the stored one. userId, login, sessionID and settings below are overwritten
        // even with null.
        userAuth.tokenJwt?.let {
            config.token = it
        }
        userAuth.refreshToken?.let {
            config.refreshToken = it
        }
        userAuth.tokenWs?.let {
            config.tokenWs = it
        }
        config.sessionID = userAuth.sessionId
        config.settings = userAuth.settings
        // The modules' preferences start from the settings kept here (PreferencesModule.initPreference).
        SharedPreferencesUtils.setUserSettings(database.context, config.appId, userAuth.settings)
        // A user with no groups at all loses the stored space.
        if (userAuth.user?.groups == null || userAuth.user?.groups?.isEmpty() == true) {
            Log.e(false, "AppAuthLocalRepo", "saveAuthentData-L'utilisateur n'a plus de groupe")
            config.spaceId = null
        }
        var firstSpaceIdFromRemote: Long? = null
        if (userAuth.user?.groups != null) {
            // Picks the smallest id among groups of type SPACE; with SPACE 12, SPACE 5 and a
            // non-space group 3 the result is 5. It is null when there is no SPACE group.
            val currentSpaceId =
                userAuth.user?.groups?.filter { UserGroupEnum.SPACE.value == it.type }
                    ?.map { it.id }?.sorted()?.firstOrNull()
            firstSpaceIdFromRemote = currentSpaceId

            // The stored space is kept only if it is still one of the user's SPACE groups. For
            // example, stored 7 against spaces 5 and 12 is cleared here and then set to 5 below.
            config.spaceId?.let { configSpaceId ->
                if (!(userAuth.user?.groups?.filter { UserGroupEnum.SPACE.value == it.type }
                        ?.map { it.id }
                        ?.contains(configSpaceId) as Boolean)
                ) {
                    Log.e(
                        false,
                        "AppAuthLocalRepo",
                        "saveAuthentData-L'utilisateur n'a plus cet espace associé à son compte $configSpaceId)"
                    )
                    config.spaceId = null
                }
            }

        }
        // A cleared or empty space falls back to the first remote space, which can still be null.
        if (config.spaceId == null) {
            Log.e(
                false,
                "AppAuthLocalRepo",
                "saveAuthentData-On affecte un espace (id=${firstSpaceIdFromRemote}) à l'utilisateur"
            )
            config.spaceId = firstSpaceIdFromRemote
        } else {
            Log.e(
                false,
                "AppAuthLocalRepo",
                "saveAuthentData-On ne change pas  espace (id=${firstSpaceIdFromRemote}) à l'utilisateur actuellement : ${config.spaceId}"
            )
        }

        // Takes the app identity from the in-memory config so the record written below belongs to
        // the current app; secretKey is stored as secret.
        config.projectId = this.config.projectId
        config.appId = this.config.appId
        config.basePath = this.config.basePath
        config.secret = this.config.secretKey

        // A non-empty login is saved as a private config. An empty or missing login is saved as a
        // public config, with spaceId forced to null.
        if (config.login != null && (config.login?.length as Int) > 0) {
            Log.e(
                false,
                "AppAuthLocalRepo",
                "saveAuthentData-create or update config login=" +
                        "${config.login} spaceId=${config.spaceId}"
            )
            database.createOrUpdatePrivateAppConfig(config)
            // Read back only so the stored result can be logged.
            val dbConf = database.getAppConfig()
            Log.e(false, "AppAuthLocalRepo", "saveAuthentData-après sauvegarde en BDD=$dbConf ")
        } else {
            config.spaceId = null
            Log.e(
                false,
                "AppAuthLocalRepo",
                "saveAuthentData-update public config spaceId=${config.spaceId}"
            )
            database.updatePublicAppConfig(config)
        }

        // The user is saved only after the config write has completed.
        userAuth.user?.let {
            saveUserInfo(it)
        }
        Log.e(false,
            "AppAuthLocalRepo",
            "saveAuthentData-on renvoi $config"
        )
        // Returns the stored AppConfig; this.config itself is not changed by this method.
        return config
    }

    override suspend fun publicAuthenticate(): LiveData<Resource<AppAuthenticateResponse>> {
        TODO("not implemented")
    }

    override suspend fun authenticate(
        user: String,
        password: String
    ): LiveData<Resource<AppAuthenticateResponse>> {
        TODO("not implemented")
    }

    override suspend fun refreshToken(forceRefresh: Boolean): LiveData<Resource<AppAuthenticateResponse>> {
        TODO("not implemented")
    }

    override suspend fun subscribe(user: WSUser): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    override suspend fun userExternalSubscribe(
        type: FromNetworkEnum,
        token: String,
        secretToken: String,
        login: String
    ): LiveData<Resource<AppAuthenticateResponse>> {
        TODO("not implemented")
    }



    /**
     * Returns at once; the result is posted from localScope. Success true is posted whether or not
     * a session was found for login.
     */
    override suspend fun disconnect(login: String, finishCentral: Boolean): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()

        localScope.launch {
            val session = database.getSessionWithLogin(login)
             // A session is deleted only when it has both an id and a login.
             session?.let { iSession ->
                 if (iSession.id != null && iSession.login != null) {
                     database.deleteSession(iSession.id!!)
                 }
             }

            // Reloads whatever AppConfig the database now returns and moves its session into
            // config; if there is none, config keeps its old session.
            database.getAppConfig()?.let { it1 -> config.updateSession(it1.sessionMessage) }
            result.postValue(Resource.success(true))
        }
        return result
    }

    override suspend fun contactEnrollUser(
        contact: String,
        signature: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<InitEnrollResponse>> {
        TODO("not implemented")
    }

    override suspend fun authEnrollUser(
        contact: String,
        code: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<AppAuthenticateResponse>> {
        TODO("not implemented")
    }


    override suspend fun codeEnrollUser(
        contact: String,
        code: String,
        type: EnrollTypeEnum
    ): LiveData<Resource<AuthEnrollResponse>> {
        TODO("not implemented")
    }


    override suspend fun profileEnrollUser(
        token: String,
        contact: String,
        type: EnrollTypeEnum,
        user: WSUser
    ): LiveData<Resource<AppAuthenticateResponse>> {
        TODO("not implemented")
    }


    override suspend fun forgotPassword(user: String): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    override suspend fun changePass(
        login: String,
        newPass: String,
        code: String
    ): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    override suspend fun changeCurrentPwd(
        oldPass: String,
        newPass: String
    ): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    override suspend fun getSession(id: String): AppConfig? {
        return database.getSession(id)
    }

    /**
     * The returned LiveData is empty until the launched read posts the array.
     */
    override suspend fun getSessions(): LiveData<Resource<Array<AppConfig>>> {
        val result = MutableLiveData<Resource<Array<AppConfig>>>()
        localScope.launch {
            val sessions = database.getSessions()
            result.postValue(Resource.success(sessions))
        }
        return result
    }

    override suspend fun changeSessionUsed(id: String) {
        database.changeSessionUsed(id)
    }

    override suspend fun changeLangForSession(id: String, locale: String) {
        database.changeLangForSession(id, locale)
    }

    override suspend fun deleteSession(id: String): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    override suspend fun storeUserInfo(user: WSUser): LiveData<Resource<WSUser>> {
        TODO("not implemented")
    }

    override suspend fun saveUserInfo(user: WSUser) :Boolean {
        return this.database.saveUser(user)
    }

    /**
     * The lookup finishes inside this suspend call, but postValue still delivers the value to
     * observers later on the main thread. When no user is found, observers receive an error with
     * "No user".
     */
    override suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>> {
        val result: MutableLiveData<Resource<WSUser>> = MutableLiveData()
        database.getCurrentUser(config)?.let {
            result.postValue(Resource.success(it))
        } ?: run {
            result.postValue(Resource.error("No user"))
        }
        return result
    }

    override suspend fun getUserExist(login: String): LiveData<Resource<Boolean>> {
        TODO("not implemented")
    }

    /**
     * Deletes every stored session that has a login, then refreshes config from the remaining
     * AppConfig. The media directory and basePath are removed after that refresh, so both are
     * resolved from the refreshed config.
     */
    override suspend fun wipeAllData(ctx: Context): LiveData<Resource<Boolean>> {
        val result = MutableLiveData<Resource<Boolean>>()
        localScope.launch {

            val configs = database.getSessions()
            // Each session is looked up again by its login and deleted only when the lookup has
            // both an id and a login.
            configs.forEach { sessionConfig ->
                sessionConfig.login?.let { login ->
                    val session = database.getSessionWithLogin(login)
                    session?.let { iSession ->
                        if (iSession.id != null && iSession.login != null) {
                            database.deleteSession(iSession.id!!)
                        }
                    }
                }
            }

            database.getAppConfig()?.let { it1 -> config.updateSession(it1.sessionMessage) }
            ImageCacheHelper.clearLocalMediaDir(ctx, config)
            // A null basePath skips the removal; otherwise the whole directory tree under it is
            // deleted.
            config.basePath?.let { it1 -> File(it1).deleteRecursively() }
            result.postValue(Resource.success(true))
        }
        return result
    }


}
