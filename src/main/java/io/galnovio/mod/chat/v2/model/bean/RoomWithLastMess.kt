/*
 * Groups a room with its last message and that message's sender, each of them nullable.
 */
package io.galnovio.mod.chat.v2.model.bean

import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.mod.chat.v2.model.ChatUserV2

data class RoomWithLastMess(
    val room: ChatRoomV2?,
    val lastMessage: ChatMessageV2?,
    val lastFrom: ChatUserV2?
)
