/*
 * Opens the change-password screen of the account activity for any subscription type other than
 * PUBLIC. Under PUBLIC it shows a login error toast, but only when an app config exists and
 * reports isPlayer; otherwise it does nothing.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.widget.Toast
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SubcriptionTypeEnum

class ActionChangePassword : ActionGenerique() {
	override fun run(context: Context, appId: Long, projectId: Long) {
		if (Injection.provideQuickDataAccess().subscriptionType == SubcriptionTypeEnum.PUBLIC) {
			Injection.provideAppConfig()?.let { config ->
				if (config.isPlayer) {
					Toast.makeText(context, R.string.error_act_gen_login, Toast.LENGTH_SHORT).show()
				}
			}
		} else {
			context.startActivity(MyAccountActivity.getIntentChangePwd(context).apply {
				// This flag is required when the context passed in is not an Activity.
				flags = Intent.FLAG_ACTIVITY_NEW_TASK
			})
		}
	}

	override fun getActionName(): String {
		return ACTION_NAME
	}

	companion object {
		const val ACTION_NAME = "changePassword"
	}
}
