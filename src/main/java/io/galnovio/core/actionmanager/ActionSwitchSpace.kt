/*
 * Requests the space picker. parse takes an optional numeric space id from the first path segment.
 * run posts a picker event carrying that id for logged-in users, or shows a toast in player mode.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import android.widget.Toast
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowSwitchSpacePicker

class ActionSwitchSpace : ActionGenerique() {
    override fun getActionName() = ACTION_NAME

    /**
     * An optional Space ID is transmitted as parameter
     */
    var spaceId : Long? = null

    /**
     * With no login and no player mode, run does nothing.
     */
    override fun run(context: Context, appId: Long, projectId: Long) {
        val appConfig = Injection.requireAppConfig()

        if (appConfig.login != null) {
            // Only for connected users
            EventManager.postEvent(ShowSwitchSpacePicker(spaceId))

        } else if (appConfig.isPlayer) {
            // Only for Galnovio app mode
            Toast.makeText(context, R.string.error_act_switch_space, Toast.LENGTH_SHORT).show()
        }
    }


    override fun parse(uri: Uri): Boolean {
        super.parse(uri)

        if (uri.pathSegments != null && uri.pathSegments.isNotEmpty()) {
            // A non-numeric segment, as in switchSpace/abc, leaves spaceId null, and parse still
            // returns true.
            spaceId = uri.pathSegments[0].toLongOrNull()
        }

        return true
    }

    companion object{
        const val ACTION_NAME = "switchSpace"
    }
}
