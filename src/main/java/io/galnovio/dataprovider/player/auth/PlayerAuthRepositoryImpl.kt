/*
 * Puts a local and a remote PlayerAuthRepository behind one repository. Authentication,
 * forgotten-password and change-password calls go to the remote side, and user and team data are
 * read from and saved to the local side. Disconnect combines both sides. A remote authentication
 * counts as successful only after the user info and the response are saved locally. The companion
 * object caches the instance, and connect or disconnect events reset both sources and clear that
 * cache.
 */
package io.galnovio.dataprovider.player.auth

import androidx.lifecycle.LiveData
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import io.galnovio.dataprovider.utils.InvalidAuthentificationdException
import io.galnovio.dataprovider.utils.RemoteDataNotFoundException
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.PlayerAuthenticateResponse
import io.galnovio.domain.player.Team
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Result
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UserPlayerConnectMessage
import io.galnovio.utils.event.message.UserPlayerDisconnectMessage
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.withContext
import org.greenrobot.eventbus.Subscribe

class PlayerAuthRepositoryImpl(
        appExecutors: AppExecutors,
        private val local: PlayerAuthRepository,
        private val remote: PlayerAuthRepository) : PlayerAuthRepository {

    /**
     * A SupervisorJob keeps one failing child coroutine from cancelling the others that run in
     * this scope.
     */
    private val job = SupervisorJob()
    private val coroutineContext: CoroutineContext = appExecutors.default + job
    private val repoScope = CoroutineScope(coroutineContext)

    init {
        // Registration lets the two @Subscribe handlers below receive connect and disconnect
        // messages.
        EventManager.registerComponent(this)
    }

    override fun cancelJob() {
        local.cancelJob()
        remote.cancelJob()
        repoScope.coroutineContext.cancelChildren()
    }

    @Subscribe
    fun onEvent(event: UserPlayerConnectMessage) {
        // The instance unregisters before refreshConfig clears the cached singleton, so this
        // instance handles no later events.
        EventManager.unregisterComponent(this)
        refreshConfig()
    }

    @Subscribe
    fun onEvent(event: UserPlayerDisconnectMessage) {
        EventManager.unregisterComponent(this)
        refreshConfig()
    }

    /**
     * Callers that hold this reference can still use it, but the next getInstance call builds a
     * new instance.
     */
    override fun refreshConfig() {
        local.refreshConfig()
        remote.refreshConfig()
        destroyInstance()
    }

    /**
     * Any remote error becomes InvalidAuthentificationdException. A remote success whose local
     * save fails becomes RemoteDataNotFoundException. The connect event is posted only after both
     * saves succeed.
     */
    override suspend fun playerAuthenticate(user: String, password: String): Result<PlayerAuthenticateResponse> {
        val auth = remote.playerAuthenticate(user, password)

        return when (auth) {
            is Result.Success -> {
                val data = auth.data
                if (saveAuthentData(data)) {
                    EventManager.postEventPlayerConnect()
                    Result.Success(data)
                } else {
                    Result.Error(RemoteDataNotFoundException())
                }
            }
            is Result.Error -> {
                Result.Error(InvalidAuthentificationdException())
            }
        }
    }

    override suspend fun saveAuthentData(userAuth: PlayerAuthenticateResponse): Boolean {
        // The user!! call throws if the response has no user. The response is saved locally only
        // after the user info is saved.
        return if (saveUserInfo(userAuth.user!!, userAuth.teams)) {
            local.saveAuthentData(userAuth)
        } else {
            false
        }
    }

    override suspend fun playerForgotPassword(user: String): LiveData<Resource<Boolean>> {
        return remote.playerForgotPassword(user)
    }

    override suspend fun playerChangePassword(user: String, code: String, newPassword: String): LiveData<Resource<Boolean>> {
        return remote.playerChangePassword(user, code, newPassword)
    }

    override suspend fun playerDisconnect(login: String): LiveData<Resource<Boolean>> {
        // Both LiveData objects are obtained here, but the local one is observed only after the
        // remote one succeeds.
        return withContext(coroutineContext) {
            val localData = local.playerDisconnect(login)
            val remoteData = remote.playerDisconnect(login)

            val deleteStatus = MediatorLiveData<Resource<Boolean>>()

            // The local result is only forwarded once the remote disconnect has succeeded
            deleteStatus.addSource(remoteData) { result ->
                deleteStatus.removeSource(remoteData)
                // Only the first remote value is examined, because its source is removed at once.
                // Anything else, such as SUCCESS with false or an error, is passed on unchanged.
                if (result?.status == Status.SUCCESS && result.data == true) {
                    // The disconnect event is posted before the local result arrives.
                    EventManager.postEventPlayerDisconnect()
                    deleteStatus.addSource(localData) { localResult ->
                        deleteStatus.removeSource(localData)
                        deleteStatus.value = localResult
                    }
                } else {
                    deleteStatus.value = result
                }
            }

            deleteStatus
        }
    }

    override suspend fun saveUserInfo(wSUser: WSUser, teams: List<Team>): Boolean {
        return local.saveUserInfo(wSUser, teams)
    }

    override suspend fun getUserInfo(): MutableLiveData<Resource<WSUser>> {
        return local.getUserInfo()
    }

    override suspend fun getTeamsList(): MutableLiveData<Resource<Array<Team>>> {
        return local.getTeamsList()
    }

    companion object {
        private var instance: PlayerAuthRepository? = null

        /**
         * An existing instance is returned as it is, and the arguments are ignored. The parameters
         * come in remote-then-local order and are swapped into the constructor's local-then-remote
         * order.
         */
        @JvmStatic
        fun getInstance(
                appExecutors: AppExecutors,
                remoteDataSource: PlayerAuthRepository,
                localDataSource: PlayerAuthRepository
        ): PlayerAuthRepository =
                instance ?: PlayerAuthRepositoryImpl(appExecutors, localDataSource, remoteDataSource).apply { instance = this }

        @JvmStatic
        fun destroyInstance() {
            instance = null
        }
    }
}
