/*
 * Keeps one process-wide binding to ChatService and forwards chat operations to it, while writing
 * rooms, users and messages into the per-config databases held by ChatDBManager. initConnection
 * prepares a database for each config and then either binds the service, whose connect callback
 * starts it, or, when already bound, reconciles each config's connection with the given user. The
 * bounded, bindRequested and service fields are shared by every method: most forwarding calls do
 * nothing while service is null. Store methods are fire-and-forget coroutines, and getChatFragment
 * picks a room list or a room detail screen from the ids it receives.
 */
package io.galnovio.mod.chat

import android.content.ComponentName
import android.content.Context
import android.content.ServiceConnection
import android.os.Bundle
import android.os.IBinder

import androidx.lifecycle.LiveData

import com.galnovio.utils.TextUtils

import io.galnovio.mod.chat.network.EventChat
import io.galnovio.mod.chat.v2.dao.ChatDBManager
import io.galnovio.mod.chat.v2.dao.ChatDatabase
import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.mod.chat.v2.model.ChatUserV2
import io.galnovio.mod.chat.v2.roomdetail.RoomDetailFragment
import io.galnovio.mod.chat.v2.rooms.RoomListFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleBaseFragment

import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

/**
 * As the ICallbackChat, errors are only logged and change events are relayed to ChatModule.i when
 * that instance exists.
 */
object ChatProvider : ICallbackChat {

    /**
     * Message type values; sendMessage passes its type string to the service unchanged.
     */
    const val TYPE_TEXT = "TEXT"
    const val TYPE_IMAGE = "IMAGE"
    const val TYPE_SOUND = "SOUND"
    const val TYPE_VIDEO = "VIDEO"
    const val TYPE_URL = "URL"
    const val TYPE_FILE = "FILE"

    private val LOG_TAG = ChatProvider::class.java.simpleName

    /**
     * bounded is true only between onServiceConnected and a disconnect or closeAll; bindRequested
     * keeps bindService's result so closeAll can also unbind a bind that has not connected yet.
     */
    private var bounded : Boolean = false
    private var bindRequested : Boolean = false
    internal var service : ChatService? = null

    private val connection = object : ServiceConnection {
        override fun onServiceDisconnected(name: ComponentName) {
            Log.d(false, LOG_TAG, "Service is disconnected")
            bounded = false
            service = null
        }

        override fun onServiceConnected(name: ComponentName, boundService: IBinder) {
            Log.d(false, LOG_TAG, "Service is connected")
            bounded = true
            // The cast expects the binder of ChatService's LocalBinder, that is, the service
            // running in this process; any other binder throws ClassCastException.
            val mLocalBinder = boundService as ChatService.LocalBinder
            service = mLocalBinder.serverInstance

            val s = service
            if (s != null) {
                // Starts the freshly bound service's connections with a null config instead of a
                // specific one.
                s.initConnection(null)
            }
        }
    }


    fun initConnection(aContext: Context, userId : Long, spaceId : Long?, appId : Long, token : String, configs : ArrayList<ChatConfig>?) {
        Log.d(false, LOG_TAG, "initConnection configs size=${configs?.size ?: -1}")
        configs?.forEach {
            Log.d(false, LOG_TAG, "initConnection nouveau connection :  idDs=${it.id} spaceId=${it.galnovioConfig.spaceId} userId=${it.currentUserId}")
            ChatDBManager.initNewDB(aContext, it)
        }

        // A negative userId clears the databases of the given configs right after they were
        // initialized.
        if (userId < 0) {
            ChatDBManager.clear(configs)
        }

        service.let {
            if (it == null) {
                if (userId >= 0) {
                    Log.d(false, LOG_TAG, "initConnection : le service va se lancer")
                    // A null configs list becomes an empty list in the intent. If bindService
                    // returns false, bindRequested stays false and closeAll will not try to
                    // unbind.
                    bindRequested = aContext.bindService(ChatService.getIntent(aContext, userId, spaceId, configs ?: arrayListOf(), appId, token), connection, Context.BIND_AUTO_CREATE)
                }
                // This return leaves initConnection itself, because let is inline, so the
                // per-config loop below runs only when a service is already bound.
                return
            }

            configs?.forEach { oneConfig ->
                var estEnConnection: Boolean
                estEnConnection = it.isConnected(oneConfig) || it.isConnecting(oneConfig)
                // A needed reinit closes every connection, so this config counts as idle and is
                // added again below.
                if (it.needReinit(userId, spaceId)) {
                    it.closeConnections("from initconnection")
                    estEnConnection = false
                }
                ChatDBManager.initNewDB(aContext, oneConfig)
                Log.d(false, LOG_TAG, "initConnection : on doit relancer la connection :  idDs=${oneConfig.id} -> ${!estEnConnection}")
                // With userId 5 and a config already connected or connecting, nothing is added or
                // closed. With userId 0, an idle config is added but a connected one is closed. A
                // negative userId never adds.
                if (!estEnConnection && userId >= 0) {
                    it.addConfig(oneConfig)
                    Log.d(false, LOG_TAG, "initConnection : on lance rien")
                } else {
                    if (userId <= 0) {
                        it.closeConnection(oneConfig, null)
                    }
                }
                // This runs once per config, after the config is added, so the rebuild it ends with
                // connects it; with several configs the user info is pushed repeatedly, and
                // needReinit is evaluated after the first reinit on later iterations.
                it.reinitUserInfo(userId, spaceId, appId, token)
            }
        }
    }

    /**
     * Restarts connections on the bound service with a null config; without a service it only logs
     * an error.
     */
    fun reinitConnection() {
        Log.d(false, LOG_TAG, "reinitConnection : nbConfig=${service?.nbConfig}")

        service?.initConnection(null)
        service.let {
            if (it == null) {
                Log.e(false, LOG_TAG, "reinitConnection : service pas en route...")
            }
        }
    }

    /**
     * Restarts a single config on the service, passing owner through; nothing happens without a
     * service.
     */
    fun reinitConnection(cfg: ChatConfig, owner : String) {
        Log.d(false, LOG_TAG, "reinitConnection : owner=$owner config => $cfg")
        service.let {
            if (it == null) {
                Log.e(false, LOG_TAG, "reinitConnection : service pas en route...")
            } else {
                it.initConnection(cfg, owner)
            }
        }
    }

    /**
     * Returns false while no service is bound, so callers never reinit before binding.
     */
    fun needReinit(userId : Long, spaceId: Long?) : Boolean {
        service.let {
            if (it == null) {
                return false
            } else {
                return it.needReinit(userId, spaceId)
            }
        }
    }

    /**
     * from only labels the reason passed to closeConnections; this is a no-op without a service.
     */
    fun disconnectAll(from : String) {
        service.let {
            it?.closeConnections("disconnectAll $from")
        }
    }

    fun disconnect(config : ChatConfig, owner : String?) {
        val s = service
        s?.closeConnection(config, owner)
    }

    /**
     * Only clears the databases of the given configs; the service binding and its connections are
     * left as they are.
     */
    fun onDisconnect(allChatConfig : ArrayList<ChatConfig>) {
        ChatDBManager.clear(allChatConfig)
    }

    fun closeAll(aContext: Context) {
        // Unbinding when never bound would throw an IllegalArgumentException on Android, so the
        // flags guard it; a bind still pending is unbound too. service is cleared here because
        // onServiceDisconnected is not called for an explicit unbind, so a later initConnection
        // binds again.
        if (bounded || bindRequested) {
            aContext.unbindService(connection)
            bounded = false
            bindRequested = false
            service = null
        }
    }

    fun state() {
        service.let {
            it?.state()
        }
    }

    /**
     * Guarded by bounded rather than by service, so before the connect callback the user info is
     * not forwarded, only logged.
     */
    fun reinitUserInfo(userId : Long, spaceId : Long?, appId : Long, tokenJWT : String) {
        if (bounded) {
            service.let {
                it?.reinitUserInfo(userId, spaceId, appId, tokenJWT)
            }
        } else {
            Log.d(LOG_TAG, "Service not available, cant reinit userid")
        }
    }

    override fun error(s: String) {
        Log.e(LOG_TAG, "Error with chat : $s")
    }

    /**
     * Events are dropped with an error log when no ChatModule instance is set.
     */
    override fun fireChange(event: EventChat) {
        val module = ChatModule.i
        if (module != null) {
            module.fireChange(event)
        } else {
            Log.e(false, LOG_TAG, "Aucun module d'associé, on propage pas l'event : $event")
        }
    }

    // Region send mess

    fun sendMessage(config : ChatConfig, roomId : String, mess: CharSequence, type : String) {
        // Like the other send and request calls below, this is silently skipped while service is
        // null.
        service?.sendMessage(config, roomId, mess, type)
    }

    fun sendStartEditing(config : ChatConfig, roomId : String) {
        service?.sendStartEditing(config, roomId)
    }

    fun sendStopEditing(config : ChatConfig, roomId : String) {
        service?.sendStopEditing(config, roomId)
    }

    fun requestListRoom(config : ChatConfig) {
        service?.requestListRoom(config)
    }

    /**
     * lastMessageId may be null and is passed to the service as is.
     */
    fun requestUpdateRoom(config : ChatConfig, roomId: String, lastMessageId : String?) {
        service?.requestUpdateRoom(config, roomId, lastMessageId)
    }

    fun isConnected(config : ChatConfig) : Boolean {
        // The !! relies on service being set whenever bounded is true. onServiceDisconnected and
        // closeAll clear both together.
        if (bounded && service!!.isConnected(config)) {
            return true
        }
        return false
    }

    fun isConnecting(config : ChatConfig) : Boolean {
        // Same rule as isConnected: false while not bound, whatever the config.
        if (bounded && service!!.isConnecting(config)) {
            return true
        }
        return false
    }

    //endregion

    //region create room
    suspend fun createRoom(config : ChatConfig, userId: Array<String>, roomTitle : String? = null) : String? {
        // Suspends until the service answers; null both when no service is bound and when the
        // service returns null.
        return service?.createRoom(config, userId, roomTitle)
    }
    //endregion

    internal fun getDB(config : ChatConfig) : ChatDatabase? {
        // Null when ChatDBManager holds no database for this config; every store and read below
        // then does nothing or returns null.
        return ChatDBManager.getDb(config)
    }

    fun updateRoomV2(config: ChatConfig, roomId: String) {
        // Each GlobalScope coroutine outlives the caller, and separate launches are not ordered,
        // so two store calls made back to back may be written in either order.
        GlobalScope.launch {
            // lastCheck is stamped with the current wall-clock time in milliseconds.
            getDB(config)?.chatModel()?.updateRoomV2(roomId, lastCheck = System.currentTimeMillis())
        }
    }


    fun setMessagesRead(config: ChatConfig, roomsId : String, onlyDistant : Boolean) {
        Log.d(false, LOG_TAG, "setMessageRead")
        GlobalScope.launch {
            // With onlyDistant true the local rows are left unchanged and only the server is told
            // the room was read.
            if (!onlyDistant) {
                getDB(config)?.chatModel()?.setMessagesRead(roomsId, false)
            }
            // Sent even when the database is null, as long as a service is bound.
            service?.sendAllMessageRead(config, roomsId)
        }
    }

    fun storeUserV2(config: ChatConfig, list : List<ChatUserV2>) {
        GlobalScope.launch {
            getDB(config)?.chatModel()?.updateUserV2(list)
        }
    }

    fun storeUserV2(config: ChatConfig, user : ChatUserV2) {
        GlobalScope.launch {
            getDB(config)?.chatModel()?.updateUserV2(user)
        }
    }

    fun storeRoomV2(config: ChatConfig, list : List<ChatRoomV2>) {
        GlobalScope.launch {
            getDB(config)?.chatModel()?.updateRoomV2(list)
        }
    }

    /**
     * cleanAll defaults to true and is forwarded unchanged to updateAll.
     */
    fun storeAll(config: ChatConfig, rooms : List<ChatRoomV2>, users : List<ChatUserV2>, cleanAll : Boolean? = true) {
        GlobalScope.launch {
            getDB(config)?.chatModel()?.updateAll(rooms, users, cleanAll = cleanAll)
        }
    }

    fun storeMessages(config: ChatConfig, messages : List<ChatMessageV2>, users : List<ChatUserV2>) {
        GlobalScope.launch {
            getDB(config)?.chatModel()?.updateMessages(messages, users)
        }
    }

    fun storeMessage(config: ChatConfig, messages : ChatMessageV2, user : ChatUserV2) {
        GlobalScope.launch {
            getDB(config)?.chatModel()?.updateMessage(messages, user)
        }
    }

    fun storeMessage(config: ChatConfig, roomId : String, list: List<ChatMessageV2>) {
        Log.d(false, LOG_TAG, "storeMessage with Config & list message")
        GlobalScope.launch {
            getDB(config)?.chatModel()?.storeMessageV2(list)
        }
    }

    fun storeMessage(config: ChatConfig, message: ChatMessageV2) {
        Log.d(false, LOG_TAG, "storeMessage with Config & message")
        GlobalScope.launch {
            getDB(config)?.chatModel()?.storeMessageV2(message)
        }
    }

    fun storeLastMessage(config: ChatConfig , roomId : String, message: ChatMessageV2) {
        GlobalScope.launch {
            // Only the message's messId is stored as the room's last id, not the message itself.
            getDB(config)?.chatModel()?.storeLastIdMessageV2(roomId, message.messId)
        }
    }

    /**
     * Reads synchronously on the calling thread, unlike the store methods.
     */
    fun getLastId(config: ChatConfig, roomId : String): String? {
        return getDB(config)?.chatModel()?.getLastId(roomId)
    }

    /**
     * getRoom returns observable LiveData, while getRoomSync below reads the row once on the
     * calling thread.
     */
    fun getRoom(config: ChatConfig, roomId: String): LiveData<ChatRoomV2>? = getDB(config)?.chatModel()?.getRoom(roomId)

    fun getRoomSync(config: ChatConfig, roomId: String): ChatRoomV2? = getDB(config)?.chatModel()?.getRoomSync(roomId)

    fun getChatFragment(aSectionId : Long, detailId : String?, customArgs : Bundle?) : ModuleBaseFragment {
        /*
            Si aucune room n'est spécifié
                on affiche la liste des rooms
            Si une room est spécifié
                on affiche uniquement la room
         */

        var detailToShow : String? = detailId

        if (customArgs != null) {
            // Both keys are read from the extra arguments; when both are set, goToRoom takes
            // precedence and idRoom is ignored.
            val goToRoom = customArgs.getString("goToRoom")
            val idRoom = customArgs.getString("idRoom")
            if (goToRoom != null) {
                if (!TextUtils.isEmpty(detailId)) {
                    // Erreur d'implémentation
                    // Si l'action générique est associé à une room particulière, on force le id pour
                    // ne jamais afficher la room en cours
                    Log.e(LOG_TAG, "L'action générique force l'affichage d'une room ($goToRoom) alors qu'une autre devait être affiché : $detailId")
                }
                // "-1" is not empty, so a generic action always opens the detail fragment with
                // room id "-1" rather than the list.
                detailToShow = "-1"
            } else {
                if (idRoom != null) {
                    if (!detailId.isNullOrEmpty()) {
                        // Erreur d'implémentation
                        // Si l'action générique est associé à une room particulière, on force le id pour
                        // ne jamais afficher la room en cours
                        Log.e(LOG_TAG, "L'action générique force l'affichage d'une room ($idRoom) alors qu'une autre devait être affiché : $detailId")
                    }
                    // idRoom overrides detailId; with detailId null and idRoom "abc" the detail
                    // fragment opens room "abc".
                    detailToShow = idRoom
                }
            }
        }

        // With no extra arguments and a null or empty detailId, the room list is shown; any other
        // id opens that room's detail.
        if (detailToShow.isNullOrEmpty()) {
            return RoomListFragment.getFragment(aSectionId, detailToShow, customArgs)
        } else {
            return RoomDetailFragment.getFragment(aSectionId, detailToShow, customArgs)
        }
    }
}
