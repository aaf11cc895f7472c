/*
 * Binds one chat room's local database data, the room row and its messages with users, to a view,
 * and drives network refreshes and sends through ChatProvider. The constructor opens the DAO from
 * ChatDBManager and keeps LiveData for the room and its messages; when no database is available it
 * asks ChatProvider to reconnect instead. addObserver must then be called with the view, which has
 * to be a LifecycleOwner. Its observers turn database changes into Stats values on stateLiveData
 * and into update requests, and removeObserver detaches them again. While registered with
 * EventManager, chat events reach onEvent, and togglePause registers, unregisters, connects and
 * disconnects in step with the view.
 */
package io.galnovio.mod.chat.v2.roomdetail

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.ChatProvider
import io.galnovio.mod.chat.network.EventChat
import io.galnovio.mod.chat.v2.dao.ChatDBManager
import io.galnovio.mod.chat.v2.dao.ChatDao
import io.galnovio.mod.chat.v2.dao.ChatDatabase
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.mod.chat.v2.model.bean.MessageWithUser
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.liveData.observeOnce

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

/**
 * roomId is reassigned by refreshRoomId, and refreshListMessage treats the value "-1" as no room.
 */
class RoomDetailViewModel(private val mChatConfig: ChatConfig, private var roomId:String):ViewModel(),
    RoomDetailContract.ViewModel{

    companion object{ private const val LOG_TAG = "RoomDetailViewModel"}
    /**
     * Becomes true once a non-empty message list has been shown, so later loading uses
     * SMALL_LOADING instead of BIG_LOADING; a forced refreshListMessage resets it.
     */
    private var alreadyLoad  = false
    /**
     * Set by autoCreateIfNeed and cleared just before createRoom runs, so one call can create at
     * most one room.
     */
    internal var createOnce = false
    /**
     * Single channel of Stats to the view; background code writes it with postValue, while
     * main-thread code and setLoadingMode set value directly.
     */
    private val stateLiveData = MutableLiveData<RoomDetailContract.Stats>()
    private var chatModel: ChatDao? = null
    /**
     * room and messages stay null when no DAO was found, and every use goes through ?., so
     * observing and auto-creation then do nothing until refreshRoomId succeeds.
     */
    private var room : LiveData<ChatRoomV2>? = null
    private var messages : LiveData<List<MessageWithUser>>? = null

    init {
        Log.d(false, LOG_TAG, "init ViewModel for roomId=$roomId")
        // setLoadingMode launches on Main, so the loading state is applied after init returns, not
        // synchronously.
        setLoadingMode()
        val db: ChatDatabase? = ChatDBManager.getDb(mChatConfig)
        chatModel = db?.chatModel()
        if( chatModel != null) {
            room = chatModel?.getRoom(roomId)
            messages = chatModel?.findAllMessWithUser(roomId)
        }else{
            Log.e(false, LOG_TAG, "init chatModel is null for roomId=$roomId idDs=${mChatConfig.id} => $mChatConfig")
            ChatProvider.reinitConnection(mChatConfig, getOwner())
        }
        Log.d(false, LOG_TAG, "init RoomDetailViewModel idDs=${mChatConfig.id}")
    }

    /**
     * Replaces the room and messages LiveData references, but observers already attached by
     * addObserver stay on the previous objects until addObserver is called again.
     */
    override fun refreshRoomId(newRoomId: String) {
        this.roomId =  newRoomId
        Log.d(false, LOG_TAG, "refreshRoomId ViewModel for roomId=$newRoomId")
        val db: ChatDatabase? = ChatDBManager.getDb(mChatConfig)
        chatModel = db?.chatModel()
        if (chatModel != null) {
            room = chatModel?.getRoom(roomId)
            messages = chatModel?.findAllMessWithUser(roomId)
            Log.d(false, LOG_TAG, "refreshRoomId ViewModel room=${room?.value} messages=${messages?.value}")

        } else {
            Log.e(false, LOG_TAG,
                "refreshRoomId chatModel is null for roomId=$roomId db=${db}")
        }
    }

    override fun removeObserver(view: RoomDetailContract.View) {
        Log.d(false, LOG_TAG,"removeObserver")
        // The casts throw ClassCastException if the view is not a LifecycleOwner.
        messages?.removeObservers(view as LifecycleOwner)
        room?.removeObservers(view as LifecycleOwner)
        stateLiveData.removeObservers(view as LifecycleOwner)
        EventManager.unregisterComponent(this)
    }
    override fun addObserver(view: RoomDetailContract.View) {
        Log.d(false, LOG_TAG,"addObserver")
        ChatProvider.state()
        EventManager.registerComponent(this)

        // A non-empty list marks the screen as loaded and shows the messages; an empty or null
        // list only posts NO_RESULT, and alreadyLoad keeps its previous value.
        messages?.observe(view as LifecycleOwner, {
                messageList ->
            Log.d(false, LOG_TAG,"addObserver : roomChange list message: nbMessage = ${messageList?.size}")
            if (messageList != null && messageList.isNotEmpty()) {
                Log.d(false, LOG_TAG,"addObserver : roomChange state RESULT")

                stateLiveData.postValue(RoomDetailContract.Stats.RESULT)
                alreadyLoad = true
                view.showMessages(messageList)

            } else {
                Log.d(false, LOG_TAG,"addObserver : roomChange state NO_RESULT")
                stateLiveData.postValue(RoomDetailContract.Stats.NO_RESULT)
            }
        })
        // Picks the refresh mode: with no lastRequestRealm, or with unread messages, it requests a
        // full update (null last id). Otherwise, if lastReadTimestamp is older than lastTimestamp,
        // it asks for an incremental update from the local last id, and only when that id differs
        // from the room's lastIdMessage.
        room?.observe(view as LifecycleOwner, { roomDetail ->
            Log.d(false, LOG_TAG,"addObserver : roomChange  detail RoomName=${roomDetail?.dialogName}  lastCheck=${roomDetail?.lastRequestRealm} detail=$roomDetail")
            val lastCheck = roomDetail?.lastRequestRealm
            if (lastCheck != null) {
                // The !! operators throw if unreadCount, lastReadTimestamp or lastTimestamp is
                // null while lastRequestRealm is set.
                if (roomDetail?.unreadCount!! <= 0 ) {
                    if (  roomDetail?.lastReadTimestamp!! < roomDetail?.lastTimestamp!!) {

                        // getLastId runs on the IO dispatcher, so the comparison and request
                        // happen after this observer has returned.
                        viewModelScope.launch(Dispatchers.IO) {
                            val dernierId = ChatProvider.getLastId(mChatConfig, roomId)
                            Log.d(false, LOG_TAG,
                                "addObserver : roomChange  on force le refresh des messages (dernier local=$dernierId)")
                            if (dernierId != roomDetail.lastIdMessage) {
                                ChatProvider.requestUpdateRoom(mChatConfig, roomId, dernierId)
                            }


                        }
                    }

                } else { //Y a des messages non lus du coup on force le refresh
                    Log.d(false, LOG_TAG,
                        "addObserver : roomChange  on force le refresh des messages")
                    ChatProvider.requestUpdateRoom(mChatConfig, roomId, null)
                }

            }else{
                Log.d(false, LOG_TAG, "addObserver : roomChange  on force le refresh des messages")
                ChatProvider.requestUpdateRoom(mChatConfig, roomId, null)
            }
            // haveMessage is null while the message list has no value yet. In that case NO_RESULT
            // is posted only if the last check was under 1000 ms ago: lastCheck = now - 500 gives
            // 500 and posts it. A missing lastCheck gives 6,000,000 ms (100 minutes), so nothing
            // is posted.
            val haveMessage = messages?.value?.isNotEmpty()
            val now = System.currentTimeMillis()
            val timeBetween = if(lastCheck != null)  now - lastCheck else 100*60*1000L
            Log.d(false, LOG_TAG,"addObserver : roomChange  haveMessage=$haveMessage lastCheck=$lastCheck now=$now timeBetween=$timeBetween")
            if (haveMessage == true ) {
                stateLiveData.postValue(RoomDetailContract.Stats.RESULT)
            }
            else if( haveMessage ==false) {
                stateLiveData.postValue(RoomDetailContract.Stats.NO_RESULT)
            }
            else{
                if(timeBetween < 1000)
                    stateLiveData.postValue(RoomDetailContract.Stats.NO_RESULT)
            }
            roomDetail?.dialogName?.let {  view.setTitle(it) }
            // The third argument is true unless isDisableReply is true; a null room or null flag
            // gives false.
            view.setRoomRight(roomDetail?.dialogName, false, roomDetail?.isDisableReply?.not() ?: false )

        })

        stateLiveData.observe(view as LifecycleOwner, {
                state ->
            if (state != null) {
                view.setStats( state)
            }
        })
    }

    /**
     * Pausing unregisters from events and drops this owner's connection. Resuming registers again
     * and reconnects, and asks for the room list only if already connected; that list later
     * arrives in onEvent as ROOM_LIST_RECEIVED.
     */
    override fun togglePause( onPause: Boolean) {
      Log.d(false, LOG_TAG, "togglePause => onPause : $onPause")
      ChatProvider.state()
      ModuleManager.showLog(mChatConfig.galnovioConfig,LOG_TAG, "togglePause:$onPause" )
      if (onPause) {
          EventManager.unregisterComponent(this)
          ChatProvider.disconnect(mChatConfig, getOwner())
      } else {
          EventManager.registerComponent(this)
          ChatProvider.reinitConnection(mChatConfig, getOwner())
          if (ChatProvider.isConnected(mChatConfig)) {
              Log.d(false, LOG_TAG, "togglePause => already connected")
              ChatProvider.requestListRoom(mChatConfig)
          } else if (ChatProvider.isConnecting(mChatConfig)) {
              Log.d(false, LOG_TAG, "togglePause => already connecting")
          }
      }
  }
    /**
     * Owner key passed to ChatProvider, built from "Detail" and the config id.
     */
    private fun getOwner():String{
            return "Detail"+mChatConfig.id}
    /**
     * Watches the room row once. If the row does not exist, it creates a room with the single
     * given user, sends the optional text into it, and then tells the view the new room id on
     * Main. With room null, nothing happens.
     */
    override fun autoCreateIfNeed(view: RoomDetailContract.View, userId: String, messageToSend: String?) {
        createOnce =true;
        room?.let {
            room!!.observeOnce { roomDetail ->
                Log.d(false, LOG_TAG, "autoCreateIfNeed : $roomDetail  createOnce=$createOnce")
                if(roomDetail == null && createOnce) {
                    viewModelScope.launch {
                        createOnce =false;
                        val roomCreated = ChatProvider.createRoom(mChatConfig, arrayOf(userId))
                        Log.d(false, LOG_TAG, "autoCreateIfNeed roomCreated= $roomCreated")
                        if (roomCreated != null) {
                            if(messageToSend != null) {
                                Log.d(false, LOG_TAG, "autoCreateIfNeed envoi du message $messageToSend sur = $roomCreated")
                                ChatProvider.sendMessage(mChatConfig, roomCreated, messageToSend, "TEXT")
                            }
                            viewModelScope.launch(Dispatchers.Main) {
                                view.refreshRoomId(roomCreated)
                            }
                        }else{
                            Log.e(LOG_TAG, "Erreur lors de la creation de la room")
                        }
                    }
                }
            }
        }
    }
    /**
     * A forced refresh resets alreadyLoad and asks for the whole room (null last id); otherwise
     * only messages after the local last id are requested. When not connected, it waits 200 ms,
     * reconnects and shows BIG_LOADING.
     */
    override fun refreshListMessage( force:Boolean) {
            Log.d(false, LOG_TAG,"refreshListMessage : force=${force}")
            if(roomId == "-1"){
                Log.d(false, LOG_TAG,"refreshListMessage : roomId inexistant")
                return
            }
            if (force) {
                alreadyLoad = false
            }

            setLoadingMode()

            if (ChatProvider.isConnected(mChatConfig)) {
                viewModelScope.launch(Dispatchers.IO) {
                    Log.d(false, LOG_TAG,"refreshListMessage : Le chat est connecté : requestListMessage for " + roomId)
                    var dernierId: String? = null
                    if(!force) {
                        dernierId =    ChatProvider.getLastId(mChatConfig, roomId)
                        Log.d(false, LOG_TAG,"refreshListMessage : LastId=$dernierId for roomdI=$roomId")
                    }
                    ChatProvider.requestUpdateRoom(mChatConfig, roomId, dernierId)
                }
            } else {
                Log.d(false, LOG_TAG, "refreshListMessage : Le chat n'est pas connecté")
                viewModelScope.launch {
                    delay(200)
                    ChatProvider.reinitConnection(mChatConfig, getOwner())
                    stateLiveData.postValue(RoomDetailContract.Stats.BIG_LOADING)

                }
            }
        }

    override fun getListMessage() {
        Log.d(false, LOG_TAG, "getListMessage : do nothing here !! ")
        Log.d(LOG_TAG, "getListMessage RoomName=${room?.value?.dialogName} nbMessage = ${messages?.value?.size}")
    }

    /**
     * Sets value directly on the error path, so it must be called on the main thread; the same
     * holds for sendPicture.
     */
    override fun sendMessage(message: String) {

        if (ChatProvider.isConnected(mChatConfig)) {
            Log.d(false, LOG_TAG,"sendMessage : Le chat est connecté : requestListMessage")
            ChatProvider.sendMessage(mChatConfig, roomId, message, "TEXT")
        } else {
            Log.d(false, LOG_TAG, "sendMessage : Le chat n'est pas connecté")
            ChatProvider.reinitConnection(mChatConfig, getOwner())
            stateLiveData.value = RoomDetailContract.Stats.NETWORK_ERROR
        }
    }

    override fun sendPicture( imageBase64:String) {

        if (ChatProvider.isConnected(mChatConfig)) {
            Log.d(false, LOG_TAG,"sendPicture : Le chat est connecté : requestListMessage")
            ChatProvider.sendMessage(mChatConfig, roomId, "imageB64://$imageBase64", "IMAGE")
        } else {
            Log.d(false, LOG_TAG, "sendPicture : Le chat n'est pas connecté")
            ChatProvider.reinitConnection(mChatConfig, getOwner())
            stateLiveData.value = RoomDetailContract.Stats.NETWORK_ERROR
        }
    }

    override fun setUserTypingState(typing: Boolean) {
            if (typing) {
                ChatProvider.sendStartEditing(mChatConfig, roomId)
            } else {
                ChatProvider.sendStopEditing(mChatConfig, roomId)
            }
        }

        override fun setMessagesRead(onlyDistant : Boolean) {
            ChatProvider.setMessagesRead(mChatConfig, roomId, onlyDistant)
        }

    /**
     * The choice between the two loading states depends on alreadyLoad at the moment the coroutine
     * runs on Main.
     */
    private fun setLoadingMode(){
        viewModelScope.launch(Dispatchers.Main) {
            if(alreadyLoad) {
                stateLiveData.value = RoomDetailContract.Stats.SMALL_LOADING
            }else{
                stateLiveData.value = RoomDetailContract.Stats.BIG_LOADING
            }
        }
    }

    /**
     * Ignores events whose idDs differs from this config. Once a room list arrives, it waits 200
     * ms and rebuilds the LiveData if room is still null. It only settles the state while a
     * loading state is showing, so an existing RESULT, NO_RESULT or NETWORK_ERROR is not
     * overwritten.
     */
    @Subscribe
    fun onEvent(event : EventChat) {
        Log.d(false, LOG_TAG, "onEvent : Action Chat : $event instance=${this@RoomDetailViewModel}")
        if (event.idDs == mChatConfig.id) {

            if (event.eventType == "ROOM_LIST_RECEIVED") {
                viewModelScope.launch {
                    delay(200)
                    Log.d(false, LOG_TAG, "onEvent : Action Chat currentState = ${stateLiveData.value}")
                    if (room == null) refreshRoomId(roomId)
                    if ((stateLiveData.value != RoomDetailContract.Stats.BIG_LOADING) && (stateLiveData.value !=  RoomDetailContract.Stats.SMALL_LOADING)) {
                        Log.d(false, LOG_TAG,"onEvent : Action Chat list déjà chargé = ${stateLiveData.value}")
                        return@launch
                    }
                    if (!event.listRoom.isNullOrEmpty()) {
                        stateLiveData.postValue( RoomDetailContract.Stats.RESULT)
                    } else {
                        Log.d(false, LOG_TAG, "NO_RESULT from onEvent $event")
                        stateLiveData.postValue( RoomDetailContract.Stats.NO_RESULT)
                    }
                }
                }

        }else{
            Log.d(false, LOG_TAG, "onEvent : Action Chat pas la bonne config ${mChatConfig.id} != ${event.idDs}")
        }

    }
}
