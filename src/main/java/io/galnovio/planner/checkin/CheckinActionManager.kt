/*
 * Interprets check-in action strings whose first parameter from getParams names the action; the
 * companion builds them as "SIGNATURE/apiKey/idCheckin" and "REFRESH/apiKey". isActionForNewScreen
 * is true only for SIGNATURE. getScreenForAction then turns that action into a
 * CheckinSignatureFragment for the check-in's timeslot and the configured user. parseAndRun
 * refreshes check-in info for every configuration tied to a REFRESH key. For SIGNATURE it only
 * checks the parameters and logs.
 */
package io.galnovio.planner.checkin

import android.content.Context
import com.galnovio.utils.TextUtils
import io.galnovio.dataprovider.Injection
import io.galnovio.planner.CheckinModule
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.checkin.view.CheckinSignatureFragment
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment

class CheckinActionManager : ModuleActionManager() {

    override fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment? {
        Log.d(TAG = LOG_TAG, msg = "getScreenForAction : $action")
        var screenFragment: ModuleBaseFragment? = null
        val params = getParams(action)
        if (ACTION_SIGNATURE == params[0]) {
            var checkin: Checkin? = null
            // The key and the check-in id are both required. With fewer than three parameters, or
            // either one empty, no screen is built and null is returned.
            if (params.size >= 3) {
                val auth = params[1]
                val idCheckin = params[2]
                if (TextUtils.isNotEmpty(auth) && TextUtils.isNotEmpty(idCheckin)) {
                    Log.d(TAG = LOG_TAG, msg = "Init d'un screen pour faire la signature : $action")
                    // A screen is built only when the check-in is found and the app config has a
                    // user id. A missing timeslotId is passed as an empty string, and the user id
                    // is passed in its string form.
                    checkin = CheckinProvider.i?.getDetailCheckin(idCheckin)
                    val config = Injection.requireAppConfig()
                    if (checkin != null && config.userId != null) {
                        screenFragment = CheckinSignatureFragment.getFragment(checkin.timeslotId ?: "", "${config.userId}")
                    }

                } else {
                    Log.e(TAG = LOG_TAG, msg = "Erreur avec les paramètres de l'action de signature : $action")
                }
            } else {
                Log.e(TAG = LOG_TAG, msg = "Erreur avec les paramètres de l'action de signature : $action")
            }
        } else {
            Log.d(TAG = LOG_TAG, msg = "Pas d'écran pour cette action : $action")
        }
        return screenFragment
    }


    override fun isActionForNewScreen(mTypeMS: String, mAction: String): Boolean {
        val params = getParams(mAction)
        var res = false
        if (params.size > 0) {
            // For example, "SIGNATURE/k/42" gives true and "REFRESH/k" gives false. An action with
            // no parameters gives false.
            res = ACTION_SIGNATURE == params[0]
        }
        Log.d(TAG = LOG_TAG, msg = "isActionForNewScreen : $mAction => $res")
        return res
    }


    override fun parseAndRun(context: Context, action: String) {
        Log.d(TAG = LOG_TAG, msg = "parseAndRun : $action")
        val params = getParams(action)
        if (params.size > 0) {
            if (ACTION_SIGNATURE == params[0]) {
                // In this branch the type and id are only read and checked. An error is logged
                // when both are empty or when parameters are missing, and nothing else runs.
                var type: String? = ""
                var idCheckin: String? = ""
                if (params.size >= 3) {
                    type = params[1]
                    idCheckin = params[2]
                    if (type.isEmpty() && idCheckin.isEmpty()) {
                        Log.e(TAG = LOG_TAG, msg = "Erreur avec les paramètres de l'action de signature : $action")
                    }
                } else {
                    Log.e(TAG = LOG_TAG, msg = "Erreur avec les paramètres de l'action de signature : $action")
                }
            } else if (ACTION_REFRESH == params[0]) {
                Log.d(TAG = LOG_TAG, msg = "parseAndRun : refreshCheckin")
                if (params.size >= 2) {
                    val auth = params[1]
                    if (TextUtils.isNotEmpty(auth)) {
                        // Each configuration that CheckinModule.getConfig returns for this key is
                        // refreshed in turn. An empty key skips the refresh without logging.
                        for (configCheckin in CheckinModule.getConfig(auth!!)) {
                            CheckinModule.refreshInfoCheckin(
                                context = context!!,
                                ds = configCheckin
                            )
                        }
                    }
                } else {
                    Log.e(TAG = LOG_TAG, msg = "Erreur avec les paramètres de l'action du refresh checkin : $action")
                }

            } else {
                // An unknown first parameter is logged. An action with no parameters at all does
                // nothing.
                Log.e(TAG = LOG_TAG, msg = "Action inconnu pour le checkin : $action")
            }
        }
    }

    companion object {
        private val LOG_TAG = CheckinActionManager::class.java.simpleName

        /**
         * These prefixes are compared with the first parameter. The builders below join them to
         * the key and id with '/'.
         */
        const val ACTION_SIGNATURE = "SIGNATURE"
        const val ACTION_REFRESH = "REFRESH"
        const val checkinUpdatedAction = "ACTION_DATA_UPDATED"

        /**
         * For example, getSignatureAction("k", "42") returns "SIGNATURE/k/42" and
         * getRefreshAction("k") returns "REFRESH/k".
         */
        fun getSignatureAction(apiKey: String, idCheckin: String) = "$ACTION_SIGNATURE/$apiKey/$idCheckin"
        fun getRefreshAction(apiKey: String) = "$ACTION_REFRESH/$apiKey"
    }
}
