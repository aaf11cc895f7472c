package io.galnovio.planner

import android.content.Context
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.handed
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.PlannerSession.tap
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.participants.ListParticipantFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.base.modules.ModuleManager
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

/** A slot opened from the timeline: its detail (title, time, rows) and, from it, its participants. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class SlotDetailTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val hour = TimeUnit.HOURS.toMillis(1)

    @Before
    fun start() {
        PlannerSession.open(context)
        handed.clear()
    }

    @Test
    fun slotDetailShowsItsTimeAndOpensItsParticipants() {
        val activity = themedActivity()
        val timeline = activity.show(PlannerProvider.i!!.getMainFragment(23, null, null)!!)
        assertTrue(until { texts(timeline.requireView()).contains("Kick-off") })
        timeline.requireView().tap("Kick-off")
        val detail = activity.show(handed.single() as TimeSlotDetailFragment)

        val today = System.currentTimeMillis() / (24 * hour) * (24 * hour)
        val time = DateUtils.formatedTime(Date(today + 9 * hour)) + " - " + DateUtils.formatedTime(Date(today + 10 * hour))
        val participants = context.getString(R.string.tv_participants)
        assertTrue(until { texts(detail.requireView()).containsAll(listOf("Kick-off", time, participants)) })

        detail.requireView().tap(participants)
        val list = activity.show(ModuleManager.getScreenForAction("PLANNER", handed.last() as String)!!)
        assertEquals(ListParticipantFragment::class.java, list.javaClass)
        assertTrue(until { texts(list.requireView()).let { t -> t.any { "Ulysse" in it } && t.any { "Anna" in it } } })
    }
}
