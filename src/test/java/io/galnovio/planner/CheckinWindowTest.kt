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
/** The check-in window: alarms planned and notifications shown from the slot start to its delay and duration. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class CheckinWindowTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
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
}
