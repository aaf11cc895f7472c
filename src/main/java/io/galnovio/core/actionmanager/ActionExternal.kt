package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.net.Uri

class ActionExternal(private val mUrl: String) : ActionGenerique() {
	override fun run(context: Context, appId: Long, projectId: Long) {
		// No check that any app handles the URI; an unhandled scheme makes startActivity throw.
		context.startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(mUrl)).apply {
			flags = Intent.FLAG_ACTIVITY_NEW_TASK
		})
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}

	companion object {
		const val ACTION_NAME = "external"
	}
}
