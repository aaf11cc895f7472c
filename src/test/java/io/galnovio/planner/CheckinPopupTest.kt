/*
 * A presenter's check-in of a participant, driven through the planner screens in a themed
 * activity. Each tap makes a screen hand its host a fragment or an action name, which lands at the
 * end of PlannerSession.handed and is read back with last() before the next step, so the taps must
 * come in this order. The path runs from the timeline to the slot detail, the participants' list,
 * Anna's status icon, the "Checkin" popup and then the signature. It ends once the provider
 * reports the check-in and the icon shows the check mark.
 */
package io.galnovio.planner

import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.Switch
import android.widget.TextView
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.handed
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.PlannerSession.showTimeline
import io.galnovio.planner.PlannerSession.tap
import io.galnovio.planner.checkin.view.CheckinSignatureFragment
import io.galnovio.planner.checkin.view.DetailCheckinPopup
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.participants.ListParticipantFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.base.modules.ModuleManager
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The slot's presenter checks a participant in from the participants' list: the detail popup, then her signature. */
@RunWith(RobolectricTestRunner::class)
class CheckinPopupTest : PlannerScreenTest() {

    /**
     * Depth-first flattening: the view itself, then each child's subtree in child order; a plain
     * view gives a list of one.
     */
    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    @Test
    fun presenterChecksAParticipantInWithHerSignature() {
        val activity = themedActivity()
        activity.showTimeline("Kick-off").requireView().tap("Kick-off")
        val detail = activity.show(handed.last() as TimeSlotDetailFragment)
        val participants = context.getString(R.string.tv_participants)
        assertTrue(until { texts(detail.requireView()).contains(participants) })
        detail.requireView().tap(participants)
        // The participants' row hands an action name, not a screen; the module manager turns it
        // into the list fragment, and the cast fails on any other screen.
        val list = activity.show(ModuleManager.getScreenForAction("PLANNER", handed.last() as String)!!) as ListParticipantFragment
        // Null while no TextView holds "Anna"; otherwise the icon of the rlProfil row that
        // encloses her name.
        fun annaStatus() = list.requireView().all().firstOrNull { it is TextView && "Anna" in it.text }
            ?.let { generateSequence(it) { v -> v.parent as? View }.first { v -> v.id == R.id.rlProfil } }
            ?.findViewById<ImageView>(R.id.imCheckinStatus)
        assertTrue(until { annaStatus()?.visibility == View.VISIBLE })

        annaStatus()!!.performClick()
        // The popup lives in the list's child fragment manager under the tag "Checkin"; its view
        // must exist before the switch can be found in it.
        assertTrue(until { list.childFragmentManager.findFragmentByTag("Checkin")?.view != null })
        val popup = list.childFragmentManager.findFragmentByTag("Checkin") as DetailCheckinPopup
        popup.requireView().findViewById<Switch>(R.id.swCheckin)!!.isChecked = true
        popup.requireView().findViewById<View>(R.id.btValider)!!.performClick()
        assertTrue(until { handed.lastOrNull() is CheckinSignatureFragment })

        val signature = activity.show(handed.last() as CheckinSignatureFragment).requireView()
        val down = SystemClock.uptimeMillis()
        signature.findViewById<View>(R.id.ink)!!.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        signature.findViewById<View>(R.id.btSave)!!.performClick()
        assertTrue(until { CheckinProvider.i!!.getStatusCheckin(list.configCheckin!!, "slot-1", "102") })
        assertTrue(until { shadowOf(annaStatus()!!.drawable).createdFromResId == R.drawable.ic_check_black_24dp })
    }
}
