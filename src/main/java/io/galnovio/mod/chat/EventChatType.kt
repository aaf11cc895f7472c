package io.galnovio.mod.chat

//liste des changement d'état possible pour le UI
object EventChatType {
    const val AUTHENTIFIED = "AUTHENTIFIED"
    const val UNAUTHORIZED = "UNAUTHORIZED"
    const val ROOM_UPDATED = "ROOM_UPDATED"
    const val ROOM_LIST_RECEIVED = "ROOM_LIST_RECEIVED"
    const val NEW_MESSAGE = "NEW_MESSAGE"
}
