/*
 * A validator's signed validation of slot-1, from the section 23 timeline through to a fresh
 * detail screen. Save stays disabled until a stroke is drawn on the ink view. After the click, the
 * test polls the provider until the slot's check-ins read validated. It then taps Kick-off on the
 * same timeline, which is still in the activity under the screens added over it, and expects the
 * detail's check-in-ok text.
 */
package io.galnovio.planner

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.handed
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.PlannerSession.tap
import io.galnovio.planner.checkin.view.CheckinSignatureFragment
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The validator's signature on a slot's check-in: drawn, posted to the stand-in, then shown as checked in. */
@RunWith(RobolectricTestRunner::class)
class CheckinSignatureTest : PlannerScreenTest() {

    /**
     * One gesture of three events that share a down time, each timed x ms after it and placed at
     * (x, x/2): down at (10, 5), move to (120, 60), up at (200, 100).
     */
    private fun View.stroke() {
        val down = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 120f, MotionEvent.ACTION_UP to 200f).forEach { (action, x) ->
            dispatchTouchEvent(MotionEvent.obtain(down, down + x.toLong(), action, x, x / 2, 0))
        }
    }

    @Test
    fun signedValidationIsPostedAndTheSlotShowsCheckedIn() {
        val activity = themedActivity()
        val timeline = activity.show(PlannerProvider.i!!.getMainFragment(23, null, null)!!)
        // Waits for both the provider's check-ins for slot-1 and the Kick-off row before tapping
        // it.
        assertTrue(until { CheckinProvider.i?.getCheckinsForTimeslot("slot-1") != null && texts(timeline.requireView()).contains("Kick-off") })
        timeline.requireView().tap("Kick-off")
        val detail = activity.show(handed.last() as TimeSlotDetailFragment)
        val validation = context.getString(R.string.tv_checkin_validation)
        assertTrue(until { texts(detail.requireView()).contains(validation) })

        detail.requireView().tap(validation)
        val signature = activity.show(handed.last() as CheckinSignatureFragment).requireView()
        val save = signature.findViewById<View>(R.id.btSave)!!
        assertTrue(!save.isEnabled)
        signature.findViewById<View>(R.id.ink)!!.stroke()
        assertTrue(save.isEnabled)
        save.performClick()
        assertTrue(until { CheckinProvider.i!!.getCheckinsForTimeslot("slot-1")!!.isValidated })

        timeline.requireView().tap("Kick-off")
        val again = activity.show(handed.last() as TimeSlotDetailFragment)
        assertTrue(until { texts(again.requireView()).contains(context.getString(R.string.ch_checkin_detail_ok)) })
    }
}
