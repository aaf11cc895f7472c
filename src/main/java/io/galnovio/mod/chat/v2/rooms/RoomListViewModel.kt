/*
 * A view model for a chat room list. It opens the chat database for its config, observes the rooms
 * with their last message, and turns connection and room-list events into a loading, result or
 * no-result state for the view. The view calls addObserver to bind to the room list, the
 * create-room flag and the state. It calls togglePause(false) to register for events and reconnect
 * under the owner name, and togglePause(true) to undo both. While registered, a matching
 * ROOM_LIST_RECEIVED event sets the final state after a two-second delay.
 */
package io.galnovio.mod.chat.v2.rooms

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.ChatProvider
import io.galnovio.mod.chat.network.EventChat
import io.galnovio.mod.chat.v2.dao.ChatDBManager
import io.galnovio.mod.chat.v2.dao.ChatDao
import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowWelcomeMessage
import io.galnovio.utils.event.message.UserSpaceHaveChanged

import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class RoomListViewModel(private val mChatConfig: ChatConfig) : ListRoomContract.ViewModel, ViewModel() {

    /**
     * Set to true once the room LiveData delivers a non-null list, and reset to false by a forced
     * refresh. setLoadingMode reads it to choose between SMALL_LOADING and BIG_LOADING.
     */
    private var alreadyLoad: Boolean = false
    private val canCreateRoom = MutableLiveData<Boolean>()
    private val stateLiveData = MutableLiveData<ListRoomContract.Stats>()
    internal var chatModel: ChatDao? = null
    // --------------------------------- Init du ViewModel --------------------------------------------------
    private var rooms: LiveData<List<RoomWithLastMess>>? = null

    init {

        Log.e(LOG_TAG, "######## nouveau viewmodel LIST")
        // Runs before any rooms have loaded, so alreadyLoad is false and the state starts at
        // BIG_LOADING.
        setLoadingMode()
        val db = ChatDBManager.getDb(mChatConfig)

        chatModel = db?.chatModel()
        // Without a DAO, rooms stays null, so addObserver never gets room updates and no refresh
        // is requested here.
        if (chatModel != null) {
            this.rooms = chatModel!!.findAllRoomsWithLastMess()
            Log.d(false, LOG_TAG, "init RoomListViewModel findAllRoomsWithLastMess : $rooms")
            // forceUpdate clears alreadyLoad, and silent skips setLoadingMode because the state
            // was already set above.
            refreshListRoom(true, true)

        } else {
            Log.e(false, LOG_TAG, "##############################")
            Log.e(false, LOG_TAG, "init RoomListViewModel Aucune BDD de trouvée !!!! db=$db chatModel=$chatModel")
            Log.e(false, LOG_TAG, "##############################")
        }
        Log.d(false, LOG_TAG, "init RoomListViewModel idDs=" + mChatConfig.id)
    }

    override fun addObserver(view: ListRoomContract.View) {
        ChatProvider.state()

        // The view must also be a LifecycleOwner, or this cast throws. The observers stop with
        // that lifecycle.
        canCreateRoom.observe(view as LifecycleOwner, Observer<Boolean> { aBoolean ->
            if (aBoolean != null) view.activateCanCreateRoom(aBoolean)
        })
        rooms?.observe(view as LifecycleOwner, Observer { list ->
            Log.d(false, LOG_TAG, "addObserver : roomChange : $list")
            // Only a null list gives NO_RESULT. An empty non-null list still gives RESULT and is
            // passed to showRooms.
            if (list == null) {

                stateLiveData.value = ListRoomContract.Stats.NO_RESULT
            } else {
                mChatConfig.galnovioConfig.isPlayer
                stateLiveData.value = ListRoomContract.Stats.RESULT
                alreadyLoad = true
                view.showRooms(list)
            }
        })

        stateLiveData.observe(view as LifecycleOwner, Observer { newStats ->
            if (newStats != null) {
                Log.d(false, LOG_TAG, "addObserver : stateChange : $newStats class=$this")
                view.setStats(newStats)
            }
        })
    }

    /**
     * Asks for the room list only if the chat is connected. While it is still connecting, it waits
     * for the later events. Otherwise it restarts the connection.
     */
    override fun refreshListRoom(forceUpdate: Boolean, silent: Boolean) {
        Log.d(false, LOG_TAG, "refreshListRoom : $forceUpdate")

        if (forceUpdate) {
            alreadyLoad = false
        }
        if (!silent) {
            setLoadingMode()
        }
        if (ChatProvider.isConnected(mChatConfig)) {
            Log.d(false, LOG_TAG, "refreshListRoom : Le chat est connecté : requestListRoom spaceId=" + mChatConfig.galnovioConfig.spaceId)
            ChatProvider.requestListRoom(mChatConfig)
        } else if (ChatProvider.isConnecting(mChatConfig)) {
            Log.d(false, LOG_TAG, "refreshListRoom : Le chat est en cours de connection, on attend..")
        } else {
            Log.d(false, LOG_TAG, "refreshListRoom : Le chat n'est pas connecté, on relance la connexion")
            // The owner name identifies this list to ChatProvider, and togglePause uses the same
            // name to disconnect.
            ChatProvider.reinitConnection(mChatConfig, owner)
        }
    }

    override fun togglePause(onPause: Boolean) {
        Log.d(false, LOG_TAG, "togglePause => onPause : $onPause")
        ChatProvider.state()
        ModuleManager.showLog(mChatConfig.galnovioConfig, LOG_TAG, "togglePause:$onPause")
        if (onPause) {
            // Unregistering stops both onEvent handlers from receiving events while paused.
            EventManager.unregisterComponent(this)
            ChatProvider.disconnect(mChatConfig, owner)
        } else {
            EventManager.registerComponent(this)
            // Reconnects each time the screen resumes, before checking the state. The checks after
            // it only log.
            ChatProvider.reinitConnection(mChatConfig, owner)

            if (ChatProvider.isConnected(mChatConfig)) {
                Log.d(false, LOG_TAG, "togglePause => already connected")

            } else if (ChatProvider.isConnecting(mChatConfig)) {
                Log.d(false, LOG_TAG, "togglePause => already connecting")
            }
        }
    }

    /**
     * The literal "ListRoom" followed by the config id, so each config gets its own connection
     * owner.
     */
    private val owner: String
        get() = "ListRoom" + mChatConfig.id

    @Subscribe
    fun onEvent(userSpaceHaveChanged: UserSpaceHaveChanged) {
        Log.d(false, LOG_TAG, "onEvent : UserSpaceHaveChanged : spaceId" + userSpaceHaveChanged.spaceId)
        EventManager.postEvent(ShowWelcomeMessage(false))
    }

    @Subscribe
    fun onEvent(action: EventChat) {
        Log.d(false, LOG_TAG, "onEvent : Action Chat : $action")
        // Events for another config only get logged.
        if (action.idDs == mChatConfig.id) {
            if (action.eventType == "ROOM_LIST_RECEIVED") {
                // Laisse le temps à la liste des rooms d'être prise en compte avant de mettre à jour l'état
                viewModelScope.launch {

                    // The delay runs in viewModelScope, so it is cancelled if the view model is
                    // cleared during the two seconds.
                    delay(2000)
                    Log.d(false, LOG_TAG, "onEvent : Action Chat currentState = " + stateLiveData.value)
                    // While still loading, a null or empty event list gives NO_RESULT. A non-empty
                    // list gives RESULT and a silent refresh that does not reset alreadyLoad.
                    if (stateLiveData.value == ListRoomContract.Stats.BIG_LOADING || stateLiveData.value == ListRoomContract.Stats.SMALL_LOADING) {
                        if (action.listRoom == null || action.listRoom!!.isEmpty()) {
                            stateLiveData.postValue(ListRoomContract.Stats.NO_RESULT)
                        } else {
                            stateLiveData.postValue(ListRoomContract.Stats.RESULT)
                            refreshListRoom(false, true)
                        }
                    } else if (stateLiveData.value != ListRoomContract.Stats.RESULT) {
                        if (chatModel != null) {
                            stateLiveData.postValue(ListRoomContract.Stats.RESULT)
                        }
                    }
                }

            } else if (action.eventType == "AUTHENTIFIED") {
                Log.d(false, LOG_TAG, "onEvent : AUTHENTIFIED => Normalement les rooms vont se raffraichir")
            }
        } else {
            Log.d(false, LOG_TAG, "onEvent : Action Chat pas la bonne config " + mChatConfig.id + " != " + action.idDs)
        }

    }

    /**
     * Returns null until updateCanCreateRoom has posted a value and it has been delivered.
     */
    override fun userCanCreateRoom(): Boolean? {
        return canCreateRoom.value
    }

    override fun updateCanCreateRoom(can: Boolean) {
        // postValue lets this be called off the main thread. Observers see the value on a later
        // main-thread pass.
        canCreateRoom.postValue(can)
    }

    override fun getListRoom() {
        Log.d(false, LOG_TAG, "getListRoom : do nothing ???")
    }

    override fun getMessage(messId: String): ChatMessageV2? {
        return chatModel?.getMessage(messId)
    }

    override fun onCleared() {
        Log.d(false, LOG_TAG, "onCleared")
        super.onCleared()
    }

    private fun setLoadingMode() {
        // Once rooms were loaded, SMALL_LOADING keeps the list shown; otherwise BIG_LOADING.
        if (alreadyLoad) {
            // Setting value directly means this must run on the main thread, unlike the postValue
            // calls in onEvent.
            stateLiveData.value = ListRoomContract.Stats.SMALL_LOADING
        } else {
            stateLiveData.value = ListRoomContract.Stats.BIG_LOADING
        }
    }

    companion object {
        // TAG is used for debugging purposes. Please use all caps.
        private const val LOG_TAG = "RoomListViewModel"
    }
}
