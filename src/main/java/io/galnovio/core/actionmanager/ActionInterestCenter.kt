/*
 * Routes to the interest-center page of the account activity when the config has a userId.
 * Otherwise it routes to the authentication router with the parsed login. PUBLIC subscriptions get
 * only the player toast.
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

class ActionInterestCenter(private val query: String?) : ActionGenerique() {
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
			// A missing config counts as signed out and takes the router path.
			val intent = if (config?.userId == null) {
				AuthentRouter.getIntent(context, login).apply {
					// Only the signed-out path carries the constructor's query, under
					// PARAM_QUERY_LOGIN; the account page gets no extra.
					putExtra("PARAM_QUERY_LOGIN", query)
				}
			} else {
				MyAccountActivity.getIntentInterestCenter(context)
			}.apply {
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			}
			context.startActivity(intent)
		}
	}

	override fun parse(uri: Uri): Boolean {
		super.parse(uri)
		login = uri.getQueryParameter("login")
		return true
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}

	companion object {
		const val ACTION_NAME = "subscription"
	}
}
