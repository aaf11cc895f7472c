/*
 * Room data access for stored chat messages, rooms and users, read either as LiveData for
 * observers or directly through the Sync variants. Writes differ by conflict rule: users and rooms
 * replace a clashing row, while messages keep the stored row and drop the new one. updateAll,
 * updateMessages and updateMessage each wrap several writes in one transaction, writing users
 * first, and updateAll can also delete rooms missing from the received list.
 */
package io.galnovio.mod.chat.v2.dao

import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query

import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.mod.chat.v2.model.ChatUserV2
import io.galnovio.mod.chat.v2.model.bean.MessageWithUser
import io.galnovio.mod.chat.v2.model.bean.RoomWithLastMess
import io.galnovio.utils.Log

@Dao
abstract class ChatDao  {
     companion object {
          private val LOG_TAG = ChatDao::class.java.simpleName
     }
    /**
     * Newest first for the given room; the LiveData emits again when the table changes.
     */
    @androidx.room.Transaction
    @Query("SELECT * FROM messages_v2 WHERE room_id = :roomId ORDER BY date DESC")
    abstract fun getMessages(
        roomId: String
    ): LiveData<List<ChatMessageV2>>

    /**
     * LIMIT 1 keeps only the newest row by date if several match.
     */
    @androidx.room.Transaction
    @Query("SELECT * FROM rooms_v2 WHERE room_id = :roomId ORDER BY date DESC LIMIT 1")
    abstract fun getRoom(roomId: String): LiveData<ChatRoomV2>

    @androidx.room.Transaction
    @Query("SELECT * FROM rooms_v2 WHERE room_id = :roomId ORDER BY date DESC LIMIT 1")
    abstract fun getRoomSync(roomId: String): ChatRoomV2

    @androidx.room.Transaction
    @Query("SELECT * FROM messages_v2 WHERE mess_id = :messageId")
    abstract fun getMessage(messageId: String) : ChatMessageV2

    /**
     * Sorted ascending, so LIMIT 1 picks the message with the earliest date in the room.
     */
    @androidx.room.Transaction
    @Query("SELECT * FROM messages_v2 WHERE room_id = :roomId ORDER BY date ASC LIMIT 1")
    abstract fun getLastId(roomId: String): String

    @androidx.room.Transaction
    @Query("SELECT * FROM rooms_v2 WHERE 1 ORDER BY date DESC")
    abstract fun getRooms(): LiveData<List<ChatRoomV2>>

    @androidx.room.Transaction
    @Query("SELECT * FROM rooms_v2 WHERE 1 ORDER BY date DESC")
    abstract fun getRoomsSync(): List<ChatRoomV2>

    @androidx.room.Transaction
    @Query("SELECT * FROM rooms_v2 WHERE 1 ORDER BY date DESC")
    abstract fun findAllRoomsWithLastMess(): LiveData<List<RoomWithLastMess>>

    @androidx.room.Transaction
    @Query("SELECT * FROM messages_v2 WHERE room_id = :roomId ORDER BY date DESC")
    abstract fun findAllMessWithUser(roomId: String): LiveData<List<MessageWithUser>>

    /**
     * Sets the flag on every message in the room at once; a null isUnread writes NULL.
     */
    @androidx.room.Transaction
    @Query("UPDATE messages_v2 SET mess_isUnread=:isUnread where room_id = :roomId")
    abstract fun setMessagesRead(roomId: String, isUnread: Boolean?)

    /**
     * Touches only last_check of one room, unlike the list overload of updateRoomV2, which
     * replaces whole rows.
     */
    @androidx.room.Transaction
    @Query("UPDATE rooms_v2 SET last_check = :lastCheck where room_id = :roomId")
    abstract fun updateRoomV2(roomId: String, lastCheck: Long)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateUserV2(user: ChatUserV2)
    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateUserV2(list: List<ChatUserV2>?)

    /**
     * With IGNORE, a message that clashes with a stored one leaves the stored row unchanged.
     */
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun storeMessageV2(mess: ChatMessageV2)
    @Insert(onConflict = OnConflictStrategy.IGNORE)
    abstract fun storeMessageV2(list: List<ChatMessageV2>?)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun updateRoomV2(list: List<ChatRoomV2>)

    /**
     * Deletes every room whose id is not in the list.
     */
    @Query("DELETE FROM rooms_v2 WHERE room_id NOT IN (:roomsId)")
    abstract fun cleanOthersRoom(roomsId: Array<String>)

    /**
     * Used by updateAll when 100 or more rooms arrive, with the ids it found missing.
     */
    @Query("DELETE FROM rooms_v2 WHERE room_id IN (:roomsId)")
    abstract fun cleanRoom(roomsId: Array<String>)

    @Query("UPDATE rooms_v2 SET last_id_mess = :messageId WHERE room_id = :roomId")
    abstract fun storeLastIdMessageV2(roomId: String, messageId: String)

    // ***********************
    //      GLOBAL
    // ***********************
    @androidx.room.Transaction
    open fun updateAll(rooms: List<ChatRoomV2>, users: List<ChatUserV2>?, cleanAll: Boolean?) {
        // Users go in before rooms; since the method runs as a transaction, a failure in any step
        // rolls back all of them.
        this.updateUserV2(users)
        this.updateRoomV2(rooms)
        // Parallel id array: rooms with ids A and B give [A, B].
        val roomsId = Array(rooms.size) { "" }
        for (index in rooms.indices) {
            roomsId[index] = rooms[index].roomId
        }
        // A null or false cleanAll keeps every stored room.
        if (cleanAll == true) {
            Log.d(false, LOG_TAG, "Clean des rooms pas redescendu (supprimé serveur)")
            // Under 100 rooms, cleanOthersRoom deletes the stored rooms not received. From 100 up, every
            // stored room whose id is not in the list is deleted one by one instead; with 120
            // received and 130 stored, 10 go.
            if (rooms.size < 100) this.cleanOthersRoom(roomsId) else {
                // Read after the replace above, so the received rooms are in this list and are
                // kept by the match below.
                val tabRooms = getRoomsSync()
                val newCleanOtherRooms: MutableList<String> = ArrayList()
                for (room in tabRooms) {
                    // Linear search of the received ids for each stored room.
                    var conserv = false
                    for (r in roomsId) {
                        if (r == room.roomId) conserv = true
                    }
                    if (conserv) continue
                    newCleanOtherRooms.add(room.roomId)
                }
                // Skips the delete query when every stored room was received.
                if (newCleanOtherRooms.size > 0) {
                    cleanRoom(newCleanOtherRooms.toTypedArray())
                }
            }
        }
    }

    @androidx.room.Transaction
    open fun updateMessages(messages: List<ChatMessageV2>?, users: List<ChatUserV2>?) {
        this.updateUserV2(users)
        this.storeMessageV2(messages)
    }

    /**
     * The user is written before the message in the same transaction; the message itself is
     * dropped if it clashes with a stored one.
     */
    @androidx.room.Transaction
    open fun updateMessage(message: ChatMessageV2, user: ChatUserV2) {
        Log.d(false, LOG_TAG, "updateMessage : updateUser : $user")
        this.updateUserV2(user)
        Log.d(false, LOG_TAG, "updateMessage : updateMessage : $message")
        this.storeMessageV2(message)
    }


}
