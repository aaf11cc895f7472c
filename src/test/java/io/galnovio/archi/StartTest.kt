package io.galnovio.archi

import android.app.AlertDialog
import android.view.View
import android.widget.EditText
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.player.R
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession.catalogue
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.skipTour
import io.galnovio.core.fragment.ShellSession.termsAccept
import io.galnovio.core.login.AuthentificationActivity
import io.galnovio.core.menu.drawer.NavigationDrawerAdapter
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/**
 * The program's start under its own application, against the back-end stand-in: the launcher opens
 * the viewer's catalogue, an app's splash asks for its terms of use, then opens the main shell on the
 * app's welcome section, or the app's login when the app is private; switching from one app of the
 * catalogue to another opens each on its own.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun launcherOpensAnAppsShellAfterItsTermsOrAPrivateAppsLogin() {
        assertTrue(app is GalnovioApplication)
        val main = catalogue() as PlayerMainActivity
        val apps = main.requireViewById<RecyclerView>(R.id.rvListAppContent)
        apps.getChildAt(0).performClick()
        val refused = next() as SplashScreenActivity
        // Refusing the terms closes the splash; opened again, the app asks for them again.
        termsAccept()
        val terms = ShadowAlertDialog.getLatestAlertDialog()
        terms.getButton(AlertDialog.BUTTON_NEGATIVE).performClick()
        waitFor("the refusal's notice") { ShadowAlertDialog.getLatestAlertDialog() !== terms }
        ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        waitFor("the catalogue again") { refused.isDestroyed }
        apps.getChildAt(0).performClick()
        assertTrue(next() is SplashScreenActivity)
        acceptTerms()
        val shell = next() as GalnovioCentralActivity
        // The shell opens the app's welcome tour over it; the user skips it.
        skipTour()
        val welcome = Injection.provideQuickDataAccess().getWelcomeSection()!!
        waitFor("the welcome section") { (shell.getCurrentFragment() as? BaseFragment)?.currentSectionId == welcome.id }
        // The welcome dashboard fills the shell below its bar.
        val screen = (shell.getCurrentFragment() as BaseFragment).requireView().requireViewById<View>(R.id.fragment_dash_sway_container)
        waitFor("the welcome dashboard laid out") { screen.isShown && screen.width == shell.window.decorView.width && screen.height > 0 }
        // Back from the welcome section leaves the app for the catalogue.
        shell.onBackPressed()
        waitFor("the catalogue again") { shell.isDestroyed }
        // Opened again, the app is answered up to date and goes to its shell with the sections it stored: its terms,
        // unchanged since accepted, are not asked again.
        apps.getChildAt(0).performClick()
        next()
        val again = next() as GalnovioCentralActivity
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing)
        waitFor("the welcome section again") { (again.getCurrentFragment() as? BaseFragment)?.currentSectionId == welcome.id }
        again.onBackPressed()
        waitFor("the catalogue again") { again.isDestroyed }
        // Switching apps: the private Offices app after the demo, its user signed in through its popup, then the demo
        // again: each opens on its own config, in its own shell with its own sections.
        row(apps, "Offices (popup login)").performClick()
        next()
        acceptTerms()
        val popup = next()
        popup.requireViewById<EditText>(R.id.login_user).setText("sam@galnovio.test")
        popup.requireViewById<EditText>(R.id.login_pass).setText("sam")
        popup.requireViewById<View>(R.id.login_btn).performClick()
        val offices = next() as GalnovioCentralActivity
        waitFor("the offices' sections") { (offices.findViewById<RecyclerView>(R.id.drawerList)?.adapter as? NavigationDrawerAdapter)?.navigationItem?.any { it.idSection == 52L } == true }
        offices.onBackPressed()
        waitFor("the catalogue again") { offices.isDestroyed }
        apps.getChildAt(0).performClick()
        next()
        val demo = next() as GalnovioCentralActivity
        waitFor("the demo's welcome section") { (demo.getCurrentFragment() as? BaseFragment)?.currentSectionId == welcome.id }
        demo.onBackPressed()
        waitFor("the catalogue again") { demo.isDestroyed }
        main.requireViewById<RecyclerView>(R.id.rvPlayerMenuTeam).getChildAt(0).performClick()
        waitFor("the team's app") { apps.childCount == 1 && "Team Calendar" in texts(apps) }
        apps.getChildAt(0).performClick()
        next()
        acceptTerms()
        // The app's own login form takes the user in, then its shell opens with its tab bar.
        val login = next() as AuthentificationActivity
        waitFor("the login form") { login.findViewById<View>(R.id.btConnect)?.isShown == true }
        login.requireViewById<EditText>(R.id.fragment_player_login_log_edit_text).setText("user@galnovio.test")
        login.requireViewById<EditText>(R.id.fragment_player_login_password_edit_text).setText("user")
        login.requireViewById<View>(R.id.btConnect).performClick()
        val team = next() as GalnovioCentralActivity
        waitFor("the tab bar, as wide as the screen") { team.findViewById<View>(R.id.menu_bottom_tabbar)?.let { it.isShown && it.width == team.window.decorView.width } == true }
    }

    /** The terms of use hold the next screen back until they are accepted. */
    private fun acceptTerms() {
        val accept = termsAccept()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        accept.performClick()
    }
}
