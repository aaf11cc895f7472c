/*
 * Routes plugin action strings: no action opens a screen, and only the SYNC command does any work.
 * parseAndRun reads positional params and a key-value map, selects configs from the PLUGIN module,
 * and launches one coroutine per config that downloads the plugin when it is missing locally or a
 * download is forced.
 */
package io.galnovio.pluginweb.core

import android.content.Context
import io.galnovio.pluginweb.PluginWebModule
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import kotlinx.coroutines.launch

class PluginActionManager : ModuleActionManager() {

    /**
     * Always false, and getScreenForAction always returns null, so no action handled here leads to
     * a new screen.
     */
    override fun isActionForNewScreen(typeMS: String, action: String): Boolean {
        Log.d(false, LOG_TAG, "isActionForNewScreen : $action => false")
        return false
    }

    override fun getScreenForAction(
        typeMS: String,
        action: String
    ): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : $action")
        return null
    }

    override fun parseAndRun(
        context: Context,
        action: String
    ) {
        Log.d(false, LOG_TAG, "parseAndRun : $action")
        context ?: return
        val params = getParams(action)
        val map = getArguments(action)
        if (params.size > 0) {
            val action = params[0]
            var sectionId: Long? = null
            var forceDl = false
            if (action == "SYNC") {
                if (params.isNotEmpty()) {
                    map["sectionId"]?.let {
                        // toLong throws NumberFormatException on a non-numeric value, which aborts
                        // the call before any sync starts.
                        sectionId = it.toLong()
                    }
                    map["forceDl"]?.let {
                        // toBoolean is true only for "true", ignoring case, so a value such as "1"
                        // leaves forceDl false.
                        forceDl = it.toBoolean()
                    }
                }

                // The cast throws if the module registered as PLUGIN is not a PluginWebModule.
                val module = ModuleManager.getModule("PLUGIN") as PluginWebModule

                // A sectionId selects at most one config, and without one every config is synced.
                // Example: sectionId=12 with forceDl=true syncs section 12 even when its local
                // check passes.
                val listConfig: List<PluginWebConfig> = if (sectionId != null) {
                    val conf = module.getConfig(sectionId!!)
                    if (conf != null){
                        listOf(conf)
                    } else {
                        emptyList()
                    }
                } else {
                    module.getConfig()
                }

                if (listConfig.isNotEmpty()) {
                    Log.e(false, LOG_TAG, "On va sync ${listConfig.size} plugin")
                    listConfig.forEach {
                        // Each config gets its own coroutine, so parseAndRun returns before the
                        // checks and downloads finish.
                        scope.launch {
                            val checkPlugin = it.checkLocal()

                            Log.e(
                                false,
                                LOG_TAG,
                                "Synchronisation de ${it.idSection} (${it.filename}) checkPlugin=$checkPlugin forceDl=$forceDl"
                            )
                            // Sync runs only when checkLocal is false or forceDl is set.
                            if (!checkPlugin || forceDl) {
                                module.sync(context, it, forceDl)
                            }
                        }
                    }
                } else {
                    Log.e(
                        LOG_TAG,
                        "Erreur (1) aucune config de trouver pour cette action : $action et cette section : $sectionId"
                    )
                }
            } else {
                Log.e(LOG_TAG, "Action inconnu pour le plugin : $action")
            }
        }
    }

    companion object {
        internal val LOG_TAG = PluginActionManager::class.java.simpleName
    }
}
