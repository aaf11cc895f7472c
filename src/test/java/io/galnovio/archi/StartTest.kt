package io.galnovio.archi

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.player.R
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.login.AuthentificationActivity
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.player.PlayerHome
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.swizibase.network.Result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/**
 * The program's start under its own application, against the back-end stand-in: the launcher opens
 * the viewer's catalogue, an app's splash asks for its terms of use, then opens the main shell on the
 * app's welcome section, or the app's login when the app is private.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest {

    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        /** Before the application starts, as the start command does. */
        @JvmStatic
        @BeforeClass
        fun backEnd() {
            System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        }
    }

    @Test
    fun launcherOpensAnAppsShellAfterItsTermsOrAPrivateAppsLogin() {
        assertTrue(app is GalnovioApplication)
        // App Startup's provider does it on a device.
        app.injectAsAppCtx()
        val auth = Injection.providePlayerAuthRepository(app, "prod", "secret")
        val login = GlobalScope.async(Dispatchers.IO) { auth.playerAuthenticate("viewer@galnovio.test", "viewer") }
        waitFor("the viewer's login") { login.isCompleted }
        assertTrue(runBlocking { login.await() } is Result.Success)

        Robolectric.buildActivity(PlayerHome::class.java).setup()
        val main = next() as PlayerMainActivity
        val apps = main.requireViewById<RecyclerView>(R.id.rvListAppContent)
        waitFor("the catalogue") { apps.childCount > 0 }
        apps.getChildAt(0).performClick()
        assertTrue(next() is SplashScreenActivity)
        acceptTerms()
        val shell = next() as GalnovioCentralActivity
        // The shell opens the app's welcome tour over it; back closes it, as a user would.
        next().apply { onBackPressed() }.also { assertTrue(it.isFinishing) }
        val welcome = Injection.provideQuickDataAccess().getWelcomeSection()!!
        waitFor("the welcome section") { (shell.getCurrentFragment() as? BaseFragment)?.currentSectionId == welcome.id }
        // The welcome dashboard fills the shell below its bar.
        val screen = (shell.getCurrentFragment() as BaseFragment).requireView().requireViewById<View>(R.id.fragment_dash_sway_container)
        assertTrue(screen.isShown && screen.width == shell.window.decorView.width && screen.height > 0)
        while (shadowOf(app).nextStartedActivity != null) continue

        main.requireViewById<RecyclerView>(R.id.rvPlayerMenuTeam).getChildAt(0).performClick()
        waitFor("the team's app") { apps.childCount == 1 && "Team Calendar" in texts(apps) }
        apps.getChildAt(0).performClick()
        next()
        acceptTerms()
        assertTrue(next() is AuthentificationActivity)
    }

    /** The terms of use hold the next screen back until they are accepted. */
    private fun acceptTerms() {
        waitFor("the terms of use") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val accept = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
        waitFor("the terms shown in full") { accept.isEnabled }
        assertEquals(null, shadowOf(app).peekNextStartedActivity())
        accept.performClick()
    }

    private fun started(): Intent {
        waitFor("the next screen") { shadowOf(app).peekNextStartedActivity() != null }
        return shadowOf(app).nextStartedActivity
    }

    /** Opens the next activity started and shows its window (Robolectric leaves it hidden to the views). */
    private fun next(): Activity {
        val intent = started()
        return Robolectric.buildActivity(Class.forName(intent.component!!.className).asSubclass(Activity::class.java), intent)
            .setup().get().also { activity ->
                activity.window.decorView.parent.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(it, true) }
            }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Turns the main looper (its clock too) until the condition holds; network calls run on their own threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
