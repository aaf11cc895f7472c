/*
 * Handles any broadcast it receives by logging the intent action and calling CheckinModule.init
 * with the given context, whatever the action is.
 */
package io.galnovio.planner.checkin

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.galnovio.planner.CheckinModule
import io.galnovio.utils.Log

class CheckinModuleReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        Log.d(TAG = LOG_TAG, msg = "onReceive : ${intent.action}")
        CheckinModule.init(context)
    }


    companion object {
        private val LOG_TAG = CheckinModuleReceiver::class.java.simpleName
    }
}
