/*
 * Pairs one chat message with its sender; either may be null.
 */
package io.galnovio.mod.chat.v2.model.bean

import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatUserV2

data class MessageWithUser(
  val lastMessage: ChatMessageV2?,
  val lastFrom: ChatUserV2?
)
