/*
 * Opens the main shell and taps the user menu button, then fills the next screen's login form with
 * the demo account and connects. It then waits on the GalnovioCentralActivity that follows until
 * the side menu lists section id 21, and returns it. next() yields each new screen in turn, so
 * login and then the shell must come in the order the taps open them.
 */
package io.galnovio.mod

import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter
import io.galnovio.test.DemoApp.waitFor

/** The main shell with the demo app's user logged in from its side menu, as the modules' private sections need. */
internal object ModuleShell {

    fun openLoggedIn(): GalnovioCentralActivity {
        ShellSession.openShell().requireViewById<View>(R.id.btMenuUser).performClick()
        val login = next()
        login.requireViewById<EditText>(R.id.fragment_player_login_log_edit_text).setText("user@galnovio.test")
        login.requireViewById<EditText>(R.id.fragment_player_login_password_edit_text).setText("user")
        login.requireViewById<View>(R.id.btConnect).performClick()
        val shell = next() as GalnovioCentralActivity
        // The safe calls turn a missing drawer list, another adapter or a null item list into
        // false, so waitFor keeps polling until the item appears.
        waitFor("the private sections in the menu") {
            (shell.findViewById<RecyclerView>(R.id.drawerList)?.adapter as? NavigationDrawerAdapter)?.navigationItem?.any { it.idSection == 21L } == true
        }
        return shell
    }
}
