package io.galnovio.core.gcm

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.DeepLinkingMessage
import splitties.intents.intent

/**
 * Receives the broadcast built by GalnovioActionGenericIntent when a notification is tapped: the
 * running app runs its generic action, otherwise the app starts through its splash screen.
 */
class CommandReceiver : BroadcastReceiver() {

    override fun onReceive(context: Context, intent: Intent) {
        if (intent.action != GalnovioActionGenericIntent.ACTION) {
            Log.e(LOG_TAG, "onReceive : unknown action ${intent.action}")
            return
        }
        val appId = intent.getLongExtra(GalnovioActionGenericIntent.PARAM_APP_ID, -1)
        val projectId = intent.getLongExtra(GalnovioActionGenericIntent.PARAM_PROJECT_ID, -1)
        val action = intent.getStringExtra(GalnovioActionGenericIntent.PARAM_ACTION_GENERIQUE)
        Log.d(false, LOG_TAG, "onReceive action=$action appId=$appId")

        // A screen of the app listens to deep links only while it is started.
        if (EventManager.hasListenerForEvent(DeepLinkingMessage::class.java)) {
            if (!action.isNullOrBlank()) {
                GenericActionManager.startAction(context, appId, projectId, action)
            }
        } else {
            context.startActivity(SplashScreenActivity.extra.intent { _, extrasSpec ->
                extrasSpec.appId = appId
                extrasSpec.projectId = projectId
                extrasSpec.action = action
                flags = Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            })
        }
    }

    companion object {
        private val LOG_TAG = CommandReceiver::class.java.simpleName
    }
}
