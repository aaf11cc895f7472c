package io.galnovio.planner

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import androidx.startup.InitializationProvider
import io.galnovio.genericui.themedActivity
import io.galnovio.test.DemoApp.until
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The data sources' wake-up plans an alarm per coming check-in; the alarm, once fired, notifies the open check-in. */
@RunWith(RobolectricTestRunner::class)
class CheckinAlarmTest : PlannerScreenTest() {

    @Test
    fun wakeUpPlansOneAlarmPerCheckinAndTheAlarmNotifies() {
        // App Startup's provider runs at the process start on a device (the process lifecycle among others).
        Robolectric.setupContentProvider(InitializationProvider::class.java)
        // The app in the foreground, as when the alarm's slot is watched.
        themedActivity()
        context.sendBroadcast(Intent("com.galnovio.datasource.WAKEUP"))
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        fun planned() = alarms.scheduledAlarms.associateBy { shadowOf(it.operation).savedIntent.getStringExtra("ID_CHECKIN") }
        // The briefing (started five minutes ago) and tomorrow's workshop each keep their own alarm.
        assertTrue(until { planned().keys.containsAll(listOf("slot-4:101:4", "slot-2:101:2")) })
        val briefing = planned().getValue("slot-4:101:4")
        val start = CheckinProvider.i!!.getDetailCheckin("slot-4:101:4")!!.startDate!!.time
        assertEquals(start + TimeUnit.MINUTES.toMillis(15), briefing.triggerAtTime)

        briefing.operation!!.send()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(until { notifications.allNotifications.any { "Briefing" in shadowOf(it).contentTitle.toString() } })
    }
}
