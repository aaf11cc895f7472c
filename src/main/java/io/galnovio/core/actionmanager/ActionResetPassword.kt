/*
 * Handles the resetPassword action. In a public-subscription app it only shows a login error
 * toast, and only when the app config is in player mode. Otherwise it opens the lost-password
 * screen in a new task.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.widget.Toast
import io.galnovio.core.R
import io.galnovio.core.login.LostPasswordActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SubcriptionTypeEnum

class ActionResetPassword : ActionGenerique() {

    companion object {
        const val ACTION_NAME = "resetPassword"
    }

    /**
     * Reads nothing set by parse. In public mode, a null config or a non-player config ends
     * silently.
     */
    override fun run(context: Context, appId: Long, projectId: Long) {
        if (Injection.provideQuickDataAccess().subscriptionType == SubcriptionTypeEnum.PUBLIC /* mode application publique*/) {
            val config = Injection.provideAppConfig()
            if (config != null && config.isPlayer) {
                Toast.makeText( context, R.string.error_act_gen_login, Toast.LENGTH_SHORT ).show()
            }
        } else {
            val i: Intent = LostPasswordActivity.getIntent( context )
            i.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            context.startActivity( i )
        }
    }

    override fun getActionName(): String { return ACTION_NAME }
}
