package io.galnovio.planner

import android.content.Context
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.handed
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.view.template.timeline.TimelineFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.time.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The planner section's default screen, the timeline: the stand-in's slots by day. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class PlannerTimelineTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val hour = TimeUnit.HOURS.toMillis(1)

    @Before
    fun start() {
        PlannerSession.open(context)
        handed.clear()
    }

    @Test
    fun timelineShowsEachDaysSlotsUnderItsDate() {
        val screen = themedActivity().show(PlannerProvider.i!!.getMainFragment(23, null, null)!!)
        assertEquals(TimelineFragment::class.java, screen.javaClass)
        assertTrue(until { texts(screen.requireView()).contains("Weekly meeting") })
        val shown = texts(screen.requireView())
        val today = System.currentTimeMillis() / (24 * hour) * (24 * hour)
        val order = listOf(today + 9 * hour, today + 33 * hour, today + 58 * hour).zip(listOf("Kick-off", "Workshop", "Weekly meeting"))
            .flatMap { (start, title) -> listOf(DateUtils.formatedDatePlanner(context, Date(start)), title) }
            .map { shown.indexOf(it) }
        assertEquals(order.sorted(), order)
        assertTrue(order.all { it >= 0 })
    }
}
