/*
 * Opens the demo app's main shell and works its navigation drawer. It waits for the drawer to hold
 * more than three rows and checks that the first section shown has id 11. It then clicks the
 * fourth row and expects section 14 in the same shell. Next, it empties the application's record
 * of started activities and clicks the preferences and user buttons in the drawer header, each
 * time reading the component of the next started intent.
 */
package io.galnovio.core.menu

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.activity.PreferenceActivity
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.test.DemoApp
import io.galnovio.test.WithBackEnd
import io.galnovio.test.DemoApp.waitFor
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/**
 * The main shell's drawer on the app that the back-end stand-in serves: a row opens its section in
 * place, the header buttons open the settings and the signed-in user's account.
 */
@RunWith(RobolectricTestRunner::class)
class MenuNavigationTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun drawerOpensASectionTheSettingsAndTheAccount() {
        DemoApp.openApp(app)
        val shell = Robolectric.buildActivity(GalnovioCentralActivity::class.java).setup().get()
        val drawer = shell.requireViewById<RecyclerView>(R.id.drawerList)
        // getChildAt(3) below needs at least four laid-out rows.
        waitFor { drawer.childCount > 3 }
        assertEquals(11L, (shell.getCurrentFragment() as BaseFragment).currentSectionId)
        drawer.getChildAt(3).performClick()
        // The section change is committed through the main looper, so it is idled before the
        // current fragment is read.
        ShadowLooper.idleMainLooper()
        assertEquals(14L, (shell.getCurrentFragment() as BaseFragment).currentSectionId)

        val started = shadowOf(app)
        // Drains the activities started so far, during setup included, so the next one read comes
        // from the button click.
        while (started.nextStartedActivity != null) continue
        shell.requireViewById<View>(R.id.btMenuPreference).performClick()
        // The start may come after the click returns; peek waits without consuming it, and
        // nextStartedActivity then takes it.
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals(PreferenceActivity::class.java.name, started.nextStartedActivity.component!!.className)
        shell.requireViewById<View>(R.id.btMenuUser).performClick()
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals(MyAccountActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }
}
