package io.galnovio.planner

import android.app.AlarmManager
import android.app.NotificationManager
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.widget.ImageView
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.logIn
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.planner.PlannerSession.tap
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.until
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.time.LocalDate
import java.util.concurrent.CopyOnWriteArrayList
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The user's check-ins under the app's own application, in the demo app's shell: loaded at its start, validated from a slot's detail, the agenda shown again on back, notified by their alarms. */
@RunWith(RobolectricTestRunner::class)
class CheckinShellTest : WithBackEnd() {

    @Test
    fun theValidatorSignsTheSlotsCheckinAndTheComingOnesAlarmNotifies() {
        // What nothing caught, on any thread (a device closes the app on it).
        val thrown = CopyOnWriteArrayList<Throwable>()
        Thread.setDefaultUncaughtExceptionHandler { _, e -> thrown += e }
        val shell = logIn(openShell())
        tapInMenu(shell, 23)
        // The agenda scrolls to the slot not over yet; today's date in its calendar brings it back to the day's first one.
        waitFor("the agenda") { "Briefing" in texts(content(shell)) }
        content(shell).tap(LocalDate.now().dayOfMonth.toString())
        waitFor("today's slots") { "Kick-off" in texts(content(shell)) }
        content(shell).tap("Kick-off")
        val validation = shell.getString(R.string.tv_checkin_validation)
        waitFor("the check-in rows") { validation in texts(content(shell)) }

        // The validator's signature: the stand-in keeps it, and the detail shows the validation done.
        content(shell).tap(validation)
        waitFor("the signature pad") { (content(shell).findViewById<View>(R.id.ink)?.width ?: 0) > 0 }
        val down = SystemClock.uptimeMillis()
        content(shell).findViewById<View>(R.id.ink)!!.dispatchTouchEvent(MotionEvent.obtain(down, down, MotionEvent.ACTION_DOWN, 10f, 10f, 0))
        content(shell).findViewById<View>(R.id.btSave)!!.performClick()
        waitFor("the validation kept") { CheckinProvider.i!!.getCheckinsForTimeslot("slot-1")!!.isValidated }
        // Shown done: the validator's row with its done icon, or no such row once the detail reads the validated check-in.
        waitFor("the validation shown done") {
            validation !in texts(content(shell)) ||
                shadowOf(row(content(shell), validation).findViewById<ImageView>(R.id.imIcon)!!.drawable).createdFromResId == R.drawable.ic_presence_ok_24dp
        }

        // Back on the agenda, which stays shown once its delayed calendar updates are due.
        shell.onBackPressed()
        waitFor("the agenda again") { "Briefing" in texts(content(shell)) }
        until(2000) { thrown.isNotEmpty() }
        assertEquals(emptyList<Throwable>(), thrown)

        // The Briefing's alarm, planned from the user's check-ins, notifies it.
        val alarms = shadowOf(shell.getSystemService(AlarmManager::class.java)).scheduledAlarms
        alarms.first { shadowOf(it.operation).savedIntent.getStringExtra("ID_CHECKIN") == "slot-4:101:4" }.operation!!.send()
        val notifications = shadowOf(shell.getSystemService(NotificationManager::class.java))
        waitFor("the Briefing's notification") { notifications.allNotifications.any { "Briefing" in shadowOf(it).contentTitle.toString() } }
    }
}
