package io.galnovio.planner

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.text.format.DateUtils.FORMAT_NUMERIC_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.formatDateTime
import android.widget.TextView
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.PlannerSession.texts
import io.galnovio.planner.PlannerSession.waitFor
import io.galnovio.planner.checkin.CheckinPlanifier
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.view.booking.BookingDetailFragment
import io.galnovio.planner.view.template.timeline.TimelineFragment
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.time.DateUtils
import java.util.Calendar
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

/** The rules the planner's jobs rest on: free-room search, the check-in window, the day grouping. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class PlannerRulesTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val minute = TimeUnit.MINUTES.toMillis(1)
    private val now = System.currentTimeMillis()

    @Before
    fun start() = PlannerSession.open(context)

    private fun slot(title: String, from: Long, to: Long) = Slot(title).apply {
        this.title = title
        startDate = Date(from)
        endDate = Date(to)
    }

    @Test
    fun freeRoomSearchProposesTheFirstGapPastOverlappingSlotsForAtMostAnHour() {
        val action = PlannerProvider.i!!.buildActionGeneric(ModuleActionManager.getBookRoomScreen(23, "901", "res-room-1"))
        val screen = themedActivity().show(ModuleManager.getScreenForAction("PLANNER", action)!!) as BookingDetailFragment
        waitFor { screen.events.any { it.timeslot.title == "Kick-off" } }
        fun time(offset: Long) = formatDateTime(context, now + offset * minute, FORMAT_SHOW_TIME or FORMAT_NUMERIC_DATE)
        fun proposal(vararg busy: Pair<Long, Long>): Pair<String, String> {
            screen.updateListTimeslot(busy.map { (from, to) -> slot("busy", now + from * minute, now + to * minute) })
            val view = screen.requireView()
            assertTrue(view.findViewById<TextView>(R.id.btBookRoom)!!.isEnabled)
            return view.findViewById<TextView>(R.id.tvTimeFrom)!!.text.toString() to view.findViewById<TextView>(R.id.tvTimeTo)!!.text.toString()
        }
        // Two slots that overlap each other are passed as one; the proposal lasts an hour.
        assertEquals(time(120) to time(180), proposal(-30L to 30L, 20L to 120L))
        // A gap shorter than an hour ends where the next slot starts.
        assertEquals(time(20) to time(40), proposal(-10L to 20L, 40L to 180L))
    }

    @Test
    fun checkInIsPlannedAndNotifiedOnlyFromTheSlotStartToItsDelayAndDuration() {
        CheckinModule.init(context)
        // The stand-in's check-in: 15 minutes of delay, then 60 of duration.
        fun checkin(id: String, start: Long, checked: Boolean = false) =
            Checkin(id = id, timeslotId = id, calendarId = "cal-1", isChecked = checked,
                startDate = Date(now + start * minute), endDate = Date(now + (start + 60) * minute))
        val checkins = arrayOf(checkin("over", -80), checkin("open", -70), checkin("soon", 30), checkin("done", 30, true))

        CheckinPlanifier.initCheckin(context, 902, checkins)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .mapNotNull { shadowOf(it.operation).savedIntent.getStringExtra("ID_CHECKIN") }
        assertEquals(listOf("open", "soon"), alarms.filter { it in checkins.map { c -> c.id } }.sorted())

        for (checkin in checkins.take(3)) {
            CheckinPlanifier.setDetailTimeslot(context, 902, checkin.id, checkin, slot(checkin.id, checkin.startDate!!.time, checkin.endDate!!.time))
        }
        val notified = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .map { shadowOf(it).contentTitle.toString() }
        assertEquals(listOf("open"), listOf("over", "open", "soon").filter { id -> notified.any { it.contains("$id (") } })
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
