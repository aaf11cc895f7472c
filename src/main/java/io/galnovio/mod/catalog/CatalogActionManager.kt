/*
 * Turns catalog action strings into work. parseAndRun splits an action with the inherited
 * getParams and getArguments, runs SYNC itself and reposts the three screen actions as a
 * GenericActionMessage. getScreenForAction maps those same three names to fragments. Only
 * params[0] selects a branch, while the arguments carry the section id and the child or detail id.
 * SYNC looks up the registered CatalogModule, so that module must be registered first.
 */
package io.galnovio.mod.catalog

import android.content.Context
import android.os.Bundle

import io.galnovio.mod.catalog.ui.group.ProductGroupFragment
import io.galnovio.mod.catalog.ui.list.ProductListFragment
import io.galnovio.mod.catalog.ui.product.ProductFragment
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

class CatalogActionManager : ModuleActionManager() {

    companion object {
        private const val ACTION_LIST_PRODUCT = "ACTION_LIST_PRODUCT"
        private const val ACTION_GROUP_PRODUCT = "ACTION_GROUP_PRODUCT"
        private const val ACTION_PRODUCT = "ACTION_PRODUCT"
        private const val SYNC = "SYNC"

        private val LOG_TAG = CatalogActionManager::class.java.simpleName
    }

    override fun parseAndRun(context: Context, action: String) {
        Log.d(false, LOG_TAG, "parseAndRun : " + action)
        context ?: return
        val params = getParams(action)
        val arguments = getArguments(action)
        if (params.isNotEmpty()) {
            when (params[0]) {
                SYNC -> { actionSync(action, params, arguments) }
                ACTION_LIST_PRODUCT,
                ACTION_GROUP_PRODUCT,
                ACTION_PRODUCT -> { EventManager.postEvent(GenericActionMessage(action)) }
                else -> {
                    Log.e(LOG_TAG, "Action generique inconnu pour le catalogue : " + params[0])
                }
            }
        }
    }

    override fun isActionForNewScreen(typeMS: String, action: String): Boolean {
        // This checks only that the action is non-empty and the type matches, not the action name.
        // For example, typeMS "CATALOG" with any non-empty action returns true, even an action
        // that getScreenForAction then maps to null.
        val isNewScreen = action.isNotEmpty() && typeMS == CatalogModule.NAME
        Log.d(false, LOG_TAG, "isActionForNewScreen : " + action + " => " + isNewScreen)
        return isNewScreen
    }

    override fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : " + action)
        val params = getParams(action)
        val arguments = getArguments(action)
        // toLong throws NumberFormatException if idSection is present but not numeric. If
        // idSection is absent, sectionId is null and every branch below returns null.
        val sectionId = arguments["idSection"]?.toLong()
        val idChildren = arguments["idChildren"]
        val idDetail = arguments["idDetail"]
        if (params.isNotEmpty()) {
            return when (params[0]) {
                ACTION_LIST_PRODUCT ->
                    if (sectionId != null && idChildren != null) {
                        ProductListFragment.getFragment(sectionId, idChildren)
                    } else null
                // idChildren is tried first, and idDetail is used only when idChildren is absent.
                // For example, idSection=5&idDetail=x gives getFragment(5, "x", Bundle()) with an
                // empty Bundle.
                ACTION_GROUP_PRODUCT ->
                    if (sectionId != null && idChildren != null) {
                        ProductGroupFragment.getFragment(sectionId, idChildren)
                    } else if (sectionId != null && idDetail != null) {
                        ProductGroupFragment.getFragment(sectionId, idDetail, Bundle())
                    } else null
                ACTION_PRODUCT ->
                    if (sectionId != null && idChildren != null) {
                        ProductFragment.getFragment(sectionId, idChildren)
                    } else null
                else -> {
                    Log.d(false, LOG_TAG, "Pas d'écran pour cette action : " + params[0])
                    null
                }
            }
        }
        return null
    }

    /**
     * Action SYNC
     *
     * Format possible :
     *   * gamo://MS/CATALOG/SYNC?sectionId={ID} : ne prend que la config de la section passée en paramètre
     *   * gamo://MS/CATALOG/SYNC : prend la config de toutes les sections du catalogue
     */
    private fun actionSync(action: String?, params: List<String>, arguments: Map<String, String>) {
        var sectionId: Long? = null
        if (params.isNotEmpty()) {
            // This reads the key "sectionId", not the "idSection" key that getScreenForAction
            // uses. If the key is absent, sectionId stays null and every catalog section is taken.
            sectionId = arguments["sectionId"]?.toLong()
        }

        // The cast throws if the module registered under "CATALOG" is missing or is not a
        // CatalogModule.
        val catalogModule = ModuleManager.getModule(CatalogModule.NAME) as CatalogModule
        val configs: List<CatalogConfig>
        if (sectionId != null) {
            val config = catalogModule.getConfig(sectionId)
            // A section that no longer exists yields an empty list, which leads to the error log
            // below.
            configs = if (config != null) listOf(config) else emptyList()
        } else {
            configs = catalogModule.getConfig()
        }

        if (configs.isNotEmpty()) {
            Log.e(false, LOG_TAG, "On va sync " + configs.size + " plugin")
        } else {
            Log.e(LOG_TAG, "Erreur (1) aucune config de trouver pour cette action : " + action + " et cette section : " + sectionId)
        }
    }

}
