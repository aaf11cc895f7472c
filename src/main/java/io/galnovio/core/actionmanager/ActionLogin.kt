/*
 * Sends the user to the authentication router with the parsed login when no user id is configured,
 * or to the account activity when one is. PUBLIC subscriptions get only the player toast.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.widget.Toast
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.login.AuthentRouter
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SubcriptionTypeEnum

class ActionLogin(private val query: String?) : ActionGenerique() {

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

			// A null config also takes the sign-in path.
			val intent = if (config?.userId == null) {
				AuthentRouter.getIntent(context, login)
			} else {
				MyAccountActivity.getIntent(context)
			}.apply { putExtra("PARAM_QUERY_LOGIN", query) }.apply {
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			}
			context.startActivity(intent)
		}
	}

	override fun parse(uri: Uri): Boolean {
		super.parse(uri)
		// An absent login leaves null, which is handed to the router as it is.
		login = uri.getQueryParameter(PARAM_LOGIN)
		return true
	}

	companion object {
		const val ACTION_NAME = "login"
		const val PARAM_LOGIN = "login"
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}
}
