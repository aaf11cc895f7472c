/*
 * Mutable event built empty and filled field by field after construction; the numeric ids start at
 * -1 and detailMSId at null, so unset values stay recognisable, and toString prints every field.
 */
package io.galnovio.utils.event.message

import android.os.Bundle

class DeepLinkingMessage : EventProcess() {

    var appId: Long = -1
    var projectId: Long = -1
    var sectionId: Long = -1
    /**
     * detailId is nullable but starts at -1, so readers may meet either null or -1.
     */
    var detailId: Long? = -1
    var detailMSId: String? = null
    var popupId: Long = -1
    var isStrId: Boolean = false
    var args: Bundle? = null

    override fun toString(): String {
        return "DeepLinkingMessage{" +
                "appId=" + appId +
                ", projectId=" + projectId +
                ", sectionId=" + sectionId +
                ", detailId=" + detailId +
                ", detailMSId=" + detailMSId +
                ", popupId=" + popupId +
                ", isStrId=" + isStrId +
                " args="+args+
                '}'.toString()
    }

}
