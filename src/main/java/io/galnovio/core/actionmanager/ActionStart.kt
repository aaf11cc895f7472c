/*
 * Handles the start action by relaunching the splash screen in a new task, passing the app and
 * project ids given to run as intent extras. Nothing is read from the URI.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import io.galnovio.core.splashscreen.SplashScreenActivity
import splitties.intents.intent

class ActionStart : ActionGenerique() {

    override fun getActionName(): String { return ACTION_NAME }

    override fun run(context: Context, appId: Long, projectId: Long) {
        val i: Intent = SplashScreenActivity.extra.intent { _, extrasSpec ->
            extrasSpec.appId = appId
            extrasSpec.projectId = projectId
            flags = Intent.FLAG_ACTIVITY_NEW_TASK
        }
        context.startActivity( i )
    }

    companion object { const val ACTION_NAME = "start" }
}
