/*
 * Handles tel links by opening the dialer with the number prefilled through ACTION_DIAL, which
 * does not place the call. NEW_TASK lets a non-Activity context start it.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.content.Intent
import android.net.Uri

class ActionTel(private val mUrl: String) : ActionGenerique() {

    override fun getActionName(): String { return ACTION_NAME }

    override fun run(context: Context, appId: Long, projectId: Long) {
        val intent = Intent( Intent.ACTION_DIAL, Uri.parse( mUrl ) )
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        intent.data = Uri.parse( mUrl )
        context.startActivity( intent )
    }

    companion object { const val ACTION_NAME = "tel" }
}
