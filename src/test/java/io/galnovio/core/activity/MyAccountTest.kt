/*
 * One test walks the account screen on Robolectric after DemoApp.openApp. It waits for the loaded
 * name, edits a field through the edit-mode list and its dialog, and saves through the menu. It
 * then logs out and builds the shell from the intent the logout started. Each result is polled
 * with waitFor rather than read at once after the action.
 */
package io.galnovio.core.activity

import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper

/**
 * My account shows the signed-in user and saves an edited field to the back-end; its Log out opens
 * the shell anew, without the user's private sections.
 */
@RunWith(RobolectricTestRunner::class)
class MyAccountTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun showsTheUserSavesAChangeAndLogsOut() {
        DemoApp.openApp(app)
        val account = Robolectric.buildActivity(MyAccountActivity::class.java, MyAccountActivity.getIntent(app)).setup().get()
        val name = account.requireViewById<TextView>(R.id.full_name_edit_text)
        waitFor { name.text.toString() == "Ulysse USER" }

        // Edit mode puts the first name third, after the mail and the last name.
        shadowOf(account).clickMenuItem(android.R.id.custom)
        val rows = account.requireViewById<RecyclerView>(R.id.recycler_view)
        // Runs pending main-looper work so the list lays out its rows before getChildAt(2) is
        // read; without it the child could be missing.
        ShadowLooper.idleMainLooper()
        rows.getChildAt(2).performClick()
        val dialog = ShadowAlertDialog.getLatestAlertDialog()
        (findEdit(dialog.window!!.decorView) ?: error("no field")).setText("Ursula")
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        shadowOf(account).clickMenuItem(R.id.btMenuSave)
        // The full name reads first name then last name, so the first name Ursula gives Ursula
        // USER.
        waitFor { name.text.toString() == "Ursula USER" }

        // Drains activities already started, so the search below sees only those started by the
        // logout.
        while (shadowOf(app).nextStartedActivity != null) continue
        account.requireViewById<View>(R.id.disconnect_button).performClick()
        var intent: Intent? = null
        waitFor("the shell opened anew") {
            // generateSequence pops started intents until one targets the shell, discarding the
            // others in between.
            intent = generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == GalnovioCentralActivity::class.java.name }
            intent != null
        }
        // FLAG_ACTIVITY_CLEAR_TOP closes whatever sits above an existing shell instead of stacking
        // a new one on top.
        assertTrue(intent!!.flags and Intent.FLAG_ACTIVITY_CLEAR_TOP != 0)
        assertNull(Injection.requireAppConfig().login)
        val shell = Robolectric.buildActivity(GalnovioCentralActivity::class.java, intent).setup().get()
        val menu = shell.requireViewById<RecyclerView>(R.id.drawerList)
        waitFor("the shell's menu") { (menu.adapter?.itemCount ?: 0) > 0 }
        val sections = (menu.adapter as NavigationDrawerAdapter).navigationItem.map { it.idSection }
        assertFalse(sections.contains(20L) || sections.contains(29L))
    }

    /**
     * Depth-first search of the dialog's views, returning the first EditText found or null.
     */
    private fun findEdit(view: android.view.View): EditText? = when (view) {
        is EditText -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOfOrNull { findEdit(view.getChildAt(it)) }
        else -> null
    }
}
