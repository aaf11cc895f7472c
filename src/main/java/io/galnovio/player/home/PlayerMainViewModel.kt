package io.galnovio.player.home

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MediatorLiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.dataprovider.player.auth.PlayerAuthRepository
import io.galnovio.dataprovider.player.core.PlayerRepository
import io.galnovio.domain.WSUser
import io.galnovio.domain.player.Team
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

/**
 * Home view model that loads user and team data, tracks the selected menu and handles logout.
 * addObserver must run before anything else: it fetches the user and team LiveData once and binds
 * all four streams to the view's lifecycle. The first non-null user data triggers initViewModel,
 * which picks the starting menu. disconnect reads the login from the loaded user, so it does
 * nothing before that data arrives.
 */
class PlayerMainViewModel : ViewModel(), PlayerMainContract.ViewModel {
    /**
     * Ensures the starting menu is chosen only once per instance, even though each user emission
     * calls initViewModel.
     */
    private var isInit = false
    private var userLiveData: MutableLiveData<Resource<WSUser>>? = null
    private var teamsLiveData: MutableLiveData<Resource<Array<Team>>>? = null
    private val statsLiveData: MutableLiveData<PlayerMainContract.Stats> = MutableLiveData<PlayerMainContract.Stats>()
    private val disconnectLiveData: MediatorLiveData<Boolean> = MediatorLiveData()

    /**
     * Both repositories must be assigned before addObserver, or access throws
     * UninitializedPropertyAccessException.
     */
    lateinit var playerAuthRepository: PlayerAuthRepository
    lateinit var playerRepository: PlayerRepository


/**
 * Charge les données initiales
 * api => Favoris [PlayerRepository]
 */
    private fun initViewModel() {
        if (!isInit) {
            isInit = true
            viewModelScope.launch(Dispatchers.Main) {
                // With favourites the start is personal index 1 on MENU_PERSONAL_FAV; without them
                // it is index 0 on MENU_PERSONAL_APPS.
                if (playerRepository.haveFavApp()) {
                    updateMenu(true, 1, PlayerMainContract.MENU_PERSONAL_FAV)
                } else {
                    updateMenu(true, 0, PlayerMainContract.MENU_PERSONAL_APPS)
                }
            }
        }
    }

    override fun updateMenu(isPersonal: Boolean, index: Int, id: String) {
        val stats = PlayerMainContract.Stats()
        stats.isPersonalMenu = isPersonal
        stats.menuPosition = index
        stats.id = id
        // If several posts happen before the main thread runs, only the last Stats reaches the
        // view.
        statsLiveData.postValue(stats)
    }

    override fun disconnect() {
        // Does nothing if the user resource, its data or its login is null.
        userLiveData?.value?.data?.login?.let {
            viewModelScope.launch(Dispatchers.Main) {
                val data = playerAuthRepository.playerDisconnect(it)
                // The source is removed on its first emission, so only one result is forwarded; a
                // null emission ends it without posting.
                disconnectLiveData.addSource(data) { v ->
                    disconnectLiveData.removeSource(data)
                    if (v != null) {
                        disconnectLiveData.postValue(v.data)
                    }
                }
            }
        }
    }

    override fun addObserver(view: PlayerMainContract.View) {
        viewModelScope.launch(Dispatchers.Main) {

            // Later addObserver calls reuse the existing LiveData instead of fetching again.
            if (teamsLiveData == null) {
                teamsLiveData = playerAuthRepository.getTeamsList()
            }
            if (userLiveData == null) {
                userLiveData = playerAuthRepository.getUserInfo()

            }
            // Each call adds new observers. The view must be a LifecycleOwner, or the cast throws
            // ClassCastException.
            statsLiveData.observe(
                view as LifecycleOwner
            ) { stats ->
                if (stats == null) return@observe
                view.updateContentWithMenu(stats.isPersonalMenu, stats.menuPosition, stats.id)
            }
            userLiveData?.observe(
                view as LifecycleOwner
            ) { resource ->
                resource?.data?.let {
                    view.setUserInfo(it)
                    initViewModel()
                }
            }
            teamsLiveData?.observe(
                view as LifecycleOwner
            ) { resource ->
                val st = resource?.status
                val data = resource?.data
                // Data that arrives with LOADING status is shown as well as SUCCESS data; any
                // other status is ignored.
                if ((st === Status.SUCCESS || st === Status.LOADING) && data != null) {
                    view.setTeamInfo(data)
                }
            }
            disconnectLiveData.observe(view as LifecycleOwner) { b ->
                if (b == true) {
                    view.disconnected()
                }
            }
        }
    }

}
