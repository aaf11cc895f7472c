/*
 * Broadcast receiver that, for each intent it receives, reloads planner configurations by calling
 * forceInit on the registered PlannerProvider module. When that module is not registered it only
 * logs. A missing app config is logged but does not stop the reload.
 */
package io.galnovio.planner

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent

import io.galnovio.dataprovider.Injection
import io.galnovio.utils.Log

class PlannerModuleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(false, LOG_TAG, "onReceive : " + intent.action!!)
        if (PlannerProvider.i != null) {
            val config = Injection.provideAppConfig()
            if (config != null) {
                config.tokenJwt
            } else {
                Log.e(LOG_TAG, "La config est pas encore disponible???")
            }
            PlannerProvider.i!!.forceInit()
        } else {
            Log.d(false, LOG_TAG, "Planner already init")
        }

    }

    companion object {
        private val LOG_TAG = PlannerModuleReceiver::class.java.simpleName
    }
}
