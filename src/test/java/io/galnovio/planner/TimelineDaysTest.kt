/*
 * Feeds the timeline three slots through initList, out of start order: two on one day and one on
 * the next. It checks that the recycler lists them by start, with a date text before each day's
 * first slot. It also checks that the day dot view is shorter than a quarter of its parent.
 */
package io.galnovio.planner

import android.view.View
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.showTimeline
import io.galnovio.planner.view.template.timeline.TimelineFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.time.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The timeline's rows: slots by start, under one date header per day. */
@RunWith(RobolectricTestRunner::class)
class TimelineDaysTest : PlannerScreenTest() {

    private val hour = TimeUnit.HOURS.toMillis(1)

    @Test
    fun slotsAreListedByStartUnderOneDateHeaderPerDay() {
        val screen = themedActivity().showTimeline("Weekly meeting") as TimelineFragment
        // Rounds the current time down to a multiple of 24 hours, then adds ten days. Offsets 10
        // and 14 share that day, while 34 falls 24 hours after 10.
        val day = System.currentTimeMillis() / (24 * hour) * (24 * hour) + 10 * 24 * hour
        fun slot(title: String, start: Long) = Slot(title).apply {
            this.title = title
            startDate = Date(day + start * hour)
            endDate = Date(day + (start + 1) * hour)
        }
        // The list order late, next day, early makes the screen do the sorting.
        screen.initList(listOf(slot("late", 14), slot("next day", 34), slot("early", 10)))
        val header = { offset: Long -> DateUtils.formatedDatePlanner(context, Date(day + offset * hour)) }
        val expected = listOf(header(10), "early", "late", header(34), "next day")
        // Keeps only expected texts, so other rows in the recycler do not affect the comparison.
        fun shown() = texts(screen.requireView().findViewById(R.id.recycler_view)!!).filter { it in expected }
        // until's result is ignored. The assertEquals below reports any mismatch with both lists.
        until { shown() == expected }
        assertEquals(expected, shown())
        // A day's dot is a small mark under its number, not a cover over the day.
        assertTrue(screen.requireView().findViewById<View>(R.id.exThreeDotView)!!.let { it.height in 1 until (it.parent as View).height / 4 })
    }
}
