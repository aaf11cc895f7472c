/*
 * Opens the app shell, delivers a push through the push receiver service, then starts
 * PlayerOptionActivity with an explicit component intent on the shell's activity stack and walks
 * its six tabs. The local page helper clicks a tab, finds the fragment the pager tagged for that
 * position and waits until the pager has scrolled to it, so each check reads the page on screen.
 * Last, it checks the toolbar title's contrast and that the up button finishes the console and
 * leaves the shell on top.
 */
package io.galnovio.player.option

import android.content.ComponentName
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.ImageButton
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.core.graphics.ColorUtils
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.fragment.ShellSession.activities
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.gcm.GalnovioPushReceiver
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.debug.IDebug
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/**
 * The debug console started by intent, as the device's `am start` does, once the demo app is open: its tabs
 * show the app opened, the debug switches and a push that arrived meanwhile; its title reads on its bar, whose up
 * arrow closes it.
 */
@RunWith(RobolectricTestRunner::class)
class PlayerOptionShellTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun consoleStartedByIntentShowsTheOpenedAppInItsTabs() {
        val shell = openShell()
        // The push data are handed to the receiver wrapped in a Firebase RemoteMessage, so the app
        // takes the same path as for a message from the network.
        val push = BackendStandIn.sendPush(1, "Hello", "A new event")
        Robolectric.buildService(GalnovioPushReceiver::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(push).build())
        val console = activities.start(Intent().setComponent(ComponentName(app.packageName, PlayerOptionActivity::class.java.name))
            .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)) as PlayerOptionActivity
        val tabs = console.requireViewById<TabLayout>(R.id.activity_player_option_tabs)
        assertEquals(listOf("Info", "General", "Push", "MS", "Event", "Log"), (0 until tabs.tabCount).map { tabs.getTabAt(it)!!.text.toString() })
        val pager = console.requireViewById<ViewPager>(R.id.activity_player_option_view_pager)
        fun page(tab: Int): View {
            tabs.getTabAt(tab)!!.view.performClick()
            // Pages are tagged "android:switcher:<pager id>:<position>", so tab 2 in a pager with
            // id 7 is found under "android:switcher:7:2".
            val page = { console.supportFragmentManager.findFragmentByTag("android:switcher:${pager.id}:$tab")?.view }
            // A page counts as shown once its left edge equals the pager's scroll offset. With
            // 1080 px pages, tab 2 sits at left 2160 and is current when scrollX is 2160.
            waitFor("the tab $tab") { page()?.let { it.left == pager.scrollX } == true }
            return page()!!
        }
        waitFor("the app's info") { texts(page(0)).containsAll(listOf("App name: Galnovio Demo", "Project id: 1", "App id: 1")) }
        // The names of IDebug's getters without the "get" prefix, so a getter getX gives X. The
        // General tab must show at least one of them.
        val switches = IDebug::class.java.methods.map { it.name }.filter { it.startsWith("get") }.map { it.removePrefix("get") }
        waitFor("the debug switches") { texts(page(1)).any { it in switches } }
        waitFor("the push") { "Hello" in texts(page(2)) }
        // The MS, Event and Log tabs are only checked for showing their input or list, not for any
        // content.
        for ((tab, list) in listOf(3 to R.id.edMSChat, 4 to R.id.rvEvent, 5 to R.id.rvLog)) {
            assertTrue(page(tab).requireViewById<View>(list).isShown)
        }
        val bar = console.requireViewById<Toolbar>(R.id.activity_player_option_toolbar)
        val title = (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<TextView>().single { it.text == "Debug console" }
        // Requires a contrast of at least 4.5 to 1 between the title colour and the bar's plain
        // background colour. A background that is not a ColorDrawable fails the cast.
        assertTrue(ColorUtils.calculateContrast(title.currentTextColor, (bar.background as ColorDrawable).color) >= 4.5)
        (0 until bar.childCount).map { bar.getChildAt(it) }.filterIsInstance<ImageButton>().single().performClick()
        // The click above went to the toolbar's only ImageButton, its up arrow. It must destroy
        // the console and put the shell back on top of the stack.
        waitFor("the console closed") { console.isDestroyed }
        assertSame(shell, activities.top)
    }
}
