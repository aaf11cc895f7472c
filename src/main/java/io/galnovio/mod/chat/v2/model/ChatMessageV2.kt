package io.galnovio.mod.chat.v2.model

/**
 * Mutable bean; messId defaults to empty rather than null. from is the sender as received, it is
 * not stored (fromUserId is).
 */
class ChatMessageV2 {

    var messId: String = ""
    var text: String? = null
    var timestamp: Long? = null
    var fromUserId: String? = null
    var imagePath: String? = null
    var roomId: String? = null
    var imageUrl: String? = null

    var isUnread: Boolean? = null

    var from: ChatUserV2? = null
}
