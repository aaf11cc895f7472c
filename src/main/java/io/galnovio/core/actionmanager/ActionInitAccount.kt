/*
 * Opens the lost-password screen prefilled with the login and code read from the URI query. Under
 * a PUBLIC subscription it refuses, showing a toast only for players. If the config already holds
 * a user id, it only logs an error.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import io.galnovio.core.R
import io.galnovio.core.login.LostPasswordActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.utils.Log

class ActionInitAccount : ActionGenerique() {
	private var login: String? = null
	private var code: String? = null

	override fun run(context: Context, appId: Long, projectId: Long) {
		val config = Injection.provideAppConfig()
		if (Injection.provideQuickDataAccess().subscriptionType == SubcriptionTypeEnum.PUBLIC) {
			config?.let { player ->
				if (player.isPlayer) {
					Toast.makeText(context, R.string.error_act_gen_login, Toast.LENGTH_SHORT).show()
				}
			}
		} else if (config != null && config.userId != null) {
			Log.e("ActionInitAccount", "Utilisateur déjà authentifié")
		} else {
			context.startActivity(LostPasswordActivity.getIntent(context, login, code).apply {
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			})
		}
	}

	/**
	 * Both parameters stay null when they are absent and are passed to the screen as they are.
	 */
	override fun parse(uri: Uri): Boolean {
		super.parse(uri)
		login = uri.getQueryParameter("login")
		code = uri.getQueryParameter("code")
		return true
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}

	companion object {
		const val ACTION_NAME = "initaccount"
	}
}
