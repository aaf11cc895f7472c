/*
 * Interprets action strings for the PELLATRO module, using the parameter list and argument map
 * that the inherited getParams and getArguments extract from each action. The first parameter
 * selects the case. "ACTION_CREATE_MEET_ME" is the only value treated as a new-screen action. SYNC
 * resolves the targeted PellaTroConfig entries through the registered PellaTroModule and logs how
 * many were found. Any other first parameter is logged as an unknown action.
 */
package io.galnovio.mod.pellatro

import android.content.Context
import io.galnovio.utils.Debug
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.base.modules.ModuleManager

class PellaTroActionManager : ModuleActionManager() {

	companion object {
		private val LOG_TAG = PellaTroActionManager::class.java.simpleName

		const val ACTION_SYNC = "SYNC"

		const val ARG_SYNC_SECTION_ID = "sectionId"
	}

	override fun isActionForNewScreen(typeMS: String, action: String): Boolean {
		val params = getParams(action)
		// An action that has no parameters is never a new-screen action, so only an action that
		// has one can return true.
		val res = if (params.size > 0) {
			params[0] == "ACTION_CREATE_MEET_ME"
		} else false
		Log.d(false, LOG_TAG, "isActionForNewScreen : " + action + " => " + res)
		return res
	}

	override fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment? {
		Log.d(Debug.DEBUG_PELLATRO, LOG_TAG, "getScreenForAction : " + action)
		var fg: ModuleBaseFragment? = null
		val params = getParams(action)
		if (params.size > 0) {
			val args = getArguments(action)
			if ("ACTION_CREATE_MEET_ME" == params[0]) {
				// The meet-me action expects an idSection argument, and a missing one is only
				// logged.
				val idSection = args["idSection"]
				if (idSection == null) {
					Log.e(LOG_TAG, "Erreur avec les paramètres de l'action pour creer une room : $action")
				}
			}
		}
		return fg
	}

	override fun parseAndRun(context: Context, action: String) {
		Log.d(Debug.DEBUG_PELLATRO, LOG_TAG, "parseAndRun : " + action)
		if (context == null) {
			return
		}
		val params = getParams(action)
		val args = getArguments(action)
		if (params.size > 0) {
			// A SYNC action is matched against its first parameter only, and any later parameters
			// are ignored.
			if (ACTION_SYNC == params[0]) {
				// Without a sectionId argument, every PELLATRO section is synced. A value that is
				// not numeric makes toLong throw NumberFormatException.
				val pellaTroSectionId = if (params.isNotEmpty()) args[ARG_SYNC_SECTION_ID]?.toLong() else null
				//search section
				val module = ModuleManager.getModule(PellaTroModule.NAME) as PellaTroModule
				// configs is assigned exactly once in either branch, which lets it be a val
				// without an initialiser.
				val configs: List<PellaTroConfig>
				// With an explicit id, a section that does not exist gives an empty list rather
				// than an exception. For example, sectionId=42 with no such section reaches the
				// error log below.
				if (pellaTroSectionId != null) {
					val config = module.getConfig(pellaTroSectionId)
					configs = if (config != null) listOf<PellaTroConfig>(config) else emptyList()
				} else {
					// With no id, the list holds every PELLATRO section that still exists.
					configs = module.getConfig()
				}
				if (configs.isNotEmpty()) {
					Log.e(Debug.DEBUG_PELLATRO, LOG_TAG, "On va sync " + configs.size + " plugin")
				} else {
					Log.e(LOG_TAG, "Erreur (1) aucune config de trouver pour cette action : " + action +
							" et cette section : " + pellaTroSectionId)
				}
			} else {
				Log.e(LOG_TAG, "Action inconnu pour le plugin : " + action)
			}
		}
	}

}
