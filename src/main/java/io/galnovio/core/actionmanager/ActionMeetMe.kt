package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import android.os.Bundle
import io.galnovio.utils.event.EventManager

class ActionMeetMe : ActionGenerique() {

    private var userName: String? = null
    private var requestId: Long? = null
    private var fromIdSection = -1L
    private var time = 0

    override fun run(context: Context, appId: Long, projectId: Long) {
        val bundle = Bundle()
        // Each value goes under the link's own parameter name, as text: the section's screen keeps
        // only the text values of its arguments.
        bundle.putString("requestId", (requestId ?: -1).toString())
        bundle.putString("user", userName)
        bundle.putString("time", time.toString())
        // Without a fromIdSection nothing is sent.
        if (fromIdSection != -1L) {
			EventManager.sendDeeplinkingEvent(
				appId,
				projectId,
				fromIdSection,
				null,
				-1L,
				bundle
			)
        }
    }

    override fun parse(uri: Uri): Boolean {
        super.parse(uri)
        val fIdS: String? = uri.getQueryParameter("fromIdSection")
        // A non-numeric fromIdSection becomes -1, other non-numeric values throw
        // NumberFormatException; absent ones become -1. Note time also defaults to -1 here, not 0.
        this.fromIdSection = fIdS?.toLongOrNull() ?: -1
        val rId: String? = uri.getQueryParameter("requestId")
        this.requestId = rId?.toLong() ?: -1
        val t: String? = uri.getQueryParameter("time")
        this.time = t?.toInt() ?: -1
        val name = uri.getQueryParameter("user")
        // Only literal %20 is turned into spaces.
        this.userName = name?.replace("%20", " ")
        return true
    }

    companion object {
        const val ACTION_NAME = "MeetMe"
    }

    override fun getActionName(): String {
        return ACTION_NAME
    }
}
