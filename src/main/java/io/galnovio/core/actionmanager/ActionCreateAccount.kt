/*
 * Starts the signup activity for any subscription type other than PUBLIC. Under PUBLIC it only
 * shows the login error toast, and only when the app config is present and isPlayer is true.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.widget.Toast
import io.galnovio.core.R
import io.galnovio.core.login.SignupActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SubcriptionTypeEnum

class ActionCreateAccount : ActionGenerique() {
	override fun run(context: Context, appId: Long, projectId: Long) {
		if (Injection.provideQuickDataAccess().subscriptionType == SubcriptionTypeEnum.PUBLIC) {
			Injection.provideAppConfig()?.let { config ->
				if (config.isPlayer) {
					Toast.makeText(context, R.string.error_act_gen_login, Toast.LENGTH_SHORT).show()
				}
			}
		} else {
			// run ignores appId, projectId and the parsed URI, since only the base parse is used.
			context.startActivity(SignupActivity.getIntent(context).apply {
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			})
		}
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}

	companion object {
		const val ACTION_NAME = "createAccount"
	}
}
