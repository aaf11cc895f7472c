/*
 * Opens the catalogue entry whose app signs in through DialAuthentActivity, types a wrong password
 * and then a right one, and follows the shell that opens. After the login, the side menu's section
 * ids show which space is active: 52 appears only in the first space and 53 only in the second.
 * The space button opens SpacePicker, whose list holds both office spaces. Picking the second one
 * reloads the drawer and changes the app config's spaceId.
 */
package io.galnovio.core.login

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openApp
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.login.popup.DialAuthentActivity
import io.galnovio.core.login.space.SpacePicker
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog

/**
 * The catalogue's app whose users log in through the popup: a wrong password is refused, the good
 * one opens the app; its user, in two spaces, switches from one to the other in the side menu.
 */
@RunWith(RobolectricTestRunner::class)
class PopupLoginTest : WithBackEnd() {

    /**
     * Section ids of the drawer's current items, in order; it casts the adapter, so callers first
     * make sure one is set.
     */
    private fun menu(shell: GalnovioCentralActivity) =
        (shell.requireViewById<RecyclerView>(R.id.drawerList).adapter as NavigationDrawerAdapter).navigationItem.map { it.idSection }

    @Test
    fun wrongThenGoodPasswordThenTheOtherSpace() {
        // openApp returns the activity started for the catalogue entry; the cast fails the test if
        // it is not the popup.
        val popup = openApp("Offices (popup login)") as DialAuthentActivity
        fun logIn(password: String) {
            popup.requireViewById<EditText>(R.id.login_user).setText("sam@galnovio.test")
            popup.requireViewById<EditText>(R.id.login_pass).setText(password)
            popup.requireViewById<View>(R.id.login_btn).performClick()
        }
        logIn("wrong")
        // The refusal comes as a dialog; the wait holds until the latest dialog is showing and its
        // views contain the generic login error text.
        waitFor("the refusal") { ShadowDialog.getLatestDialog()?.let { it.isShowing && popup.getString(R.string.login_error_other) in texts(it.window!!.decorView) } == true }
        // Dismissed so the second attempt is typed with no dialog over the popup.
        ShadowDialog.getLatestDialog().dismiss()
        logIn("sam")
        // next() takes the next activity started, which must be the main shell after a good
        // password.
        val shell = next() as GalnovioCentralActivity
        assertEquals("sam@galnovio.test", Injection.requireAppConfig().login)
        // The adapter null check comes first because menu() casts it; section 52 then shows the
        // first space's structure has loaded.
        waitFor("the first space's sections") { shell.findViewById<RecyclerView>(R.id.drawerList)?.adapter != null && 52L in menu(shell) }
        assertTrue(53L !in menu(shell))

        val switchSpace = shell.requireViewById<View>(R.id.btSwitchSpace)
        // The click is made only once the button is visible.
        waitFor("the space button") { switchSpace.visibility == View.VISIBLE }
        switchSpace.performClick()
        // The picker is found by its tag; the wait holds until its view lists the second office.
        waitFor("the space picker") { (shell.supportFragmentManager.findFragmentByTag(SpacePicker.LOG_TAG) as? SpacePicker)?.view?.let { "South office" in texts(it) } == true }
        val picker = shell.supportFragmentManager.findFragmentByTag(SpacePicker.LOG_TAG)!!.requireView()
        assertTrue("North office" in texts(picker))
        // row finds the list row showing this text; clicking it picks that space.
        row(picker.requireViewById(R.id.rvSpacePicker), "South office").performClick()
        waitFor("the other space's sections") { 53L in menu(shell) && 52L !in menu(shell) }
        // The app config's space id follows the pick.
        assertEquals(2002L, Injection.requireAppConfig().spaceId)
    }
}
