/*
 * Taps Kick-off on the timeline and shows the one detail fragment that the tap handed over,
 * checking its title, time range, room and participants row. Tapping that row hands over an action
 * string. ModuleManager resolves that string into the participants list, which must show both
 * named people.
 */
package io.galnovio.planner

import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.handed
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.PlannerSession.showTimeline
import io.galnovio.planner.PlannerSession.tap
import io.galnovio.planner.PlannerSession.today
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.participants.ListParticipantFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.time.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** A slot opened from the timeline: its detail (title, time, room, rows) and, from it, its participants. */
@RunWith(RobolectricTestRunner::class)
class SlotDetailTest : PlannerScreenTest() {

    @Test
    fun slotDetailShowsItsTimeAndOpensItsParticipants() {
        val activity = themedActivity()
        activity.showTimeline("Kick-off").requireView().tap("Kick-off")
        // single() fails unless the tap handed exactly one item, and that item must be the detail
        // fragment.
        val detail = activity.show(handed.single() as TimeSlotDetailFragment)

        // Expected time text: today(9) and today(10) each formatted, joined by " - ".
        val time = DateUtils.formatedTime(today(9)) + " - " + DateUtils.formatedTime(today(10))
        val participants = context.getString(R.string.tv_participants)
        // Its room, one of the app's places.
        assertTrue(until { texts(detail.requireView()).containsAll(listOf("Kick-off", time, "Room Alpha", participants)) })

        detail.requireView().tap(participants)
        // last() takes the item added by the participants tap, after the detail fragment handed
        // earlier.
        val list = activity.show(ModuleManager.getScreenForAction("PLANNER", handed.last() as String)!!)
        assertEquals(ListParticipantFragment::class.java, list.javaClass)
        // Names are matched by containment, so rows showing more than a first name still count.
        assertTrue(until { texts(list.requireView()).let { t -> t.any { "Ulysse" in it } && t.any { "Anna" in it } } })
    }
}
