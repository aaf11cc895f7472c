/*
 * Mutable holder for one chat room's state: roomId starts as an empty string and every other field
 * stays null until set.
 */
package io.galnovio.mod.chat.v2.model

class ChatRoomV2 {

    var roomId: String = ""
    var dialogName: String? = null
    var photoUrl: String? = null

    var lastTimestamp: Long? = null

    var isDisableReply: Boolean? = null

    var unreadCount: Int? = null

    var lastIdMessage: String? = null

    var lastReadTimestamp: Long? = null

    var lastRequestRealm: Long? = null

    var position: Int? = null
}
