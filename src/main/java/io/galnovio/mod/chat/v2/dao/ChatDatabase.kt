/*
 * Room database holding the chat message, room and user tables, with converters for dates, user
 * status, message lists and maps; getDatabase opens one file per chat configuration.
 */
package io.galnovio.mod.chat.v2.dao

import android.content.Context

import androidx.room.Database
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.room.TypeConverters

import io.galnovio.mod.chat.ChatConfig
import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.mod.chat.v2.model.ChatUserV2

@Database(
    entities = [
        ChatMessageV2::class,
         ChatRoomV2::class,
        ChatUserV2::class
      ], version = 1, exportSchema = false)
@TypeConverters(
    DateConverter::class,
    UserStatusConverter::class,
    ArrayListMessConverter::class,
    HashMapConverter::class,
    DateConverter::class
)
abstract class ChatDatabase : RoomDatabase() {
    companion object {
        /**
         * The file name appends indexKey, so an indexKey of 7 opens ChatDatabase7; a schema
         * version change drops and rebuilds the data instead of migrating.
         */
        fun getDatabase(context: Context, configChat: ChatConfig): ChatDatabase {
            return Room.databaseBuilder(
                context.applicationContext,
                ChatDatabase::class.java, "ChatDatabase" + configChat.indexKey
            )
                .fallbackToDestructiveMigration()
                .build()
        }
    }

    abstract fun chatModel(): ChatDao
}
