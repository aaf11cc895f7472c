/*
 * Opens a plan through a deep-link event. parse reads the plan id and an optional zone id from the
 * path, and run targets the first PLAN section of the app.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager

class ActionPlan : ActionGenerique() {

	var planId: Long = 0
	private var zoneId: Int = 0

	override fun parse(uri: Uri): Boolean {
		if (super.parse(uri) && uri.pathSegments.isNotEmpty()) {
			// Needs at least one numeric path segment; an empty path returns
			// false, text throws NumberFormatException.
			planId = uri.pathSegments[0].toInt().toLong()
			// Path segments 12 and 3 give planId 12 and zoneId 3; with only 12, zoneId is -1. A
			// second segment must also be numeric.
			zoneId = if (uri.pathSegments.size > 1) uri.pathSegments[1].toInt() else -1
			return true
		}
		return false
	}

	override fun run(context: Context, appId: Long, projectId: Long) {
		// Stays -1 when the app has no PLAN section, and the event is still sent with it.
		var defaultSectionId: Long = -1L

		Injection.provideQuickDataAccess().getSectionType(SectionTypeEnum.PLAN).also {
			if (it != null && it.isNotEmpty()) {
				defaultSectionId = it[0].id
			} else {
				Log.e(
					GenericActionManager.LOG_TAG,
					"Aucune section plan de présente dans l'application"
				)
			}
		}

		EventManager.sendDeeplinkingEvent(
			appId,
			projectId,
			defaultSectionId,
			planId,
			-1L,
			null
		)

	}

	companion object {
		const val ACTION_NAME = "plan"
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}
}
