package io.galnovio.mod.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleScreens
import io.galnovio.mod.ModuleTestApp
import io.galnovio.test.DemoApp.io
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The chat section as the main shell opens it, against the back-end stand-in: the module starts
 * with the app and binds its ChatService (Robolectric binds the manifest's service), whose
 * Socket.IO connection fills the chat database that the room list, room and room creation screens
 * show.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatJobTest {

    private val screens = ModuleScreens()

    @Before
    fun start() {
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun stop() {
        ChatProvider.disconnectAll("test end")
        ChatProvider.closeAll(RuntimeEnvironment.getApplication())
        // The module stays registered on the app's event bus, which the other tests share.
        ModuleManager.getModule(ChatModule.MODULE_NAME)?.let { EventManager.unregisterModule(it) }
        screens.close()
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun roomsAreListedWithTheirUnreadMarkARoomIsCreatedAndAPostedMessageComesBack() = with(screens) {
        open()
        ModuleManager.getModule(ChatModule.MODULE_NAME)!!.start(RuntimeEnvironment.getApplication(), ModuleData(1, 1))
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, 21, null, null)!!)
        // No message of them read on this device yet: each room is marked unread.
        waitFor("the rooms") { rooms().keys == setOf("Demo team", "Anna Martin") }
        assertEquals(listOf(true, true), rooms().values.map { it.second })

        // A room with Bruno, from the room list's create button; the program then opens it.
        val create = views().single { it.id == R.id.btCreateRoom }
        waitFor("the create button") { create.isShown }
        create.performClick()
        run(actions.removeAt(0))
        waitFor("the users") { texts().any { it.contains("Bruno") } }
        var user: View = views().first { it is TextView && it.isShown && it.text.contains("Bruno") }
        while (!user.isClickable) user = user.parent as View
        user.performClick()
        val button = views().single { it.id == R.id.createButton }
        waitFor("the chosen user") { button.isEnabled }
        waitFor("the connection") { io { ChatProvider.isConnected(ChatUtils.getChatConfig(21)!!) } }
        button.performClick()
        waitFor("the new room") { actions.isNotEmpty() }
        run(actions.removeAt(0))

        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, 21, null, null)!!)
        waitFor("the new room listed") { rooms().keys == setOf("Demo team", "Anna Martin", "Bruno Petit") }
        row("Bruno Petit").performClick()
        val link = links.single()
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, link.sectionId, link.detailMSId, null)!!)
        waitFor("the connection") { io { ChatProvider.isConnected(ChatUtils.getChatConfig(21)!!) } }
        (views().single { it.id == R.id.inputBox } as EditText).setText("Hello from the test")
        views().single { it.id == R.id.sendButton }.performClick()
        waitFor("the posted message back") { "Hello from the test" in texts() }
        // The user reads it a moment: meanwhile the open room syncs with the server, whose update
        // stores the room's messages unread again, and marks them read again.
        val config = ChatUtils.getChatConfig(21)!!
        var readSince = Long.MAX_VALUE
        waitFor("the message read a moment") {
            val read = io { ChatProvider.getDB(config)!!.chatModel().getMessage(ChatProvider.getRoomSync(config, link.detailMSId!!)!!.lastIdMessage!!).isUnread == false }
            readSince = if (!read) Long.MAX_VALUE else minOf(readSince, System.currentTimeMillis())
            System.currentTimeMillis() - readSince >= 1000
        }

        // Back on the list, the room shows its last message and is read; the others are still unread.
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, 21, null, null)!!)
        waitFor("the room read") { rooms()["Bruno Petit"] == Pair("Ulysse User : Hello from the test", false) }
        assertEquals(listOf(true, true), listOf(rooms()["Demo team"]!!.second, rooms()["Anna Martin"]!!.second))
    }

    private fun ModuleScreens.rows(): List<View> =
        views().filterIsInstance<RecyclerView>().flatMap { list -> (0 until list.childCount).map { list.getChildAt(it) } }
            .filter { it.findViewById<View>(R.id.tvRoomName) != null }

    private fun ModuleScreens.row(name: String) = rows().single { it.requireViewById<TextView>(R.id.tvRoomName).text.toString() == name }

    /** Each room listed, by name: its last message shown, if any, and whether its unread bubble shows. */
    private fun ModuleScreens.rooms(): Map<String, Pair<String?, Boolean>> = rows().associate { row ->
        val last = row.requireViewById<TextView>(R.id.dialogLastMessage)
        row.requireViewById<TextView>(R.id.tvRoomName).text.toString() to
            Pair(last.text.toString().takeIf { last.isShown }, row.requireViewById<View>(R.id.dialogUnreadBubble).isShown)
    }
}
