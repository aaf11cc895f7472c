/*
 * Turns a section deep link into a deeplinking event. parse reads a numeric section id from the
 * first path segment and an optional content id from the second, deciding whether that id is
 * numeric or textual. run then sends the event with whichever form parse stored, so parse must
 * succeed first.
 */
package io.galnovio.core.actionmanager

import android.content.Context
import android.net.Uri
import android.os.Bundle
import com.galnovio.utils.TextUtils
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager

class ActionSection : ActionGenerique() {
    internal var sectionId: Long = 0
    internal var args: Bundle? = null
    private var contentId: Long = -1
    private var contentIdStr: String? = null
    private var isContentIdStr = false

    override fun getActionName(): String { return ACTION_NAME }

    override fun parse(uri: Uri): Boolean {
        return if (super.parse(uri) && !uri.getPathSegments().isNullOrEmpty()) {
            // A non-numeric first segment makes the whole parse fail, e.g. section/abc/7 returns
            // false, so run is never reached for it.
            sectionId = uri.getPathSegments()[0].toLongOrNull() ?: return false
            args = parseArguments(uri)

            // contentId
            if (uri.getPathSegments().size > 1) {
                contentIdStr = uri.getPathSegments()[1]
                if (contentIdStr != null) {
                    // For example, section/12/abc gives sectionId 12 and the textual id abc, while
                    // section/12/34 gives contentId 34. A value that passes isLong but still fails
                    // toLong falls back to the textual form.
                    if (TextUtils.isLong( contentIdStr!! )) {
                        try {  // c'est un identifiant numérique
                            contentId = contentIdStr !!.toLong()
                        }
                        catch (e: NumberFormatException) {
                            isContentIdStr = true
                            e.printStackTrace()
                        }
                    } else {   // c'est un identifiant textuel
                        isContentIdStr = true
                    }
                }
            }
            true
        } else {
            false
        }
    }

    override fun run(context: Context, appId: Long, projectId: Long) {
        // Without a second path segment, contentId stays -1 and the numeric branch is used.
        if (isContentIdStr) {
            Log.d( false, GenericActionManager.LOG_TAG, "run ActionSection : sectId=" + sectionId + " contentIdStr=" + contentIdStr )
            EventManager.sendDeeplinkingEvent( appId, projectId, sectionId, contentIdStr !!, - 1, args )
        }
        else {
            Log.d( false, GenericActionManager.LOG_TAG, "run ActionSection : sectId=" + sectionId + " contentId=" + contentId )
            EventManager.sendDeeplinkingEvent( appId, projectId, sectionId, contentId, - 1, args )
        }
    }

    companion object { const val ACTION_NAME = "section" }
}
