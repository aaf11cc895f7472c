/*
 * Runs the chat section from a logged-in shell with real service binding, while a second member's
 * Socket.IO client is connected to the test back end. The test opens a room from the list and
 * requires its messages to show within five seconds. It then sends a message and waits for it both
 * on the other member's device and in the room. Finally it creates a room with a third user
 * through the creation screen and expects that room in the list afterwards. Screens opened by taps
 * are fetched with next() and left with back(), so every step works on the screen that was opened
 * most recently.
 */
package io.galnovio.mod.chat

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.fragment.ShellSession.back
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.mod.ModuleShell
import io.galnovio.test.DemoApp.io
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import io.socket.client.IO
import java.util.Collections
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody.Companion.toRequestBody
import org.json.JSONObject
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The chat section from the shell's menu, the user logged in: the room list, a room opened from it
 * where a message is sent (another member's device receives it), and a room created from the list.
 */
@RunWith(RobolectricTestRunner::class)
class ChatShellTest : WithBackEnd() {

    /** Anna's device: she logs in and connects to the chat; gives the texts of the new messages it receives. */
    private fun annaConnects(): List<String> {
        // The member logs in over plain HTTP first; the tokenJwt field of the answer is what the
        // socket's authentication event sends.
        val body = "{\"appId\":1,\"login\":\"anna@galnovio.test\",\"password\":\"anna\"}".toRequestBody("application/json".toMediaType())
        val answer = OkHttpClient().newCall(Request.Builder().url(BackendStandIn.baseUrl() + "/userws/authenticate").post(body).build()).execute()
        val token = JSONObject(answer.body!!.string()).getString("tokenJwt")
        // A synchronized list, because the socket's callbacks add to it on the client's own
        // threads while the test thread reads it inside waitFor.
        val received = Collections.synchronizedList(mutableListOf<String>())
        // forceNew gives this client its own connection instead of a shared cached one, and
        // upgrade = false keeps it on the transport it starts with.
        val socket = IO.socket(BackendStandIn.baseUrl(), IO.Options().also { it.forceNew = true; it.upgrade = false })
        var authenticated = false
        // Authentication is emitted on every connect event, with the token from the login and a
        // fixed apikey value.
        socket.on("connect") { socket.emit("authentication", JSONObject(mapOf("apikey" to "chat-key", "token" to token))) }
        socket.on("authenticated") { authenticated = true }
        // Only the message field of each newMessage payload is kept, so the checks below compare
        // plain texts.
        socket.on("newMessage") { args -> received += (args[0] as JSONObject).getString("message") }
        socket.connect()
        waitFor("Anna's connection") { authenticated }
        return received
    }

    @Test
    fun theRoomsShowARoomOpensToSendAndARoomIsCreated() {
        // Set before the shell opens so that the chat's service is bound for real when the section
        // starts.
        System.setProperty("robolectric.bindRealServices", "true")
        val shell = ModuleShell.openLoggedIn()
        tapInMenu(shell, 21)
        waitFor("the rooms on screen") { texts(content(shell)).containsAll(listOf("Demo team", "Anna Martin")) }
        val anna = annaConnects()

        row(content(shell), "Demo team").performClick()
        // Timed from the tap, before next() returns the room, so the screen's own startup counts
        // toward the five-second bound.
        val opened = System.currentTimeMillis()
        val room = next()
        val input = room.requireViewById<EditText>(R.id.inputBox)
        waitFor("the room's messages") { input.isShown && texts(room.window.decorView).contains("Hello team") }
        // Example: if the messages show 3 200 ms after the tap, shown is 3200 and the assertion
        // passes; 5 000 or more fails it.
        val shown = System.currentTimeMillis() - opened
        assertTrue("the room's messages came ${shown} ms after it opened", shown < 5_000)
        input.setText("See you at noon")
        room.requireViewById<View>(R.id.sendButton).performClick()
        // Waits for the sent text to reach the other member's socket before checking the room
        // screen, so delivery and display are tested separately.
        waitFor("the message on Anna's device") { "See you at noon" in anna }
        waitFor("the message in the room") { texts(room.window.decorView).contains("See you at noon") }
        back(room)

        // A room with Bruno: the list's create button, Bruno chosen, the room opened.
        val create = content(shell).findViewById<TextView>(R.id.btCreateRoom)!!
        // The label is checked as well as visibility, because the button is tapped only once it
        // shows its final text.
        waitFor("the create button") { create.isShown && create.text.toString() == "New room" }
        create.performClick()
        val creation = next()
        val users = creation.requireViewById<RecyclerView>(R.id.phoneBookRecyclerView)
        waitFor("the users") { (users.adapter?.itemCount ?: 0) > 0 }
        // Scrolls to the last row, because RecyclerView binds only rows near the visible window,
        // and texts() reads only views that have been bound.
        users.scrollToPosition(users.adapter!!.itemCount - 1)
        waitFor("Bruno's row") { texts(creation.window.decorView).any { it.contains("Bruno") } }
        var user: View = views(creation.window.decorView).first { it is TextView && it.isShown && it.text.contains("Bruno") }
        while (!user.isClickable) user = user.parent as View
        user.performClick()
        val button = creation.requireViewById<View>(R.id.createButton)
        waitFor("the chosen user") { button.isEnabled }
        // The create tap is made only after section 21's config reports a connection.
        waitFor("the connection") { io { ChatProvider.isConnected(ChatUtils.getChatConfig(21)!!) } }
        button.performClick()
        val created = next()
        // The created room counts as opened once its input box is shown.
        waitFor("the new room") { created.findViewById<View>(R.id.inputBox)?.isShown == true }
        back(created)
        waitFor("the new room listed") { texts(content(shell)).contains("Bruno Petit") }
    }
}
