package io.galnovio.onboarding

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.player.PlayerHome
import io.galnovio.swizibase.network.Result
import io.galnovio.utils.base.modules.ModuleManager
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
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
 * The onboarding tour under the app's own application: the app's main shell opens it from the
 * module's action for the unread onboarding section; its pages follow, and Skip closes it as read.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTourTest {

    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        /** Before the application starts, as the start command does. */
        @JvmStatic
        @BeforeClass
        fun backEnd() {
            System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            BackendStandIn.stop()
            System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
        }
    }

    @Test
    fun shellOpensTheTourWhoseSkipClosesItAsRead() {
        app.injectAsAppCtx()
        val auth = Injection.providePlayerAuthRepository(app, "prod", "secret")
        val login = GlobalScope.async(Dispatchers.IO) { auth.playerAuthenticate("viewer@galnovio.test", "viewer") }
        waitFor("the viewer's login") { login.isCompleted }
        assertTrue(runBlocking { login.await() } is Result.Success)
        Robolectric.buildActivity(PlayerHome::class.java).setup()
        val main = next()
        val apps = main.requireViewById<RecyclerView>(io.galnovio.player.R.id.rvListAppContent)
        waitFor("the catalogue") { apps.childCount > 0 }
        apps.getChildAt(0).performClick()
        next()
        waitFor("the terms of use") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        val accept = ShadowAlertDialog.getLatestAlertDialog().getButton(AlertDialog.BUTTON_POSITIVE)
        waitFor("the terms shown in full") { accept.isEnabled }
        accept.performClick()
        assertTrue(next() is GalnovioCentralActivity)

        val tour = next()
        assertTrue(tour is SimpleBackActivity)
        waitFor("the first page") { "Welcome" in texts(tour.window.decorView) && "Skip" in texts(tour.window.decorView) }
        val pager = tour.findViewById<ViewPager>(R.id.vpOnboardingSimple)!!
        assertEquals(2, pager.adapter!!.count)
        pager.currentItem = 1
        waitFor("the second page") { "Find your way" in texts(tour.window.decorView) }

        tour.requireViewById<View>(R.id.btOnboardingSimpleSkip).performClick()
        ShadowLooper.idleMainLooper()
        assertTrue(tour.isFinishing)
        assertTrue(OnboardingPreference(app).getSectionOnBoardingIsRead(19))
        // A read tour is not offered again.
        assertEquals(emptyList<String>(), ModuleManager.getModule(OnboardingModule.MODULE_NAME)!!.getPersistantActions(app, 1))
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
