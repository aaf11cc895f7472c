package io.galnovio.mod.chat.v2.rooms

import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess
import io.galnovio.utils.Log

/**
 * Log le dernier message de chaque room de la liste.
 */
internal class LastMessageLogger(
    private val rooms: List<RoomWithLastMess>,
    private val model: RoomListViewModel
) {
    /**
     * Does one database lookup per room; a room with a null room field or an unknown last message
     * id logs null for the text.
     */
    fun log() {
        rooms.forEach { mess ->
            val message = mess.room?.lastIdMessage?.let { model.chatModel?.getMessage(it) }
            Log.d(
                false,
                LOG_TAG,
                "Dernier message pour ${mess.room?.roomId} name = ${mess.room?.dialogName} => : ${mess.room?.lastIdMessage} => ${message?.text}"
            )
        }

    }

    /**
     * Uses the same tag as RoomListViewModel so these lines appear together with its log output.
     */
    companion object {
        // TAG is used for debugging purposes. Please use all caps.
        private const val LOG_TAG = "RoomListViewModel"
    }
}
