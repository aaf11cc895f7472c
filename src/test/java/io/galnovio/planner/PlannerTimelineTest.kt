/*
 * Checks that the timeline opened by showTimeline lists each slot after its date text and in time
 * order. It maps each expected date and title to its index among the screen's visible texts, then
 * requires those indexes to be ascending and all found.
 */
package io.galnovio.planner

import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.showTimeline
import io.galnovio.planner.PlannerSession.today
import io.galnovio.planner.view.template.timeline.TimelineFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.utils.time.DateUtils
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The planner section's default screen, the timeline: the stand-in's slots by day. */
@RunWith(RobolectricTestRunner::class)
class PlannerTimelineTest : PlannerScreenTest() {

    @Test
    fun timelineShowsEachDaysSlotsUnderItsDate() {
        val screen = themedActivity().showTimeline("Weekly meeting")
        assertEquals(TimelineFragment::class.java, screen.javaClass)
        val shown = texts(screen.requireView())
        // Each slot adds its date text, then its title. The list thus reads date, Kick-off, date,
        // Workshop, date, Weekly meeting.
        val order = listOf(9, 33, 58).zip(listOf("Kick-off", "Workshop", "Weekly meeting"))
            .flatMap { (hours, title) -> listOf(DateUtils.formatedDatePlanner(context, today(hours)), title) }
            .map { shown.indexOf(it) }
        // Sorted order alone would still pass if -1 entries led the list, so the next check
        // requires every text to be found.
        assertEquals(order.sorted(), order)
        assertTrue(order.all { it >= 0 })
    }
}
