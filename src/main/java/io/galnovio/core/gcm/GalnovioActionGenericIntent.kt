/*
 * Implements the builder used by GenericActionPendingIntent. build stores each argument under a
 * PARAM_ key, and launchAction skips the intent and starts the action directly.
 */
package io.galnovio.core.gcm

import android.content.Context
import android.content.Intent
import com.galnovio.utils.events.GenericActionPendingIntent
import io.galnovio.core.actionmanager.GenericActionManager

/**
 * Builds the intents that carry a generic action from a notification to CommandReceiver.
 */
class GalnovioActionGenericIntent : GenericActionPendingIntent.GenericActionPendingIntentBuilder {

    /**
     * Nullable arguments are stored as given. CommandReceiver reads back only the app id, project
     * id and action, and gets -1 when an id is missing.
     */
    override fun build(aContext: Context?, projectId: Long, aAppId: Long, aSpaceId: Long?, actionGenerique: String?, title: String?, message: String?): Intent {
        // Explicit component, so the broadcast reaches only CommandReceiver.
        return Intent(aContext, CommandReceiver::class.java).apply {
            action = ACTION
            putExtra(PARAM_PROJECT_ID, projectId)
            putExtra(PARAM_APP_ID, aAppId)
            putExtra(PARAM_SPACE_ID, aSpaceId)
            putExtra(PARAM_ACTION_GENERIQUE, actionGenerique)
            putExtra(PARAM_TITLE_NOTIF, title)
            putExtra(PARAM_MESSAGE_NOTIF, message)
        }
    }

    /**
     * With a null context no action is started.
     */
    override fun launchAction(aContext: Context?, appId: Long, actionGenerique: String) {
        aContext?.let { GenericActionManager.startAction(it, appId, actionGenerique) }
    }

    companion object {
        /**
         * CommandReceiver only acts on intents carrying exactly this action string.
         */
        const val ACTION = "com.galnovio.player.GenericCommand"
        /**
         * These extra keys are shared with CommandReceiver, which reads the values back under the
         * same names.
         */
        const val PARAM_PROJECT_ID = "PARAM_PROJECT_ID"
        const val PARAM_APP_ID = "PARAM_APP_ID"
        const val PARAM_SPACE_ID = "PARAM_SPACE_ID"
        const val PARAM_ACTION_GENERIQUE = "PARAM_ACTION_GENERIQUE"
        const val PARAM_TITLE_NOTIF = "PARAM_TITLE_NOTIF"
        const val PARAM_MESSAGE_NOTIF = "PARAM_MESSAGE_NOTIF"
    }
}
