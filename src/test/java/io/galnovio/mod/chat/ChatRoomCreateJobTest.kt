/*
 * Opens the chat room list, taps its create button, runs the action that opens the creation
 * screen, and picks the first visible user whose text matches. It waits until the create button is
 * enabled, which shows that a user has been chosen. It then sends a delete key to the search field
 * while the field is still empty, and waits for the button to turn disabled, which shows that the
 * chosen user was dropped. The setup and teardown match the other chat job tests: real service
 * binding, then disconnecting, closing and unregistering at the end.
 */
package io.galnovio.mod.chat

import android.view.KeyEvent
import android.view.View
import android.widget.TextView
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleScreens
import io.galnovio.mod.ModuleTestApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The chat's room creation screen, opened from the room list, against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class ChatRoomCreateJobTest {

    private val screens = ModuleScreens()

    @Before
    fun start() {
        System.setProperty("robolectric.bindRealServices", "true")
    }

    @After
    fun stop() {
        ChatProvider.disconnectAll("test end")
        ChatProvider.closeAll(RuntimeEnvironment.getApplication())
        ModuleManager.getModule(ChatModule.MODULE_NAME)?.let { EventManager.unregisterModule(it) }
        screens.close()
        System.clearProperty("robolectric.bindRealServices")
    }

    @Test
    fun backspaceInTheEmptySearchFieldDropsTheLastChosenUser() = with(screens) {
        open()
        ModuleManager.getModule(ChatModule.MODULE_NAME)!!.start(RuntimeEnvironment.getApplication(), ModuleData(1, 1))
        show(ModuleManager.getMainFrag(SectionTypeEnum.CHAT, 21, null, null)!!)
        val create = views().single { it.id == R.id.btCreateRoom }
        waitFor("the create button") { create.isShown }
        create.performClick()
        // Runs the first action that ModuleScreens holds after the click; removeAt throws if the
        // click left no action behind.
        run(actions.removeAt(0))
        waitFor("the users") { texts().any { it.contains("Bruno") } }
        var user: View = views().first { it is TextView && it.isShown && it.text.contains("Bruno") }
        // Climbs from the matching label to its nearest clickable ancestor so that the tap lands
        // on the row; the cast fails if the climb passes the root.
        while (!user.isClickable) user = user.parent as View
        user.performClick()
        val button = views().single { it.id == R.id.createButton }
        waitFor("the chosen user") { button.isEnabled }
        // Only the ACTION_DOWN half of the delete key is sent, on a field that has no text, which
        // is the case this test is about.
        views().single { it.id == R.id.textInputEditText }.dispatchKeyEvent(KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_DEL))
        waitFor("no user chosen") { !button.isEnabled }
    }
}
