/*
 * Data holder for one chat event, carrying an event type, apiKey, room list, room id, a single
 * message and a message list, all defaulting to empty values.
 */
package io.galnovio.mod.chat.network

import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.utils.event.message.EventProcess

data class EventChat(
    var idDs: Long = 0,
    var apiKey: String? = "",
    var eventType: String? = "",
    var listRoom: List<ChatRoomV2>? = listOf(),
    var roomId: String? = "",
    var message: ChatMessageV2? = null,
    var messages: List<ChatMessageV2>? = listOf()
) : EventProcess()
