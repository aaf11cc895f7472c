package io.galnovio.planner

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.handed
import io.galnovio.planner.PlannerSession.load
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.PlannerSession.texts
import io.galnovio.planner.PlannerSession.waitFor
import io.galnovio.planner.checkin.view.CheckinSignatureFragment
import io.galnovio.planner.checkin.view.DetailCheckinPopup
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.view.booking.BookingDetailFragment
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.participants.ListParticipantFragment
import io.galnovio.planner.view.participants.ProfilBean
import io.galnovio.planner.view.template.agenda.AgendaListContract
import io.galnovio.planner.view.template.agenda.AgendaListViewModel
import io.galnovio.planner.view.template.timeline.TimelineFragment
import io.galnovio.planner.ws.CBResultWS
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.base.modules.ModuleActionManager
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
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import android.text.format.DateUtils.FORMAT_NUMERIC_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.formatDateTime
import android.widget.TextView
import io.galnovio.planner.checkin.CheckinPlanifier
import java.util.Calendar
/** The planner section's default screen, the timeline: the stand-in's slots by day, then the day grouping. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class PlannerTimelineTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val hour = TimeUnit.HOURS.toMillis(1)

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()
    private val minute = TimeUnit.MINUTES.toMillis(1)
    private val now = System.currentTimeMillis()

    private fun slot(title: String, from: Long, to: Long) = Slot(title).apply {
        this.title = title
        startDate = Date(from)
        endDate = Date(to)
    }

    @Before
    fun start() {
        PlannerSession.open(context)
        handed.clear()
    }

    @Test
    fun timelineShowsEachDaysSlotsUnderItsDate() {
        val screen = themedActivity().show(PlannerProvider.i!!.getMainFragment(23, null, null)!!)
        assertEquals(TimelineFragment::class.java, screen.javaClass)
        assertTrue(waitFor { texts(screen.requireView()).contains("Weekly meeting") })
        val shown = texts(screen.requireView())
        val today = System.currentTimeMillis() / (24 * hour) * (24 * hour)
        val order = listOf(today + 9 * hour, today + 33 * hour, today + 58 * hour).zip(listOf("Kick-off", "Workshop", "Weekly meeting"))
            .flatMap { (start, title) -> listOf(DateUtils.formatedDatePlanner(context, Date(start)), title) }
            .map { shown.indexOf(it) }
        assertEquals(order.sorted(), order)
        assertTrue(order.all { it >= 0 })
    }

    @Test
    fun timelineGroupsSlotsUnderOneHeaderADayInStartOrder() {
        val screen = themedActivity().show(PlannerProvider.i!!.getMainFragment(23, null, null)!!) as TimelineFragment
        waitFor { texts(screen.requireView()).contains("Weekly meeting") }
        PlannerSession.settle()
        val tomorrow = Calendar.getInstance().apply {
            add(Calendar.DAY_OF_YEAR, 1)
            set(Calendar.HOUR_OF_DAY, 0)
            set(Calendar.MINUTE, 0)
        }.timeInMillis
        val hour = 60 * minute
        screen.initList(listOf(slot("Late", tomorrow + 15 * hour, tomorrow + 16 * hour), slot("Next", tomorrow + 33 * hour, tomorrow + 34 * hour),
            slot("Early", tomorrow + 8 * hour, tomorrow + 9 * hour)))
        PlannerSession.settle()
        val day1 = DateUtils.formatedDatePlanner(context, Date(tomorrow + 8 * hour))
        val day2 = DateUtils.formatedDatePlanner(context, Date(tomorrow + 33 * hour))
        assertEquals(listOf(day1, "Early", "Late", day2, "Next"),
            texts(screen.requireView()).filter { it in listOf(day1, day2, "Early", "Late", "Next") })
    }
}
