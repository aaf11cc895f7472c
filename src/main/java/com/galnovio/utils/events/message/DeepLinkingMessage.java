/*
 * Carries the target of a deep link in public mutable fields. The numeric ids start at -1,
 * detailMSId starts at null, isStrId starts at false, and toString prints every field.
 */
package com.galnovio.utils.events.message;

public class DeepLinkingMessage {
    public long appId = -1;
    public long sectionId = -1;
    public long detailId = -1;
    public String detailMSId = null;
    public long popupId = -1;
    public boolean isStrId;

    @Override
    public String toString() {
        return "DeepLinkingMessage{" +
                "appId=" + appId +
                ", sectionId=" + sectionId +
                ", detailId=" + detailId +
                ", detailMSId=" + detailMSId +
                ", popupId=" + popupId +
                ", isStrId=" + isStrId +
                '}';
    }
}
