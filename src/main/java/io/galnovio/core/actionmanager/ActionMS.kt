/*
 * Dispatches a module action named by the URI path. parse keeps the first path segment as the
 * module type, the whole URI as the action, and the query as a Bundle. run then opens a container
 * screen when ModuleManager says the action needs one, or forwards it as an event. Runs meant for
 * another project are dropped with a log.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import com.galnovio.app.fragment.ms.MSContainerActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage

class ActionMS : ActionGenerique() {
	private var mAction: String? = null
	private var mTypeMS: String? = null
	internal var args: Bundle? = null

	override fun parse(uri: Uri): Boolean {
		// Arguments are read before super.parse and only when there is a path; with no path, parse
		// returns false anyway.
		if (uri.pathSegments != null && uri.pathSegments.isNotEmpty()) {
			args = parseArguments(uri)
		}

		if (super.parse(uri)) {
			if (uri.pathSegments.isNotEmpty()) {
				mTypeMS = uri.pathSegments.first().toString()
				mAction = uri.toString()
				return true
			}
		}
		return false
	}

	override fun run(context: Context, appId: Long, projectId: Long) {
		val appIdRunning = Injection.requireAppConfig().projectId

		// Compares against the running config's projectId; any mismatch ends run with only a debug
		// log.
		if (projectId != appIdRunning) {
			Log.d(
				false,
				GenericActionManager.LOG_TAG,
				"Can't launch this generic actionMS, it is for app $projectId and current is=$appIdRunning"
			)
			return
		}
		val ms = mTypeMS
		val ac = mAction
		if (ms != null && ac != null) {
			if (ModuleManager.isActionForNewScreen(ms, ac)) {

				val intent = MSContainerActivity.getIntent(context, appId, ms, ac)
				// The new-task flag is added on API 23 and below and above 26, so on 24 to 26 the
				// intent starts without it.
				if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.M || Build.VERSION.SDK_INT > Build.VERSION_CODES.O) {
					Log.d(GenericActionManager.LOG_TAG, "Add flag new task for generic action")
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
				}
				context.startActivity(intent)
			} else {
				if (ms == "PLUGIN") {
					val dataAccess: QuickDataAccess = Injection.provideQuickDataAccess()
					val uri = Uri.parse(ac)
					// For PLUGIN, the action's last path segment is matched against each section's
					// plugin manifest name. The first match gets a deep-link event with its id and
					// the parsed arguments.
					val section = dataAccess.listSection.firstOrNull {
						it.pluginManifest?.name == uri.lastPathSegment
					}
					if (section != null) {
						EventManager.sendDeeplinkingEvent(
							appId,
							projectId,
							section.id,
							-1,
							-1,
							args
						)
					} else {
						//Post the action when no section matches the plugin
						EventManager.postEvent(ActionMSMessage(ms, ac))
					}
				} else {
					EventManager.postEvent(ActionMSMessage(ms, ac))
				}
			}
		} else {
			Log.e(
				GenericActionManager.LOG_TAG,
				"mTypeMS ($mTypeMS) or mAction ($mAction) is null "
			)
		}
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}

	companion object {
		const val ACTION_NAME = "MS"
	}
}
