/*
 * Requests a logout by posting a GenericActionMessage carrying the logout action on the event bus,
 * so whatever subscribes to it does the work. PUBLIC subscriptions get only the toast for players.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import android.widget.Toast
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage

class ActionLogout : ActionGenerique() {

	private var login: String? = null

	override fun run(context: Context, appId: Long, projectId: Long) {
		val config = Injection.provideAppConfig()
		if (Injection.provideQuickDataAccess().subscriptionType == SubcriptionTypeEnum.PUBLIC) {
			config?.let { player ->
				if (player.isPlayer) {
					Toast.makeText(context, R.string.error_act_gen_login, Toast.LENGTH_SHORT).show()
				}
			}
		} else {
			// The posted message carries no login or ids; appId and projectId are not used.
			EventManager.postEvent(GenericActionMessage(GenericActionMessage.getLogoutAction()))
		}
	}

	override fun parse(uri: Uri): Boolean {
		super.parse(uri)
		login = uri.getQueryParameter(PARAM_LOGIN)
		return true
	}

	companion object {
		const val ACTION_NAME = "logout"
		const val PARAM_LOGIN = "logout"
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}
}
