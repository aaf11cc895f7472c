/*
 * Handles the settings action by opening the preference screen in a new task, since the given
 * context may not be an Activity. Nothing is read from the URI.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import io.galnovio.core.activity.PreferenceActivity

class ActionSettings : ActionGenerique() {

    override fun getActionName(): String { return ACTION_NAME }

    override fun run(context: Context, appId: Long, projectId: Long) {
        val i: Intent = PreferenceActivity.getIntent( context )
        i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        context.startActivity( i )
    }

    companion object { const val ACTION_NAME = "settings" }
}
