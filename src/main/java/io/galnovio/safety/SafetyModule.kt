/*
 * Ties the safety module to the app's session lifecycle through the event bus. start records the
 * context, a user connect or a full session start authenticates each config with SafetyWS, a user
 * disconnect clears each config's stored data, and ActionMSMessage events addressed to
 * SAFETY_ABROAD are forwarded to SafetyActionManager. Handlers read the context from the instance
 * that ModuleManager returns under that name, the companion property i, not from the receiving
 * instance. So start must have run on that registered instance before any handler can act.
 * getConfig is the single source of SafetyConfig objects for this module and its action manager,
 * rebuilt from the quick-access datasource on every call.
 */
package io.galnovio.safety

import android.Manifest
import android.content.Context

import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.safety.repository.SafetyRepoImpl
import io.galnovio.safety.repository.network.SafetyWS
import io.galnovio.safety.utils.SafetyUtils
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.ModuleGalnovio
import io.galnovio.utils.base.modules.PreferencesModule
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.SessionFullyStartedMessage
import io.galnovio.utils.event.message.UserConnectMessage
import io.galnovio.utils.event.message.UserDisconnectMessage

import org.greenrobot.eventbus.Subscribe

class SafetyModule : ModuleGalnovio() {

    override fun getPermissions(): Array<String> = PERMISSIONS
    private val eventManager = EventManager
    /**
     * Set by start; handlers read it through i, so a value set only on an unregistered instance is
     * never used by them.
     */
    private var mContext: Context? = null

    override fun getActionManager(): ModuleActionManager {
        return SafetyActionManager()
    }

    init {
        Log.d(false, LOG_TAG, "SafetyModule new instance=$this")
        eventManager.registerModule(this)
    }

    /**
     * The context is stored on both the registered instance and this one. The list returned by
     * getConfig is discarded.
     */
    override fun start(aContext: Context, data: ModuleData) {
        Log.d(false, LOG_TAG, "start safety module context=$aContext")
        i?.mContext = aContext
        mContext = aContext
        getConfig(aContext, null)
    }

    /**
     * Enabled exactly when getConfig finds at least one config, which needs an app config, a JWT,
     * a user id and a SAFETY_ABROAD datasource entry.
     */
    override fun isEnabled(ctx: Context): Boolean {
        val configs = getConfig(ctx, null)
        // activé si au moins une CONFIG
        return configs.isNotEmpty()
    }


    @Subscribe
    fun onEvent(event: ActionMSMessage) {
        // Only messages whose ms equals SAFETY_ABROAD are handled. A missing registered context or
        // a null action ends the handler without any log.
        if (event.ms == getName()) {
            Log.d(false,
                LOG_TAG,
                "onEvent : ActionSafety : ${event.action} instance=$this"
            )
            getActionManager().parseAndRun(i?.mContext ?: return, event.action ?: return)
        }
    }


    /**
     * Calls authWS(null) once per config. Without a registered context the configs are still built
     * but nothing is sent.
     */
    @Throws(InterruptedException::class)
    private fun init() {
        val context = i?.mContext
        val configs = getConfig(context, null)
        for (config in configs) {
            if (context != null) {
                SafetyWS(context, config).authWS(null)
            }
        }
    }

    @Subscribe
    fun onEvent(event: UserDisconnectMessage) {
        // Lorsque l'on se déconnecte : clean de toute les bases
        Log.d(false, LOG_TAG, "clean local data instance=$this")
        val context = i?.mContext
        val configs = getConfig(context, null)
        // The registered context, which may be null, is passed to clear for each config.
        for (config in configs) {
            SafetyRepoImpl().clear(context, config)
        }
        // Tells EventManager that this handler's part of the process identified by processId is
        // finished, once every clear call has returned.
        EventManager.sendFinishProcess(event.processId)
    }

    @Subscribe
    @Throws(InterruptedException::class)
    fun onEvent(event: SessionFullyStartedMessage) {
        Log.d(false, LOG_TAG, "Safety Event : SessionFullyStartedMessage")
        init()
    }

    @Subscribe
    @Throws(InterruptedException::class)
    fun onEvent(event: UserConnectMessage) {
        Log.d(false, LOG_TAG, "user connect instance=$this")
        init()
        // Completion is reported only after init has returned.
        EventManager.sendFinishProcess(event.processId)
    }

    override fun getName(): String {
        return TYPE_DS_SAFETY
    }

    /**
     * @param ctx Le context
     * @return Les action persistantes pour les différents Safety Module
     */
    override fun getPersistantActions(ctx: Context, appId: Long): List<String> {
        // Collects the action strings of every config's persisted actions, config by config.
        // Entries whose action is null are logged and left out, so the result can be shorter than
        // the stored list.
        val tabPersistant = ArrayList<String>()
        val configs = getConfig(ctx, null)

        for (config in configs) {
            // Récupération des actions persistantes
            val persistantActions =
                SafetyRepoImpl().getPersistantActions(ctx, config)
            for (persistantAction in persistantActions) {
                if (persistantAction.action != null) {
                    tabPersistant.add(persistantAction.action!!)
                } else {
                    Log.e(LOG_TAG, "Action incorrect : $persistantAction")
                }
            }

        }


        return tabPersistant
    }

    /**
     * The preference object is built for the app id from requireAppConfig, so each app id gets its
     * own preference file.
     */
    override fun getPreferences(aCtx: Context): PreferencesModule =
        SafetyPreference(aCtx, Injection.requireAppConfig().appId)

    companion object {
        var PERMISSIONS = arrayOf(
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION
        )
        private val LOG_TAG = SafetyModule::class.java.simpleName
        private const val TYPE_DS_SAFETY = "SAFETY_ABROAD"

        // Looks the module up by name in ModuleManager on every access instead of caching it.
        // Returns null when nothing is registered under SAFETY_ABROAD, and the cast throws
        // ClassCastException if another module type is registered there.
        val i: SafetyModule?
            get() {
                val module = ModuleManager.getModule(TYPE_DS_SAFETY)
                return if (module != null) {
                    module as SafetyModule?
                } else {
                    Log.e(
                        false,
                        LOG_TAG,
                        "SafetyModule aucun module à ce nom"
                    )
                    null
                }
            }

        // Builds a fresh list on each call. The list is empty when there is no app config, no
        // SAFETY_ABROAD datasource entry, no JWT or no user id. A null ctx is only logged and does
        // not stop the build.
        fun getConfig(ctx: Context?, apiKey: String?): List<SafetyConfig> {
            val appConfig = Injection.provideAppConfig() ?: return emptyList()
            val tokenJwt = appConfig.tokenJwt
            val appId = appConfig.appId
            if (ctx == null) {
                Log.e(LOG_TAG, "Context is null !!!!!")
            }
            val defautLocal = LocaleManager.getDefautLocal()
            val dsSafetyConfig: List<GenericDS>? = Injection.provideQuickDataAccess().getDatasource()
                ?.dataGenerics?.filter { it.type == TYPE_DS_SAFETY }
            val configs: MutableList<SafetyConfig> = ArrayList()
            if (!dsSafetyConfig.isNullOrEmpty() && tokenJwt != null) {
                Log.d(
                    false,
                    LOG_TAG,
                    "ConfigSafety nbSafetyConfig=" + dsSafetyConfig.size
                )
                val userId = appConfig.userId
                if (userId != null) {
                    for (safetyConfig in dsSafetyConfig) {
                        // A null or empty apiKey keeps every entry; otherwise the match ignores
                        // case, so ABC selects an entry whose apiKey is abc.
                        if (apiKey.isNullOrEmpty() || apiKey.equals(
                                safetyConfig.apiKey,
                                ignoreCase = true)) {
                            // The user id is passed in its string form, so a user id of 42 becomes
                            // "42".
                            val config = SafetyUtils.getConfigByDS(
                                appId,
                                "" + userId,
                                tokenJwt,
                                defautLocal,
                                safetyConfig)
                            configs.add(config)
                        }
                    }
                } else {
                    Log.e(
                        false,
                        LOG_TAG,
                        "ConfigSafety Aucun userId"
                    )
                }
            }

            return configs
        }

    }
}
