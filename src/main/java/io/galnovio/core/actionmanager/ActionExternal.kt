/*
 * Opens the URL given at construction in whatever app handles ACTION_VIEW for it, in a new task.
 */
package io.galnovio.core.actionmanager

import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.net.Uri
import android.util.Log

/**
 * mUrl is parsed only when run is called, so a malformed string is not rejected at construction.
 */
class ActionExternal(private val mUrl: String) : ActionGenerique() {
	override fun run(context: Context, appId: Long, projectId: Long) {
		// An unhandled scheme makes startActivity throw; that case is logged.
		try {
			context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)).apply {
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			})
		} catch (e: ActivityNotFoundException) {
			Log.w("ActionExternal", "No activity can open external link: $mUrl", e)
		}
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}

	companion object {
		const val ACTION_NAME = "external"
	}
}
