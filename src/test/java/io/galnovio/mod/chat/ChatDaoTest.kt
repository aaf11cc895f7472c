/*
 * Checks the chat DAO against an in-memory Room database whose queries and transactions run inline
 * on the calling thread, so each write is visible to the very next assertion. Helpers build rooms,
 * users and unread messages, and now() reads LiveData queries by observing them and idling the
 * main looper. The first test covers each room's joined last message and sender, and read marking
 * limited to one room. The second covers how the last argument of updateAll decides whether rooms
 * missing from a refresh are kept or removed.
 */
package io.galnovio.mod.chat

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import androidx.room.Room
import io.galnovio.mod.chat.v2.dao.ChatDatabase
import io.galnovio.mod.chat.v2.model.ChatMessageV2
import io.galnovio.mod.chat.v2.model.ChatRoomV2
import io.galnovio.mod.chat.v2.model.ChatUserV2
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ChatDaoTest {

    /**
     * allowMainThreadQueries and the two executors that call run() directly keep every query
     * synchronous on the test thread, so assertions need no waiting.
     */
    private val db = Room.inMemoryDatabaseBuilder(RuntimeEnvironment.getApplication(), ChatDatabase::class.java)
        .allowMainThreadQueries().setQueryExecutor { it.run() }.setTransactionExecutor { it.run() }.build()
    private val dao = db.chatModel()

    private fun room(id: String, lastId: String) = ChatRoomV2().apply { roomId = id; dialogName = "room $id"; lastIdMessage = lastId }
    private fun user(id: String, name: String) = ChatUserV2().apply { userId = id; displayName = name }
    private fun mess(id: String, room: String, from: String, time: Long) = ChatMessageV2().apply {
        messId = id; roomId = room; fromUserId = from; timestamp = time; text = "text $id"; isUnread = true
    }

    /**
     * The observer receives the current value only once the main looper has been idled; the result
     * is null if nothing was delivered by then.
     */
    private fun <T> LiveData<T>.now(): T? {
        var value: T? = null
        observeForever { value = it }
        shadowOf(Looper.getMainLooper()).idle()
        return value
    }

    @After
    fun close() = db.close()

    @Test
    fun roomListShowsEachRoomsLastMessageAndReadingClearsOnlyThatRoom() {
        val users = listOf(user("1", "Ann"), user("2", "Bob"))
        // Room r1 names m2 as its last message and r2 names m3, so the joined rows below should
        // carry m2 with its sender, user 2, and m3 as still unread.
        dao.updateAll(listOf(room("r1", "m2"), room("r2", "m3")), users, false)
        dao.updateMessages(listOf(mess("m1", "r1", "1", 10), mess("m2", "r1", "2", 20), mess("m3", "r2", "1", 30)), users)

        val rooms = dao.findAllRoomsWithLastMess().now()!!.associateBy { it.room!!.roomId }
        assertEquals("m2", rooms["r1"]!!.lastMessage!!.messId)
        assertEquals("Bob", rooms["r1"]!!.lastFrom!!.displayName)
        assertEquals(true, rooms["r2"]!!.lastMessage!!.isUnread)
        assertEquals("m2", dao.getLastId("r1"))

        // Marking r1 read must change m1 and m2 only; m3 belongs to r2 and stays unread.
        dao.setMessagesRead("r1", false)
        assertEquals(false, dao.getMessage("m1").isUnread)
        assertEquals(false, dao.getMessage("m2").isUnread)
        assertEquals(true, dao.getMessage("m3").isUnread)
        assertEquals(listOf("m1", "m2"), dao.getMessages("r1").now()!!.map { it.messId })
    }

    @Test
    fun refreshWithCleanDropsRoomsTheServerNoLongerSends() {
        val users = listOf(user("1", "Ann"))
        dao.updateAll(listOf(room("r1", ""), room("r2", "")), users, false)
        // A refresh without the clean flag keeps r1 even though it is missing from the list, so
        // both rooms are still stored afterwards.
        dao.updateAll(listOf(room("r2", "")), users, false)
        assertEquals(listOf("r1", "r2"), dao.getRoomsSync().map { it.roomId }.sorted())

        // The same one-room list with the flag set to true removes r1 and leaves only r2.
        dao.updateAll(listOf(room("r2", "")), users, true)
        assertEquals(listOf("r2"), dao.getRoomsSync().map { it.roomId })
    }
}
