/*
 * Runs the after-logout steps as a no-argument callback: refreshes the activity's data sources,
 * opens the central activity with CLEAR_TOP so activities above it leave the back stack, then
 * dismisses the dialog.
 */
package io.galnovio.core.base

import android.content.Intent

import androidx.appcompat.app.AlertDialog

import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.utils.Log

internal class DisconnectAction(private val activity: BaseActivity, private val dialog: AlertDialog) : Function0<Unit> {
    override fun invoke() {
        Log.d(BaseActivity.LOG_TAG, "on se déconnecte, on raffraichi les DS")
        activity.refreshDatasource("After logout", null)
        val intent = GalnovioCentralActivity.getIntent(activity, null)
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP)
        activity.startActivity(intent)
        dialog.dismiss()
    }
}
