/*
 * Open, mutable chat user record; userId starts empty, isOnline false, and toString prints all
 * four fields.
 */
package io.galnovio.mod.chat.v2.model

open class ChatUserV2 {
    var userId: String = ""
    var displayName: String? = null
    var photoUrl: String? = null

    override fun toString(): String {
        return "ChatUserV2(userId='$userId', displayName=$displayName, photoUrl=$photoUrl, isOnline=$isOnline)"
    }

    var isOnline: Boolean = false
}
