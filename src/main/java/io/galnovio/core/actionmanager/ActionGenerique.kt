/*
 * Base class for deep-link actions. The caller parses a URI, which records its scheme and host,
 * then calls run with the app and project ids. Subclasses override parse(Uri) to read their own
 * parameters and supply run and getActionName.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import android.os.Bundle
import androidx.annotation.CallSuper
import io.galnovio.utils.Log
import splitties.bundle.put

abstract class ActionGenerique {
	internal var actionName: String? = null
	private var scheme: String? = null

	fun parse(uri: String): Boolean {
		return parse(Uri.parse(uri))
	}

	protected fun parseArguments(uri: Uri): Bundle? {

		var logger: Bundle? = null
		val parameter: MutableSet<String> = uri.queryParameterNames

		if (parameter != null && parameter.isNotEmpty()) {
			logger = Bundle()

			for (argName in parameter) {
				val argValue = uri.getQueryParameter(argName)
				logger.put(argName, argValue)
				Log.d(false, GenericActionManager.LOG_TAG,
					"paramètre : $argName val=$argValue")
			}

		}
		// Returns null, not an empty Bundle, when the URI has no query parameters; otherwise each
		// value is stored under its parameter name.
		return logger
	}

	@CallSuper
	open fun parse(uri: Uri): Boolean {
		scheme = uri.scheme
		actionName = uri.host
		return true
	}

	abstract fun run(context: Context, appId: Long, projectId: Long)
	abstract fun getActionName(): String

}
