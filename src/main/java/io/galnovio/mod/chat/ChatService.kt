/*
 * Keeps one ChatConnection per distinct chat configuration alive inside an Android service and
 * routes chat requests to it. Clients bind with the Intent from getIntent, which carries the
 * configs plus the user, app and token values that onBind stores. They then reach the instance
 * through LocalBinder and call initConnection to build connections. Connections live in chatList,
 * keyed by getKey, while configList holds the configs to rebuild from and is guarded by
 * synchronized blocks; chatList itself is never locked. The request methods look up the connection
 * for a config's key and do nothing, or return false or null, when none exists.
 */
package io.galnovio.mod.chat

import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Binder
import android.os.IBinder
import io.galnovio.utils.Log
import java.io.Serializable

/**
 * Service de chat permettant de garder la connection au MS de chat Galnovio
 */
class ChatService : Service() {
    /**
     * Identity values handed to each new ChatConnection, set from the bind Intent or
     * reinitUserInfo; new connections take their space id from the config's galnovioConfig, not
     * from spaceId.
     */
    private var userId: Long = 0
    private var spaceId: Long? = null
    private var token: String? = null
    private var appId: Long = 0

    /**
     * Configs that initConnection(null) rebuilds connections from; every change to it goes through
     * synchronized(configList).
     */
    private var configList: MutableList<ChatConfig> = arrayListOf()
    val nbConfig: Int
        get() = configList.size
    /**
     * Connections keyed by getKey(config); a plain HashMap with no locking, unlike configList.
     */
    private var chatList = HashMap<String, ChatConnection>()
    /**
     * The same LocalBinder instance is returned to every bind.
     */
    private var binder: IBinder = LocalBinder()

    override fun onBind(intent: Intent): IBinder {
        Log.d(false, LOG_TAG, "onBind")
        if (intent.hasExtra(PARAM_CONFIGS)) {
            // Configs are appended, not substituted, so binding twice with the same list adds
            // duplicates; initConnection(null) later skips configs whose key is already built.
            val tmpConfigs = intent.getSerializableExtra(PARAM_CONFIGS) as ArrayList<ChatConfig>
            synchronized(configList) {
                configList.addAll(tmpConfigs)
                Log.d(false, LOG_TAG, "onBind nbConfigs=${configList.size}")
            }
            // Missing user or app id extras become -1, spaceId is overwritten only when its extra
            // is present (so a previous value survives), and token may be null.
            userId = intent.getLongExtra(PARAM_USERID, -1)
            appId = intent.getLongExtra(PARAM_APPID, -1)
            if (intent.hasExtra(PARAM_SPACEID)) spaceId = intent.getLongExtra(PARAM_SPACEID, -1)
            token = intent.getStringExtra(PARAM_TOKEN)
        }
        return binder
    }

    /**
     * Adds the config only if no equal one is listed; no connection exists for it until an
     * initConnection call builds it.
     */
    fun addConfig(aConfig: ChatConfig) {
        Log.d(false, LOG_TAG, "addConfig mListChat=${chatList.size} mConfigsSize=${configList.size}")
        synchronized(configList) {
            val tmpConfig = configList.find { aConfig == it }
            if (tmpConfig == null) {
                configList.add(aConfig)
            }
        }
    }

    /**
     * Rebuilds every connection from configList with the current identity values, asks each idle
     * new one to reconnect with owner in the reason text, and records owner only when it is
     * non-null.
     */
    fun initConnection(owner: String?) {
        Log.d(false, LOG_TAG, "initConnection mListChat=${chatList.size}  mConfigsSize=${configList.size}")
        chatList.forEach { (key, value) ->
            Log.d(false, LOG_TAG, "initConnection fermeture du chat ${key} userId=${value.userId} spaceId=${value.spaceId}")
            value.close()
        }
        Log.d(false, LOG_TAG, "initConnection mConfigs=${configList.size}")
        // Clearing before the rebuild gives every config a fresh ChatConnection, even one whose
        // key was already connected.
        chatList.clear()
        synchronized(configList) {
            configList.forEach {
                val key = getKey(it)
                if (chatList.containsKey(key)) return@forEach
                Log.d(false, LOG_TAG, "initConnection idDs=${it.id} config:${it.apiKey} nbTags=${it.tags.size}")
                val chat = ChatConnection(
                    this, userId, it.galnovioConfig.spaceId,
                    it,
                    token,
                    appId,
                    it.tags,
                    ChatProvider as ICallbackChat
                )
                // Configs sharing a key are skipped above, so only the first one is built, tracked
                // and asked to reconnect.
                chatList[key] = chat
                // si on est pas connecté, on demande la connection
                if (!chat.isConnected && !chat.isConnecting) {
                    Log.d(false, LOG_TAG, "initConnection reconnect")
                    chat.reconnect("service(initConnection $owner)")
                } else {
                    Log.d(
                        false,
                        LOG_TAG,
                        "initConnection isConnected=${chat.isConnected} isConnecting=${chat.isConnecting}"
                    )
                }
                owner?.apply {
                    chat.owner = owner
                }
            }
        }
    }


    /**
     * Narrows the service to cfg's connection: all others are closed and dropped, and cfg's is
     * created if absent. cfg is not added to configList here, so a later initConnection(null)
     * rebuilds it only if configList already holds it.
     */
    fun initConnection(cfg: ChatConfig, owner: String?) {
        Log.d(false, LOG_TAG, "initConnection owner=${owner} config=${cfg}")
        val key = getKey(cfg)
        //on ferme le reste
        val listDel = arrayListOf<String>()
        // Keys are collected first and removed afterwards because removing from a HashMap while
        // iterating it throws ConcurrentModificationException.
        chatList.forEach { (k, c) ->
            if (key != k) {
                Log.d(false, LOG_TAG, "initConnection spe fermeture du chat ${k} userId=${c.userId} spaceId=${c.spaceId}")
                c.close()
                listDel.add(k)
            }
        }
        Log.d(false, LOG_TAG, "initConnection spe on ferme les précédentes connections : ${listDel.size} ")
        listDel.forEach {
            chatList.remove(it)
        }


        //si la connexion existe pas
        if (chatList[key] == null) {
            Log.d(false, LOG_TAG, "initConnection idDs=${cfg.id} config:${cfg.apiKey} nbTags=${cfg.tags.size}")
            // Unlike initConnection(null), creating the connection here does not request a
            // reconnect; that happens in the owner block below.
            val chat = ChatConnection(
                this, userId, cfg.galnovioConfig.spaceId,
                cfg,
                token,
                appId,
                cfg.tags,
                ChatProvider as ICallbackChat
            )
            chatList[key] = chat
        } else {
            Log.d(false, LOG_TAG, "initConnection idDs=${cfg.id} déjà existant")

        }

        // The connect check lives inside this block, so with a null owner an idle connection is
        // left unconnected.
        owner?.apply {
            val chat = chatList[key]
            chat?.owner = owner
            chat?.apply {
                if (chat.isConnected) {
                    Log.d(false, LOG_TAG, "initConnection already connected")
                } else if (chat.isConnecting) {
                    Log.d(false, LOG_TAG, "initConnection already connecting")
                } else {
                    Log.d(false, LOG_TAG, "initConnection force reconnect")
                    reconnect("service(initconnection unik $owner)")
                }
            }
        }
    }

    /**
     * Example: id 12, apiKey abc, spaceId 5 give 12_abc_5, and a null spaceId gives 12_abc;
     * configs that differ only in other fields, tags included, share one connection.
     */
    private fun getKey(id: Long, apiKey: String, spaceId: Long?): String {
        var result = "${id}_${apiKey}"

        spaceId?.let {
            result += "_${spaceId}"
        }
        return result
    }

    private fun getKey(aconfig: ChatConfig): String {
       return getKey(aconfig.id, aconfig.apiKey, aconfig.galnovioConfig.spaceId)
    }

    /**
     * Pushes the new identity onto the current connections, then initConnection(null) closes them
     * and builds fresh ones from configList with the new values.
     */
    fun reinitUserInfo(userId: Long, spaceId: Long?, appId: Long, token: String) {
        this.userId = userId
        this.spaceId = spaceId
        this.appId = appId
        this.token = token
        val tmpList = chatList.values
        for (chat in tmpList) {
            chat.userId = userId
            chat.spaceId = spaceId
            chat.appId = appId
            chat.token = token
        }
        initConnection(null)
    }

    /**
     * True if any connection was made for another user or space; with no connections it returns
     * false. It only logs the mismatch and reconnects nothing.
     */
    fun needReinit(userId: Long, spaceId: Long?): Boolean {
        val tmpList = chatList.values
        val needReinit = tmpList.any { it.userId != userId || it.spaceId != spaceId }
        if (needReinit) {
            Log.e(
                false,
                LOG_TAG,
                "Mauvais utilisateur trouvé, on doit relancer la connection pour newUserId=${userId} newSpaceId=${spaceId}"
            )
        }
        return needReinit
    }

    /**
     * Each connection is closed but left in chatList, so isConnected and the send methods still
     * find the closed objects until the next initConnection clears them; with configList emptied,
     * initConnection(null) afterwards builds nothing.
     */
    fun closeConnections(from: String) {
        Log.d(false, LOG_TAG, "closeConnections from=${from}")
        chatList.keys.forEach {
            chatList[it]?.close()
        }
        synchronized(configList) {
            configList.clear()
        }
    }
    /**
     * Closes only when the recorded owner equals owner. With no connection and a null owner the
     * check passes, close is a no-op and config is still removed; a closed connection stays in
     * chatList.
     */
    fun closeConnection(config: ChatConfig, owner: String?) {
        Log.d(false, LOG_TAG, "closeConnection idDs=${config.id} owner=${owner}")
        val key = getKey(config)
        if(  chatList[key]?.owner == owner){
            chatList[key]?.close()
            synchronized(configList){
             configList.remove(config)
            }
        }else{
            Log.e(LOG_TAG,"Pas de droit de fermer cette connection, pas le bon propriétaire : ${owner} != ${chatList[key]?.owner}")
        }

    }

    /**
     * Inside apply, requestListRoom and tags resolve to the connection's own members, so its
     * build-time tags are used, which can differ from config.tags when another config with the
     * same key built it.
     */
    fun requestListRoom(config: ChatConfig) {
        Log.d(false, LOG_TAG, "requestListRoom idDs=${config.id} nbTags=${config.tags.size}")
        val key = getKey(config)
        val connection = chatList[key]
        connection?.apply {
            requestListRoom(tags)
        }

    }

    /**
     * False both when the connection is down and when no connection exists for the key.
     */
    fun isConnected(config: ChatConfig): Boolean {
        val key = getKey(config)
        return chatList[key]?.isConnected ?: false
    }

    fun isConnecting(config: ChatConfig): Boolean {
        val key = getKey(config)
        return chatList[key]?.isConnecting ?: false
    }

    fun requestUpdateRoom(config: ChatConfig, roomId: String, lastMessageId: String?) {
        val key = getKey(config)
        val connection = chatList[key]
        connection?.apply {
            requestUpdateRoom(roomId, lastMessageId)
        }
    }

    fun sendMessage(config: ChatConfig, roomId: String, mess: CharSequence, type: String) {
        val key = getKey(config)
        val connection = chatList[key]
        connection?.apply {
            sendMessage(roomId, mess, type)
        }
    }

    fun sendStartEditing(config: ChatConfig, roomId: String) {
        val key = getKey(config)
        val connection = chatList[key]
        connection?.apply {
            sendStartEditing(roomId)
        }
    }

    fun sendStopEditing(config: ChatConfig, roomId: String) {
        val key = getKey(config)
        val connection = chatList[key]
        connection?.apply {
            sendStopEditing(roomId)
        }
    }

    fun sendAllMessageRead(config: ChatConfig, roomId: String) {
        val key = getKey(config)
        val connection = chatList[key]
        connection?.apply {
            sendAllMessageRead(roomId)
        }
    }

    /**
     * Logs every available key with its config and returns null when no connection matches; the
     * userId array here shadows the field and goes straight to createRoomWith.
     */
    suspend fun createRoom(config: ChatConfig, userId: Array<String>, roomTitle: String? = null): String? {
        val key = getKey(config)
        val connection = chatList[key]
        if(connection == null){
            Log.e(LOG_TAG,"createRoom : can't find connection for $config")
            chatList.keys.forEach {
                Log.e(LOG_TAG,"createRoom : connection dispo : $it => ${chatList[it]?.config}")
            }

            return null
        }

         return connection.createRoomWith(userId, roomTitle)
    }


    fun state() {
    }

    companion object {
        private const val PARAM_CONFIGS = "PARAM_APIKEYS"

        private const val PARAM_USERID = "PARAM_USERID"
        private const val PARAM_SPACEID = "PARAM_SPACEID"
        private const val PARAM_TOKEN = "PARAM_TOKEN"
        private const val PARAM_APPID = "PARAM_APPID"
        private val LOG_TAG = ChatService::class.java.simpleName
        /**
         * Builds the Intent that onBind reads, so the extra keys must stay in step; spaceId is put
         * only when non-null so onBind's hasExtra check keeps the old value.
         */
        fun getIntent(
            aContext: Context,
            userId: Long,
            spaceId: Long?,
            configs: ArrayList<ChatConfig>,
            appId: Long,
            token: String
        ):Intent{
            val intent =  Intent(aContext, ChatService::class.java)
            intent.putExtra(PARAM_CONFIGS, configs as Serializable)
            intent.putExtra(PARAM_USERID, userId)
            intent.putExtra(PARAM_APPID, appId)
            spaceId?.apply {
                intent.putExtra(PARAM_SPACEID, spaceId)
            }
            intent.putExtra(PARAM_TOKEN, token)
            return  intent
        }
    }

    /**
     * Gives in-process clients a direct reference to the running service.
     */
    inner class LocalBinder : Binder() {
        val serverInstance: ChatService
            get() = this@ChatService
    }
}
