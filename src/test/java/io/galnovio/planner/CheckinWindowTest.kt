/*
 * Plans four check-ins built around the current time with CheckinPlanifier.initCheckin and reads
 * back the scheduled alarms by key. It then hands the three unchecked ones to setDetailTimeslot
 * and counts the notifications they raise. CheckinModule.init runs before each test.
 */
package io.galnovio.planner

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import io.galnovio.ds.planner.common.Slot
import io.galnovio.planner.checkin.CheckinPlanifier
import io.galnovio.planner.data.entity.Checkin
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The check-in window: from the slot's start to its delay (15 min) and duration (60 min) past it. */
@RunWith(RobolectricTestRunner::class)
class CheckinWindowTest : PlannerScreenTest() {

    private val minute = TimeUnit.MINUTES.toMillis(1)
    /**
     * Taken once per test instance; every date and expected trigger time derives from it, so the
     * alarm times compare exactly.
     */
    private val now = System.currentTimeMillis()

    @Before
    fun start() {
        CheckinModule.init(context)
    }

    @Test
    fun alarmsArePlannedAndNotificationsShownOnlyWithinTheWindow() {
        fun checkin(id: String, start: Long, checked: Boolean = false) =
            Checkin(id = id, timeslotId = id, calendarId = "cal-1", isChecked = checked,
                startDate = Date(now + start * minute), endDate = Date(now + (start + 60) * minute))
        // Windows run from start to start + 75 min. At +30 the alarm falls at +45; at -70 the
        // window is open until +5, with the alarm at -55; at -80 it closed at -5, so no alarm; the
        // checked one gets none.
        val before = checkin("w:1", 30)
        val inside = checkin("w:2", -70)
        val after = checkin("w:3", -80)
        val checked = checkin("w:4", 30, true)
        val checkins = arrayOf(before, inside, after, checked)

        CheckinPlanifier.initCheckin(context, 902, checkins)
        // Keyed by the ID_CHECKIN extra; the filter below drops the alarms of the session's own
        // check-ins.
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager).scheduledAlarms
            .associate { shadowOf(it.operation).savedIntent.getStringExtra("ID_CHECKIN") to it.triggerAtTime }
        // Planned at the start plus the delay, while the window is not over; none for a done check-in.
        assertEquals(mapOf("w:1" to now + 45 * minute, "w:2" to now - 55 * minute), alarms.filterKeys { it!!.startsWith("w:") })

        for (checkin in listOf(before, inside, after)) {
            val slot = Slot(checkin.id).apply { title = "Slot ${checkin.id}"; startDate = checkin.startDate!!; endDate = checkin.endDate!! }
            CheckinPlanifier.setDetailTimeslot(context, 902, checkin.id, checkin, slot)
        }
        val notified = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).allNotifications
            .map { shadowOf(it).contentTitle.toString() }.filter { "Slot w:" in it }
        // Only w:2's window holds now, so only it notifies.
        assertEquals(1, notified.size)
        assertEquals(true, notified.single().contains("Slot w:2 ("))
    }
}
