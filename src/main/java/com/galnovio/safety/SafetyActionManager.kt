/*
 * Interprets URI-shaped module action strings and turns them into either a screen or a side effect
 * for the safety feature. The companion helpers split an action into path segments (dropping the
 * first) and a map of query arguments. The overrides use these and dispatch on the first remaining
 * segment. Screen actions produce a modal fragment. Run actions load the safety configurations for
 * the apiKey argument, then show a modal, start GPS reporting or clear stored data for each
 * configuration.
 */
package com.galnovio.safety

import android.content.Context
import android.net.Uri
import com.galnovio.safety.gps.SafetyGPSManager
import com.galnovio.safety.modal.SafetyModalManager
import com.galnovio.safety.repository.SafetyRepoImpl
import com.galnovio.safety.ui.SaftyModalFragment
import com.galnovio.utils.Log
import com.galnovio.utils.TextUtils
import com.galnovio.utils.modules.ModuleActionManager
import com.galnovio.utils.modules.ModuleBaseFragment

class SafetyActionManager : ModuleActionManager() {
    /**
     * Returns true only when the first segment kept by getParams is ACTION_SHOW_MODAL, so an
     * action with no path gives false; the type string is not consulted.
     */
    override fun isActionForNewScreen(mTypeMS: String, mAction: String): Boolean {
        val params = getParams(mAction)
        val actionForNewScreen = (params.size > 0 && ACTION_SHOW_MODAL == params[0])

        Log.d(false, LOG_TAG, "isActionForNewScreen : $mAction => $actionForNewScreen")
        return actionForNewScreen
    }

    /**
     * The modal fragment is built only when apiKey, idCrise and idQuestion are all non-empty; a
     * missing argument, another action or an empty path logs and falls through to return null.
     */
    override fun getScreenForAction(mTypeMS: String, mAction: String): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : $mAction")
        var moduleBaseFragment: ModuleBaseFragment? = null
        val params = getParams(mAction)
        val args = getArguments(mAction)
        if (params.size > 0) {
            if (ACTION_SHOW_MODAL == params[0]) {
                val apiKey = args[ARG_MODAL_API_KEY]
                val idCrise = args[ARG_MODAL_ID_CRISE]
                val idQuestion = args[ARG_MODAL_ID_QUESTION]
                if (TextUtils.isNotEmpty(apiKey) && TextUtils.isNotEmpty(idCrise) && TextUtils.isNotEmpty(idQuestion)) {
                    Log.d(false, LOG_TAG, "On doit afficher une modale : $mAction")
                    return SaftyModalFragment.newInstance(apiKey!!, idCrise!!, idQuestion!!)
                } else {
                    Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de modal : " + params[0])
                }
            } else {
                Log.d(false, LOG_TAG, "Pas d'écran pour cette action : " + params[0])
            }
        }

        return moduleBaseFragment
    }

    /**
     * Runs an action that needs no screen, and a null context returns before any parsing. Each
     * branch fetches the configurations tied to apiKey and treats a null or empty list as an error
     * to log, so nothing runs without at least one configuration.
     */
    override fun parseAndRun(aCtx: Context?, actionGenerique: String) {
        Log.d(false, LOG_TAG, "parseAndRun : $actionGenerique")
        if (aCtx == null) {
            return
        }
        val paramsWithoutName = getParams(actionGenerique)
        val args = getArguments(actionGenerique)
        if (paramsWithoutName.size > 0) {
            val action = paramsWithoutName[0]
            if (MODAL == action) {
                if (paramsWithoutName.size > 0) {
                    val apiKey = args[ARG_MODAL_API_KEY]
                    val idCrise = args[ARG_MODAL_ID_CRISE]
                    val idQuestion = args[ARG_MODAL_ID_QUESTION]
                    // récupération des configs
                    val c = SafetyModule.getConfig(aCtx,apiKey)
                    // All three arguments must be non-empty, as well as the configuration list,
                    // before the notification modal is shown.
                    if (c != null && c.size>0
                            && TextUtils.isNotEmpty(apiKey)
                            && TextUtils.isNotEmpty(idCrise)
                            && TextUtils.isNotEmpty(idQuestion)) {
                        var safetyModalManager: SafetyModalManager? = SafetyModalManager(aCtx!!, c!!)
                        //s-- on doit afficher la modal
                        safetyModalManager!!.showNotificationModal(idCrise!!, idQuestion!!)
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de modal : $action")
                    }
                } else {
                    Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de modal : $action")
                }
            } else if (ASK_GPS == action) {
                Log.d(false, LOG_TAG, "parseAndRun : ask GPS")
                if (paramsWithoutName.size > 0) {
                    val apiKey = args[ARG_MODAL_API_KEY]
                    val minBattery = args[ARG_MIN_BATTERY]
                    val c = SafetyModule.getConfig(aCtx,apiKey)
                    if (c != null && c.size>0 && TextUtils.isNotEmpty(minBattery)) {
                        Log.d(false, LOG_TAG, "On doit remonter la position GPS : $actionGenerique")
                        // Integer.decode accepts decimal, 0x or # hexadecimal and leading-zero
                        // octal text, so "20" and "0x14" both give 20; non-numeric text throws
                        // NumberFormatException out of this method.
                        val mMinBatery = Integer.decode(minBattery!!)
                        // The GPS manager is only constructed here and no reference is kept, so
                        // any effect comes from its construction with the context, configurations
                        // and battery threshold.
                        SafetyGPSManager(aCtx, c!!, mMinBatery!!.toInt())
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de modal : $action")
                    }
                } else {
                    Log.e(
                        LOG_TAG,
                        "Erreur avec les paramètres de l'action du refresh  : $action"
                    )
                }
            } else if (CLEAN_ALL == action) {
                Log.d(false, LOG_TAG, "parseAndRun : $CLEAN_ALL")
                if (paramsWithoutName.size > 0) {
                    val apiKey = args[ARG_MODAL_API_KEY]
                   val c = SafetyModule.getConfig(aCtx,apiKey)
                    if (c != null && c.size>0 ) {
                        // Clearing runs once per configuration, with a new repository instance
                        // each time.
                        for (config in c!!)
                            SafetyRepoImpl().clear(aCtx,config)
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action de modal : $action")
                    }
                } else {
                    Log.e(
                        LOG_TAG,
                        "Erreur avec les paramètres de l'action du refresh  : $action"
                    )
                }
            } else {
                Log.e(LOG_TAG, "Action inconnu pour le safety : $action")
            }
        }
    }

    companion object {

        private val LOG_TAG = "SafetyActionManager"
        const val ACTION_SHOW_MODAL = "ACTION_SHOW_MODAL"
        /**
         * The run action for the modal matches the CRISE_ALERT text, distinct from the
         * ACTION_SHOW_MODAL screen action.
         */
        const val MODAL = "CRISE_ALERT"
        const val ASK_GPS = "UPDATE_SENSORS"
        const val CLEAN_ALL = "CLEAN_ALL"
        const val ARG_MODAL_ID_CRISE = "idCrise"
        const val ARG_MODAL_ID_QUESTION = "idQuestion"
        const val ARG_MODAL_API_KEY = "apiKey"
        const val ARG_MIN_BATTERY = "minBattery"


        /**
         * Values are appended as given, without encoding: apiKey k, idCrise 7 and idQuestion 3
         * give ACTION_SHOW_MODAL?apiKey=k&idCrise=7&idQuestion=3.
         */
        fun getShowModalAction(apiKey: String, idCrise: String, idQuestion: String): String {
            return ACTION_SHOW_MODAL +
                    "?$ARG_MODAL_API_KEY=" + apiKey +
                    "&$ARG_MODAL_ID_CRISE=" + idCrise +
                    "&$ARG_MODAL_ID_QUESTION=" + idQuestion
        }

        // util methods
        fun getParams(mAction: String): List<String> {

            val url = Uri.parse(mAction)
            val paramsWithName = url.pathSegments
            return if (!paramsWithName.isEmpty())
                paramsWithName.subList(1, paramsWithName.size)
            else
                paramsWithName
        }

        fun getArguments(mAction: String): Map<String, String> {
            val args = HashMap<String, String>()

            val url = Uri.parse(mAction)
            // Each distinct query name maps to its first decoded value, so a repeated key keeps
            // only its first occurrence; an action without a query yields an empty map.
            val query = url.queryParameterNames
            if (query != null && query.size > 0)
                for (key in query) {
                    val value = url.getQueryParameter(key)
                    args[key] = value
                    Log.d(false, LOG_TAG, "paramètre : $key val=$value")
                }
            return args
        }

    }
}
