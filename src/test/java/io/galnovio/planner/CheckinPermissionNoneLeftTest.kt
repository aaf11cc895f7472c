package io.galnovio.planner

import android.app.Application
import com.galnovio.utils.permission.AskingPermissionActivity
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The permission screen opened when nothing is left to ask (the timeline's Allow tapped after the user allowed all elsewhere, no Bluetooth detector). */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CheckinPermissionNoneLeftTest {

    @Test
    fun thePermissionScreenClosesAtOnce() {
        val app = RuntimeEnvironment.getApplication()
        val intent = AskingPermissionActivity.getIntent(app, "Missing permissions", "Missing permissions", ArrayList(), false)
        val asking = Robolectric.buildActivity(AskingPermissionActivity::class.java, intent).setup().get()
        assertNull(shadowOf(asking).lastRequestedPermission)
        assertTrue(asking.isFinishing)
    }
}
