/*
 * Player application data is served by combining a local store and a remote service behind
 * PlayerRepository, with most calls wrapped in a NetworkBoundResource and exposed as LiveData.
 * Each anonymous resource supplies its own cache read, fetch decision, remote call and save step.
 * Event-bus messages about user connection and disconnection drive the saving of user data in a
 * private coroutine scope. One shared instance is kept in the companion object: building it
 * subscribes it to EventManager, and both destroyInstance and refreshConfig drop it, so the next
 * getInstance builds a fresh one.
 */
package io.galnovio.dataprovider.player.core

import androidx.lifecycle.LiveData

import io.galnovio.dataprovider.player.core.db.PlayerLocalRepo
import io.galnovio.dataprovider.player.core.ws.PlayerRemoteRepo
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UserConnectMessage
import io.galnovio.utils.event.message.UserDisconnectMessage
import io.galnovio.utils.event.message.UserPlayerDisconnectMessage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

/**
 * Constructing this class subscribes it to EventManager through the init block, so every instance
 * built keeps receiving events until it is unregistered.
 */
class PlayerRepo(
    val remote: PlayerRemoteRepo,
    val local: PlayerLocalRepo
) : PlayerRepository {
    /**
     * A SupervisorJob keeps one failed launch from cancelling the other coroutines or the scope
     * itself.
     */
    private val job: CompletableJob = SupervisorJob()
    /**
     * Putting the job in the context lets cancelJob cancel the launched children while leaving the
     * job usable for later launches.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Default + job
    private val repoScope = CoroutineScope(coroutineContext)

    //region Companion
    companion object {

        // This is the shared instance; destroyInstance and refreshConfig both reset it to null.
        private var instance: PlayerRepo? = null

        // When an instance is already cached, the arguments are ignored and the cached instance is
        // returned.
        @JvmStatic
        fun getInstance(remote: PlayerRemoteRepo, locale: PlayerLocalRepo): PlayerRepo =
            instance ?: PlayerRepo(remote, locale).also { instance = it }

        @JvmStatic
        fun destroyInstance() {
            // The instance is unregistered before its reference is dropped, so the event bus stops
            // delivering to it.
            instance?.let { EventManager.unregisterComponent(it) }
            instance = null
        }
    }
    //endregion

    init {
        EventManager.registerComponent(this@PlayerRepo)
    }

    //region Event Handler

    @Subscribe
    fun onEvent(event: UserPlayerDisconnectMessage) {
        // The instance unregisters first, then clears the local user, then refreshConfig drops the
        // singleton, so a later getInstance builds and registers a new repo.
        EventManager.unregisterComponent(this@PlayerRepo)
        disconnectLocalUserProcess()
        refreshConfig()
    }

    @Subscribe
    fun onEvent(event: UserConnectMessage) {
        // The save runs on the Default dispatcher, so the event handler returns without waiting
        // for it.
        repoScope.launch {
            saveUserForApps(event.projectId, event.login, event.firstName, event.lastName)
        }
    }

    @Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        repoScope.launch {
            // Only projectId is passed; the other arguments take the default values declared on
            // PlayerRepository.
            saveUserForApps(event.projectId)
        }
        // The finish signal is sent right after the save is launched, not after it completes, so
        // it can arrive before the save ends.
        EventManager.sendFinishProcess(event.processId)
    }
    //endregion

    //region Data
    override fun cancelJob() {
        // Only the children are cancelled; repoScope still accepts new launches afterwards.
        coroutineContext.cancelChildren()
    }

    override fun disconnectLocalUserProcess() {
        local.disconnectLocalUserProcess()
    }

    override fun refreshConfig() {
        local.refreshConfig()
        remote.refreshConfig()
        // The cached instance is dropped here without being unregistered from EventManager.
        instance = null
    }

    override suspend fun getOwnerApps(owner: String?): LiveData<Resource<Array<PlayerApplicationPreview>>> =
        object : NetworkBoundResource<Array<PlayerApplicationPreview>, Array<PlayerApplicationPreview>>() {
            override fun processResponse(response: Array<PlayerApplicationPreview>) = response
            override suspend fun saveCallResults(items: Array<PlayerApplicationPreview>) {
                // Owner apps are saved with the flag set to true, while the favourites path passes
                // false.
                local.saveListApp(items, true)
            }

            override fun shouldFetch(data: Array<PlayerApplicationPreview>?) = true
            override suspend fun loadFromDb() = local.getOwnerApps(owner)
            override suspend fun loadFromRemote() = remote.getOwnerApps(owner)
        }.build().asLiveData()

    override suspend fun getMyFavApps(): LiveData<Resource<Array<PlayerApplicationPreview>>> =
        object : NetworkBoundResource<Array<PlayerApplicationPreview>, Array<PlayerApplicationPreview>>() {
            override fun processResponse(response: Array<PlayerApplicationPreview>) = response
            // Apps are grouped by owner, and apps with a null owner are skipped; for example A(x),
            // B(y), C(x) gives two saves, [A, C] and [B], in HashMap order rather than input
            // order.
            override suspend fun saveCallResults(items: Array<PlayerApplicationPreview>) {
                // Group the apps by owner and save each group separately
                val tmpMap = HashMap<String, ArrayList<PlayerApplicationPreview>>()
                for (app in items) {
                    app.owner?.let {
                        var list = tmpMap[it]
                        if (list == null) {
                            list = ArrayList()
                        }
                        list.add(app)
                        tmpMap[it] = list
                    }
                }

                for ((_, value) in tmpMap) {
                    local.saveListApp(value.toTypedArray(), false)
                }
            }

            override fun shouldFetch(data: Array<PlayerApplicationPreview>?) = true
            override suspend fun loadFromDb() = local.getMyFavApps()
            override suspend fun loadFromRemote() = remote.getMyFavApps()
        }.build().asLiveData()

    override suspend fun setAppIsFavorite(
        applicationPreviewId: Long,
        isFavorite: Boolean
    ): LiveData<Resource<Boolean>> =
        object : NetworkBoundResource<Boolean, Boolean>() {
            override fun processResponse(response: Boolean) = response
            override suspend fun saveCallResults(items: Boolean) {
                // The requested isFavorite value is stored, not the Boolean the remote returned.
                local.setAppIsFavorite(applicationPreviewId, isFavorite)
            }

            override fun shouldFetch(data: Boolean?) = true
            // There is no cached value, so the result comes only from the remote call.
            override suspend fun loadFromDb(): Boolean? = null
            override suspend fun loadFromRemote() =
                remote.setAppIsFavorite(applicationPreviewId, isFavorite)
        }.build().asLiveData()

    override suspend fun setVersionIsDefault(projectId: Long, appId: Long): LiveData<Resource<Boolean>> =
        object : NetworkBoundResource<Boolean, Boolean>() {
            override fun processResponse(response: Boolean) = response
            override suspend fun saveCallResults(items: Boolean) {
                local.setVersionIsDefault(projectId, appId)
            }

            // loadFromRemote asks nothing of the back-end: only the local default version update
            // applies, once its answer is saved.
            override fun shouldFetch(data: Boolean?) = true
            override suspend fun loadFromDb(): Boolean? = null
            // The remote step returns success(true) without any network call.
            override suspend fun loadFromRemote() = Resource.success(true)
        }.build().asLiveData()

    /**
     * Unlike the other reads, this call goes straight to the local store with no LiveData wrapper.
     */
    override suspend fun haveFavApp() = local.haveFavApp()

    override suspend fun getApplicationWithId(appId: Long): LiveData<Resource<PlayerApplicationPreview>> =
        object : NetworkBoundResource<PlayerApplicationPreview, PlayerApplicationPreview>() {
            override fun processResponse(response: PlayerApplicationPreview) = response
            override suspend fun saveCallResults(items: PlayerApplicationPreview) {
            }

            // Because no fetch is made, the remote stub and the empty save never take part, and
            // the result is whatever the local store holds for appId.
            override fun shouldFetch(data: PlayerApplicationPreview?) = false
            override suspend fun loadFromDb() = local.getApplicationWithId(appId)
            override suspend fun loadFromRemote() = Resource.success<PlayerApplicationPreview>(null)
        }.build().asLiveData()

    override suspend fun getAppMediaPackage(
        projectId: Long,
        appId: Long
    ): LiveData<Resource<Boolean>> =
        object : NetworkBoundResource<Boolean, Boolean>() {
            override fun processResponse(response: Boolean) = response
            // Nothing is persisted; the media package result is only passed on to the caller.
            override suspend fun saveCallResults(items: Boolean) {
            }

            override fun shouldFetch(data: Boolean?) = true
            override suspend fun loadFromDb(): Boolean? = null
            override suspend fun loadFromRemote() = remote.getAppMediaPackage(projectId, appId)
        }.build().asLiveData()

    override suspend fun saveUserForApps(
        projectId: Long,
        login: String?,
        firstName: String?,
        lastName: String?
    ) {
        local.saveUserForApps(projectId, login, firstName, lastName)
    }
    //endregion
}
