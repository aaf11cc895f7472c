package io.galnovio.core.fragment

import android.content.Intent
import android.graphics.Rect
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession.back
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.started
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.core.fragment.phonebook.PhoneBookFragment
import io.galnovio.core.fragment.user.UserViewFragment
import io.galnovio.core.login.AuthentificationActivity
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter
import io.galnovio.test.DemoApp
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UserConnectMessage
import org.greenrobot.eventbus.Subscribe
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The private sections inside the main shell: the user logs in to the app through its login screen
 * (the side menu's user button), then the profile section and the phone book open from the menu;
 * the phone book's groups list the stand-in's people and a person opens their profile.
 */
@RunWith(RobolectricTestRunner::class)
class ProfileShellTest {

    companion object {
        @JvmStatic
        @BeforeClass
        fun backEnd() {
            DemoApp.startBackEnd()
        }

        @JvmStatic
        @AfterClass
        fun stop() = DemoApp.stopBackEnd()
    }

    /** Counts the user's connections the app announces. */
    class Connections {
        var count = 0

        @Subscribe
        fun onEvent(event: UserConnectMessage) {
            count++
        }
    }

    private fun menuIds(shell: GalnovioCentralActivity) =
        (shell.requireViewById<RecyclerView>(R.id.drawerList).adapter as NavigationDrawerAdapter).navigationItem.map { it.idSection }

    @Test
    fun afterTheAppsLoginTheProfileAndTheDirectoryShowTheStandInsPeople() {
        val first = openShell()
        // Private sections are not served before the app's login.
        assertFalse(menuIds(first).contains(29L) || menuIds(first).contains(20L))
        first.requireViewById<View>(R.id.btMenuUser).performClick()
        val login = next() as AuthentificationActivity
        login.requireViewById<EditText>(R.id.fragment_player_login_log_edit_text).setText("user@galnovio.test")
        login.requireViewById<EditText>(R.id.fragment_player_login_password_edit_text).setText("user")
        val connections = Connections().also { EventManager.registerComponent(it) }
        login.requireViewById<View>(R.id.btConnect).performClick()
        val shell = next() as GalnovioCentralActivity
        waitFor("the private sections in the menu") { shell.findViewById<RecyclerView>(R.id.drawerList)?.adapter?.let { menuIds(shell).containsAll(listOf(20L, 29L)) } == true }
        // The shell renews the user's session as it opens, which starts the data modules again.
        waitFor("the login's connection and the session renewed") { connections.count == 2 }

        tapInMenu(shell, 29)
        waitFor("the profile") { shown(shell).let { it is UserViewFragment && it.currentSectionId == 29L } }
        // The contacts list: the records of its data form.
        tapInMenu(shell, 37)
        waitFor("the contacts") { texts(content(shell)).containsAll(listOf("Reception", "Help desk")) }
        row(content(shell), "Reception").performClick()
        val record = next()
        // The record's detail: its name (the toolbar's title) and number on the screen.
        waitFor("the record's detail") { DemoApp.views(record.window.decorView).filter { it is TextView && it.isShown && it.text.toString() in listOf("Reception", "+33100000000") && it.getGlobalVisibleRect(Rect()) }.size == 2 }
        back(record)
        tapInMenu(shell, 20)
        waitFor("the directory") { shown(shell) is PhoneBookFragment && texts(content(shell)).containsAll(listOf("Staff", "Guests", "Reception")) }
        // Searched by name, an entry of the directory opens its profile, which calls it.
        shell.requireViewById<EditText>(R.id.fragment_phone_book_search).setText("Rec")
        waitFor("the search's entry") { "Staff" !in texts(content(shell)) }
        row(content(shell), "Reception").performClick()
        val entry = next()
        waitFor("the entry's profile") { texts(entry.window.decorView).containsAll(listOf("reception", "+33100000000")) }
        entry.requireViewById<View>(R.id.fragment_user_view_call_layout).performClick()
        assertEquals("tel:+33100000000", started().data.toString())
        back(entry)
        shell.requireViewById<EditText>(R.id.fragment_phone_book_search).setText("")
        waitFor("the directory") { "Staff" in texts(content(shell)) }
        row(content(shell), "Staff").performClick()
        val group = next()
        waitFor("the group's people") { texts(group.window.decorView).containsAll(listOf("Martin", "User")) }
        // The group's bar title is the group's name, in the bar's text colour, COLOR_NAVBAR_TEXT.
        val title = group.requireViewById<TextView>(R.id.fragment_phone_book_title)
        assertEquals("Staff", title.text.toString())
        assertEquals(0xFFFFFFFF.toInt(), title.currentTextColor)
        row(group.window.decorView, "User").performClick()
        val profile = next()
        waitFor("the user's profile") { texts(profile.window.decorView).containsAll(listOf("Ulysse user", "user@galnovio.test")) }
        assertTrue(shown(profile as FragmentActivity) is UserViewFragment)
        back(profile)
        // In the group, a person searched by name: their profile calls and mails them.
        group.requireViewById<EditText>(R.id.fragment_phone_book_search).setText("Mar")
        waitFor("the search's people") { "User" !in texts(group.window.decorView) && "Martin" in texts(group.window.decorView) }
        row(group.window.decorView, "Martin").performClick()
        val person = next()
        waitFor("the person's profile") { texts(person.window.decorView).contains("anna@galnovio.test") }
        person.requireViewById<View>(R.id.fragment_user_view_call_layout).performClick()
        assertEquals("tel:+33100000002", started().data.toString())
        person.requireViewById<View>(R.id.fragment_user_view_mail_layout).performClick()
        assertEquals(listOf("anna@galnovio.test"), started().getStringArrayExtra(Intent.EXTRA_EMAIL)!!.toList())
    }
}
