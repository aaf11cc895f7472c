package io.galnovio.archi

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.player.R
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession.catalogue
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.skipTour
import io.galnovio.core.fragment.ShellSession.termsAccept
import io.galnovio.core.login.AuthentificationActivity
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The program's start under its own application, against the back-end stand-in: the launcher opens
 * the viewer's catalogue, an app's splash asks for its terms of use, then opens the main shell on the
 * app's welcome section, or the app's login when the app is private.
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
        main.requireViewById<RecyclerView>(R.id.rvPlayerMenuTeam).getChildAt(0).performClick()
        waitFor("the team's app") { apps.childCount == 1 && "Team Calendar" in texts(apps) }
        apps.getChildAt(0).performClick()
        next()
        acceptTerms()
        assertTrue(next() is AuthentificationActivity)
    }

    /** The terms of use hold the next screen back until they are accepted. */
    private fun acceptTerms() {
        val accept = termsAccept()
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        accept.performClick()
    }
}
