package io.galnovio.planner

import android.Manifest
import android.bluetooth.BluetoothAdapter
import android.view.View
import com.galnovio.utils.permission.AskingPermissionActivity
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.showTimeline
import io.galnovio.test.DemoApp.until
import io.galnovio.test.Device
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permissions that the check-in wants, on the device: those of the timeline's missing-permissions line. */
@RunWith(RobolectricTestRunner::class)
class CheckinPermissionTest : PlannerScreenTest() {

    /**
     * The check-in's slots have detectors, which want Bluetooth (the device's at install) and location: the timeline
     * shows the missing-permissions line until the user allows location from it, then no more.
     */
    @Test
    fun theMissingPermissionsLineGoesOnceTheUserAllowsLocation() {
        Device.startUp()
        val activity = themedActivity()
        activity.showTimeline("Briefing")
        assertTrue(until { CheckinProvider.i?.haveBLEDetector() == true })
        activity.showTimeline("Briefing").requireView().findViewById<View>(R.id.btErrorTimeline)!!.performClick()
        val asking = Robolectric.buildActivity(AskingPermissionActivity::class.java, shadowOf(activity).nextStartedActivity).setup().get()
        val asked = shadowOf(asking).lastRequestedPermission
        // The user allows location at the device's prompt (a permission that the manifest lacks is never granted).
        shadowOf(asking.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map { asking.checkSelfPermission(it) }.toIntArray())
        // Bluetooth LE is there: the screen asks to turn it on.
        assertEquals(BluetoothAdapter.ACTION_REQUEST_ENABLE, shadowOf(asking).nextStartedActivity.action)
        val line = activity.showTimeline("Briefing").requireView().findViewById<View>(R.id.errorTimeline)!!
        assertEquals(View.GONE, line.visibility)
    }
}
