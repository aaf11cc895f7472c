/*
 * Plugs the chat feature into the module system and keeps its connections in line with the user
 * session. Construction registers the instance with EventManager, so the @Subscribe handlers react
 * to connect, disconnect, app-change and session-start messages by asking ChatProvider to
 * reinitialise or disconnect. The private init builds one ChatConfig per chat data source. It
 * skips the restart when the app config equals the one captured at construction and every config
 * is connected. Otherwise it tears everything down and reconnects on an IO coroutine. mContext is
 * shared by init, that coroutine and getDataBase, and stays null until a start or refresh call
 * supplies a context.
 */
package io.galnovio.mod.chat

import android.content.Context
import android.os.Bundle

import io.galnovio.dataprovider.Injection
import io.galnovio.mod.chat.network.EventChat
import io.galnovio.mod.chat.v2.dao.ChatDatabase
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.base.modules.PreferencesModule
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ChangeAppMessage
import io.galnovio.utils.event.message.SessionFullyStartedMessage
import io.galnovio.utils.event.message.UserConnectMessage
import io.galnovio.utils.event.message.UserDisconnectMessage

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class ChatModule : ModuleGalnovio() {

    /**
     * Holds the application context, not the caller's own context. Until it is set, getDataBase
     * returns null and the restart coroutine in init only logs an error.
     */
    private var mContext: Context? = null
    private val eventManager: EventManager = EventManager
    /**
     * Captured once at construction; init compares the current app config with it using ==, so the
     * skip decision depends on IConfig.equals.
     */
    private val configGalnovio: IConfig? = Injection.provideAppConfig()

    companion object {
        const val MODULE_NAME = "CHAT"
        private val LOG_TAG = ChatModule::class.java.simpleName
        var PERMISSIONS: Array<String> = arrayOf()

        // Looks the module up by MODULE_NAME on every access and returns null, with an error log,
        // when none is registered.
        val i: ChatModule? get() {
            val module = ModuleManager.getModule(MODULE_NAME)
            return if (module != null) {
                module as ChatModule
            } else {
                Log.e(false, LOG_TAG, "ChatModule aucun module à ce nom")
                null
            }
        }
    }

    /**
     * Because registration happens here, events reach this instance as soon as it exists, even
     * before start is called.
     */
    init {
        eventManager.registerModule(this)
    }

    override fun getName(): String {
        return MODULE_NAME
    }

    override fun getActionManager(): ModuleActionManager {
        return ChatActionManager()
    }

    override fun getMainFragment(sectionId: Long, detailId: String?, args: Bundle?): GalnovioFragment {
        return ChatProvider.getChatFragment(sectionId, detailId, args)
    }

    override fun getPermissions(): Array<String> {
        return PERMISSIONS
    }

    override fun getPreferences(ctx: Context): PreferencesModule? {
        return null
    }

    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start chat module")
        init(aContext, data)
    }

    /**
     * Disconnects the current configs first. init then reconnects unless it finds the same app
     * config with every config connected.
     */
    open override fun refreshSession(ctx: Context, data: ModuleData) {
        ChatProvider.onDisconnect(getAllChatConfig())
        init(ctx, data)
    }

    override fun isEnabled(ctx: Context): Boolean {
        val chat = Injection.provideQuickDataAccess().getDSChat()
        // Disabled both when there is no chat data-source list and when the list is empty.
        return chat != null && chat.isNotEmpty()
    }

    @Subscribe
    fun onEvent(event: UserConnectMessage) {
        val config = Injection.requireAppConfig()
        // A missing userId becomes -1L before needReinit sees it. The tokenJwt!! below throws if a
        // reinit is needed and no token is set.
        var mUserId = config.userId ?: -1L
        var mSpaceId = config.spaceId
        Log.d(false, LOG_TAG, "user connect  userId=$mUserId spaceId=$mSpaceId")
        if(ChatProvider.needReinit(mUserId, mSpaceId)){
            Log.d(false, LOG_TAG, "user connect  reinitconnection")
            ChatProvider.reinitConnection()
            ChatProvider.reinitUserInfo(mUserId, mSpaceId,config.appId,config.tokenJwt!!)
        }
    }

    @Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        Log.d(false, LOG_TAG, "clean local data")
        ChatProvider.onDisconnect(getAllChatConfig())
        // Sent after the disconnect call returns, to report this module's part of the disconnect
        // process as finished.
        EventManager.sendFinishProcess(event.processId)
    }


    @Subscribe
    fun onEvent(event: SessionFullyStartedMessage) {
        Log.d(false, LOG_TAG, "Chat Event : SessionFullyStartedMessage")

        val nextChat = getAllChatConfig()
        // Déconnecte chaque configuration de chat
        for (conf : ChatConfig in nextChat) {
            Log.d(false, LOG_TAG, "Chat Event : SessionFullyStartedMessage ==> disconnect => $conf")
            ChatProvider.disconnect(conf, null)
        }
        // Init runs after the loop, so it reconnects the configs with the fully started session.
        init(mContext, null)
    }

    @Subscribe
    fun onEvent(event: ChangeAppMessage) {
        Log.d(false, LOG_TAG, "Chat Event : ChangeAppMessage")
        val config = Injection.provideAppConfig()
        if (config != null) {
            val mUserId = config.userId
            val mSpaceId = config.spaceId
            // Unlike the connect handler, a missing userId or spaceId skips the check entirely
            // instead of falling back to -1.
            if (mUserId != null && mSpaceId != null) {
                    if(ChatProvider.needReinit(mUserId, mSpaceId)){
                        ChatProvider.reinitConnection()
                    }
            } else {
                Log.d(false, LOG_TAG, "Chat Event : ChangeAppMessage : error userId=$mUserId spaceId=$mSpaceId")
            }
        }
    }

    /**
     * Reuses the stored context; if none was ever stored, a relaunch attempt ends with the
     * coroutine's error log.
     */
    fun init() {
        init(mContext, null)
    }

    private fun init(ctx: Context?, data: ModuleData?) {
        Log.d(false, LOG_TAG, "init du module chat : $data")
        if (ctx != null) {
            mContext = ctx.applicationContext
        }
        val config = Injection.requireAppConfig()
        var allConnected = true
        val allChatConfig = getAllChatConfig()
        for (conf: ChatConfig in allChatConfig) {
            if (!ChatProvider.isConnected(conf)) {
                Log.d(false, LOG_TAG, "init-chat pas connecté : $conf")
                allConnected = false
            }
        }
        // For example, an unchanged config with three connected configs skips the relaunch. If one
        // of the three is disconnected, all of them are torn down and reconnected.
        if (config == configGalnovio && allConnected) {
            /**
            Dans ce cas chat est initilisé avec les informations courantes. Si on réappelle l'initilisation on coupe et en relance les connecteurs.
             */
            Log.d(false, LOG_TAG, "init-Same user session and all connected, we don't relaunch all")
        } else {
            Log.d(false, LOG_TAG, "init-User session have change, relaunch all allConnected=$allConnected")

            // Si data est fourni, son appId remplace celui de la configuration
            val mAppId: Long = data?.appId ?: config.appId
            val tokenJwt = config.tokenJwt
            val userId = if (config.userId != null) config.userId!! else -1L
            val spaceId = config.spaceId
            Log.d(false, LOG_TAG, "init-start chat module for userId=$userId spaceId=$spaceId nbConfig=${allChatConfig.size}")
            // With no JWT nothing is launched, even though the log above already reported a
            // relaunch.
            if (tokenJwt != null) {
                GlobalScope.launch(Dispatchers.IO) {
                    val context = mContext
                    if (context == null) {
                        Log.e(LOG_TAG, "Can't start module Chat, because context is null")
                    } else {
                        // Every existing connection is dropped and a fixed 250 ms pause passes
                        // before initConnection opens the new ones with the configs collected
                        // above.
                        ChatProvider.disconnectAll("from init ChatModule")
                        delay(250)
                        ChatProvider.initConnection(context, userId, spaceId, mAppId, tokenJwt, allChatConfig)
                        Log.d(false, LOG_TAG, "init-Chat is online")
                    }
                }
            }
        }
    }

    private fun getAllChatConfig(): ArrayList<ChatConfig> {
        val list = ArrayList<ChatConfig>()
        val config = Injection.requireAppConfig()
        val dsChat = Injection.provideQuickDataAccess().getDSChat()
        if (dsChat != null) {
            for (ds in dsChat) {
                // Data sources for which getChatConfigByDS returns null are left out, so the list
                // can be shorter than dsChat or empty.
                ChatUtils.getChatConfigByDS(config, ds)?.let { list.add(it) }
            }
        }
        return list
    }


    /**
     * Opens the database for the given config with the stored application context; returns null
     * while no context has been stored.
     */
    fun getDataBase(config: ChatConfig): ChatDatabase? {
        val ctx = mContext
        return if (ctx != null) {
            ChatDatabase.getDatabase(ctx.applicationContext, config)
        } else {
            Log.e(false, LOG_TAG, "Impossible de fournir la BDD, le context est null")
            null
        }
    }

    fun fireChange(event: EventChat) {
        // Posts through the same EventManager the module registered with at construction.
        eventManager.postEvent(event)
    }
}
