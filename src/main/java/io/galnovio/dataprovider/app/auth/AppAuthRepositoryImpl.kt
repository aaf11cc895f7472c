/*
 * Combines a local and a remote AppAuthRepository behind one facade: config, session and cached
 * user data go through the local source, network calls go to the remote one, and results needing
 * follow-up work are wrapped in MediatorLiveData that react to the remote emission. One shared
 * instance is kept in the companion; it registers with EventManager when built, answers app change
 * and clean events, and unregisters itself on clean. Config changes update the local source before
 * compatLegacy, which reads appId back from it. Background work runs in repoScope on the UI
 * context, which cancelJob can stop without closing the scope.
 */
package io.galnovio.dataprovider.app.auth

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import com.galnovio.dataprovider.DataProvider
import io.galnovio.dataprovider.common.response.AuthEnrollResponse
import io.galnovio.dataprovider.common.response.InitEnrollResponse
import io.galnovio.domain.AppConfig
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ChangeAppMessage
import io.galnovio.utils.event.message.CleanAppMessage
import io.galnovio.utils.event.message.model.PlayerSessionMessage
import io.galnovio.utils.event.message.model.SessionMessage
import io.galnovio.utils.event.sessionMessage
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

class AppAuthRepositoryImpl(
        appExecutors: AppExecutors,
        internal val local: AppAuthRepository,
        private val remote: AppAuthRepository
) : AppAuthRepository {


    /**
     * A SupervisorJob, so one failed child coroutine does not cancel the others or the scope;
     * cancelJob cancels only its children, so repoScope stays usable afterwards.
     */
    private val job = SupervisorJob()
    /**
     * Used for repoScope and as the target of the withContext calls below; because it carries job,
     * those blocks run as children of job rather than of the caller, so cancelJob reaches them
     * too.
     */
    private val coroutineContext = appExecutors.uiContext + job
    internal val repoScope = CoroutineScope(coroutineContext)

    companion object {

        // @Volatile makes the write in initInstance visible to the unlocked first read on other
        // threads.
        @Volatile
        private var sharedInstance: AppAuthRepositoryImpl? = null
        private val initInstanceLock = Object()

        fun initInstance(
                appExecutors: AppExecutors,
                remoteDataSource: AppAuthRepository,
                localDataSource: AppAuthRepository
        ) = sharedInstance ?: synchronized(initInstanceLock) {
            // The constructor takes local first and remote second, the reverse of this function's
            // parameters. The null check is repeated inside the lock, so only one instance is built.
            sharedInstance ?: AppAuthRepositoryImpl(appExecutors, localDataSource, remoteDataSource).also {
                sharedInstance = it
            }
        }


        // Returns null before initInstance runs and after destroyInstance.
        fun getInstance(): AppAuthRepositoryImpl? {
            return sharedInstance
        }

        // Only drops the reference; it neither cancels work nor unregisters from EventManager,
        // which the CleanAppMessage handler does itself.
        fun destroyInstance() {
            sharedInstance = null
        }
    }

    init {
        // Registration lets the @Subscribe handlers below receive events; the instance stays
        // registered until a CleanAppMessage arrives.
        EventManager.registerComponent(this)
    }

    @Subscribe
    fun onEvent(event: ChangeAppMessage) {
        // Applied before the poster goes on: the catalogue starts the app's splash right after, which reads the config.
        runBlocking {
            // runBlocking holds the posting thread until changeAppId has updated local, the legacy
            // DataProvider and remote.
            val config = changeAppId(
                    event.projectId,
                    event.appId,
                    event.secret,
                    event.basePath,
                    event.playerSessionMessage
            )
            // changeAppId posts no config change itself, unlike refreshConfig, so the new config's
            // session message is posted here.
            EventManager.postConfigChange(config.getSessionMessage())
        }
    }

    @Subscribe
    @Throws(InterruptedException::class)
    fun onEvent(event: CleanAppMessage) {
        // Order matters: running children are cancelled before the data sources are cleaned, and
        // the singleton is cleared after them so the next initInstance builds a fresh repository. This
        // instance then leaves EventManager, so only the next one handles later events.
        cancelJob()
        clean()
        destroyInstance()
        EventManager.unregisterComponent(this)

    }

    @Throws(InterruptedException::class)
    override fun clean() {
        local.clean()
        remote.clean()
    }

    /**
     * The callback is optional: it is wrapped in a non-null lambda, so a null function still gives
     * postConfigChange a callback that does nothing.
     */
    override fun refreshConfig(sessionMessage: SessionMessage, function: (() -> Unit)?) {
        local.refreshConfig(sessionMessage)
        remote.refreshConfig(sessionMessage)
        // Must come after local.refreshConfig, since compatLegacy reads appId from local's
        // currentConfig.
        compatLegacy()
        EventManager.postConfigChange(sessionMessage, { function?.invoke() })
    }

    override suspend fun changeAppId(
            projectId: Long,
            appId: Long,
            secret: String?,
            basePath: String?,
            playerSessionMessage: PlayerSessionMessage?
    ): IConfig {
        val config = local.changeAppId(projectId, appId, secret, basePath, playerSessionMessage)
        // Runs after local has switched, so the legacy DataProvider is reinitialised with the new
        // appId; remote then gets that new config's session message.
        compatLegacy()
        remote.refreshConfig(config.getSessionMessage())
        return config
    }

    private fun compatLegacy() {
        // compatibility old Core api's
        DataProvider.getInstance().reinit(currentConfig.appId)
    }


    override fun cancelJob() {
        repoScope.coroutineContext.cancelChildren()
    }

    /**
     * Always read from local; remote never supplies the config here.
     */
    override val currentConfig: IConfig
        get() = local.currentConfig

    override suspend fun saveAuthentData(userAuth: AppAuthenticateResponse): AppConfig? {
        return local.saveAuthentData(userAuth)
    }

    override suspend fun publicAuthenticate(): LiveData<Resource<AppAuthenticateResponse>> {
        return remote.publicAuthenticate().mediatorAuthProcess()
    }

    override suspend fun authenticate(user: String, password: String): LiveData<Resource<AppAuthenticateResponse>> {
        // Passes a no-op block where the other auth calls leave the default null.
        return remote.authenticate(user, password)
                .mediatorAuthProcess { _, _, _, _ -> }
    }

    override suspend fun refreshToken(forceRefresh: Boolean): LiveData<Resource<AppAuthenticateResponse>> {
        return remote.refreshToken(forceRefresh).mediatorAuthProcess()
    }

    override suspend fun subscribe(user: WSUser): LiveData<Resource<Boolean>> {
        return remote.subscribe(user)
    }

    override suspend fun userExternalSubscribe(type: FromNetworkEnum, token: String, secretToken: String, login: String): LiveData<Resource<AppAuthenticateResponse>> {
        return remote.userExternalSubscribe(type, token, secretToken, login).mediatorAuthProcess()
    }

    /**
     * Switches to the UI context under job and delegates to the mediatorAuthProcess overload that
     * takes this repository.
     */
    private suspend fun LiveData<Resource<AppAuthenticateResponse>>.mediatorAuthProcess(block: ((projectId: Long?, appId: Long?, login: String?, secret: String?) -> Unit)? = null): LiveData<Resource<AppAuthenticateResponse>> {
        return withContext(coroutineContext) { mediatorAuthProcess(this@AppAuthRepositoryImpl, block = block) }
    }

    override suspend fun disconnect(login: String, finishCentral: Boolean): MutableLiveData<Resource<Boolean>> {
        return withContext(coroutineContext) {


            // Both disconnect LiveData objects are requested at once; localDisconnect is only
            // handed on to disconnectOnSuccess after remote reports SUCCESS.
            val remoteDisconnect = remote.disconnect(login)
            val localDisconnect = local.disconnect(login)
            // A MediatorLiveData observes its sources only while it has an active observer, so
            // nothing below runs until the caller observes the result.
            val mediatorLiveData = MediatorLiveData<Resource<Boolean>>()
            mediatorLiveData.addSource(remoteDisconnect) { response ->
                response?.let {
                    // Null emissions are ignored; SUCCESS launches disconnectOnSuccess in
                    // repoScope, and every other status is forwarded unchanged.
                    when (response.status) {
                        Status.SUCCESS -> repoScope.launch {
                            disconnectOnSuccess(mediatorLiveData, localDisconnect, this@AppAuthRepositoryImpl, finishCentral)
                        }
                        else -> mediatorLiveData.postValue(it)
                    }
                }
            }
            return@withContext mediatorLiveData
        }
    }

    /**
     * Only the enrol steps that return an auth response go through mediatorAuthProcess; this one
     * and codeEnrollUser are passed straight through.
     */
    override suspend fun contactEnrollUser(contact: String, signature: String, type: EnrollTypeEnum): LiveData<Resource<InitEnrollResponse>> {
        return remote.contactEnrollUser(contact, signature, type)
    }

    override suspend fun codeEnrollUser(contact: String, code: String, type: EnrollTypeEnum): LiveData<Resource<AuthEnrollResponse>> {
        return remote.codeEnrollUser(contact, code, type)
    }

    override suspend fun authEnrollUser(contact: String, code: String, type: EnrollTypeEnum): LiveData<Resource<AppAuthenticateResponse>> {
        return remote.authEnrollUser(contact, code, type).mediatorAuthProcess()

    }

    override suspend fun profileEnrollUser(token: String, contact: String, type: EnrollTypeEnum, user: WSUser): LiveData<Resource<AppAuthenticateResponse>> {
        return remote.profileEnrollUser(token, contact, type, user)
                .mediatorAuthProcess()
    }

    /**
     * Password and account calls go straight to remote with no follow-up processing.
     */
    override suspend fun forgotPassword(user: String): LiveData<Resource<Boolean>> {
        return remote.forgotPassword(user)
    }

    override suspend fun changePass(login: String, newPass: String, code: String): LiveData<Resource<Boolean>> {
        return remote.changePass(login, newPass, code)
    }

    override suspend fun changeCurrentPwd(oldPass: String, newPass: String): LiveData<Resource<Boolean>> {
        return remote.changeCurrentPwd(oldPass, newPass)
    }

    /**
     * Session lookups and edits are served by local only.
     */
    override suspend fun getSession(id: String): AppConfig? {
        return local.getSession(id)
    }

    override suspend fun getSessions(): LiveData<Resource<Array<AppConfig>>> {
        return local.getSessions()
    }

    override suspend fun changeSessionUsed(id: String) {
        local.changeSessionUsed(id)
    }

    override suspend fun changeLangForSession(id: String, locale: String) {
        local.changeLangForSession(id, locale)
    }

    /**
     * Returns the mediator at once while the work runs in repoScope and fills it later. Example:
     * deleting session B while A is in use switches to B, waits, disconnects B remotely, and on
     * failure switches back to A.
     */
    override suspend fun deleteSession(id: String): LiveData<Resource<Boolean>> {
        val mediator = MediatorLiveData<Resource<Boolean>>()
        repoScope.launch {
            val current = currentConfig
            val loginToDisconnect = getSession(id)
            val userLogin = loginToDisconnect?.login
            // A missing session, or one without a login, posts an error with data false and
            // re-applies the current config unchanged.
            if (loginToDisconnect == null || userLogin == null) {
                mediator.postValue(Resource.error("No Login", data = false))
                refreshConfig(current.getSessionMessage())
            } else {
                // The session in use is kept as it is now, before the switch, for a failed disconnect.
                val currentSession = current.getSessionMessage()
                // switch to the session being deleted, then wait before disconnecting it
                refreshConfig(loginToDisconnect.sessionMessage)
                // toMillis on a millisecond value returns it as is, so the wait is 500 ms.
                val delayMessage = TimeUnit.MILLISECONDS.toMillis(500L)
                delay(delayMessage)

                // Remote was just refreshed with the deleted session's message, so this disconnect
                // acts on that session.
                val remoteDisconnect = remote.disconnect(userLogin)
                mediator.addSource(remoteDisconnect) { response ->
                    if (response?.status == Status.SUCCESS) {
                        // Removing the source first keeps a later SUCCESS from launching the
                        // cleanup a second time.
                        mediator.removeSource(remoteDisconnect)
                        repoScope.launch { deleteSessionCleanup(mediator, this@AppAuthRepositoryImpl, userLogin) }
                    } else if (response != null) {
                        // Any other non-null status restores the session saved before the switch
                        // and is forwarded to the caller.
                        refreshConfig(currentSession)
                        mediator.postValue(response)
                    }

                }
            }
        }
        return mediator

    }

    override suspend fun storeUserInfo(user: WSUser): LiveData<Resource<WSUser>> {
        return withContext(coroutineContext) {
            val storeProfile = MediatorLiveData<Resource<WSUser>>()
            val remoteStore = remote.storeUserInfo(user)
            // The source is removed on its first value, so only that one emission is forwarded.
            storeProfile.addSource(remoteStore) { profilRes ->
                storeProfile.removeSource(remoteStore)
                profilRes.data?.let {
                    // Caching runs in repoScope and is not awaited, so the result is posted
                    // without waiting for it.
                    repoScope.launch { storeUserInfoCache(this@AppAuthRepositoryImpl, it) }
                }
                storeProfile.postValue(profilRes)
            }
            return@withContext storeProfile
        }
    }

    override suspend fun saveUserInfo(user: WSUser): Boolean {
        return local.saveUserInfo(user)
    }

    override suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>> {
        return local.getUserInfo()
    }

    override suspend fun getUserExist(login: String): LiveData<Resource<Boolean>> {
        return remote.getUserExist(login)
    }

    /**
     * Wiping is delegated to local alone; remote is not called.
     */
    override suspend fun wipeAllData(ctx: Context): LiveData<Resource<Boolean>> {
        return local.wipeAllData(ctx)
    }
}
