package io.galnovio.onboarding

import android.content.Intent
import android.view.View
import androidx.viewpager.widget.ViewPager
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.base.modules.ModuleManager
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The onboarding tour under the app's own application: the app's main shell, opened on the demo app,
 * opens it from the module's action for the unread onboarding section; its pages follow, and Skip
 * closes it as read.
 */
@RunWith(RobolectricTestRunner::class)
class OnboardingTourTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun shellOpensTheTourWhoseSkipClosesItAsRead() {
        DemoApp.openApp(app)
        Robolectric.buildActivity(GalnovioCentralActivity::class.java).setup()
        val tour = tour()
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

    /** Opens the tour among the screens started (the app's popups open too) and shows its window (Robolectric leaves it hidden to the views). */
    private fun tour(): SimpleBackActivity {
        var intent: Intent? = null
        waitFor("the tour") {
            intent = shadowOf(app).nextStartedActivity?.takeIf { it.component?.className == SimpleBackActivity::class.java.name } ?: intent
            intent != null
        }
        return Robolectric.buildActivity(SimpleBackActivity::class.java, intent).setup().get().also { activity ->
            activity.window.decorView.parent.let { it.javaClass.getMethod("dispatchAppVisibility", Boolean::class.javaPrimitiveType).invoke(it, true) }
        }
    }
}
