/*
 * Posts two notices through EventManager, taps them in reverse order and checks that each tap
 * starts the splash screen with that notice's own action. tap finds the newest notification of a
 * title in the shadow NotificationManager, sends its content intent, runs the main looper, then
 * reads started intents up to the splash one.
 */
package io.galnovio.core.gcm

import android.app.Notification
import android.app.NotificationManager
import io.galnovio.core.splashscreen.SplashScreenActivity
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ShowNotifMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper

/** Two notices posted to the app, both still showing: a tap on each runs that notice's own action. */
@RunWith(RobolectricTestRunner::class)
class NoticeTapTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val started get() = shadowOf(app)

    /**
     * Both notices share body, icon and channel; only title and action differ, so the action read
     * back tells which notice a tap ran.
     */
    private fun notice(title: String, action: String) = EventManager.postEvent(ShowNotifMessage(ms = "test", title = title, mess = "Look",
        icon = -1, action = action, channelName = "visits", channelId = "visits"))

    /** Taps the notification of that title; with no screen of the app showing, the app starts through its splash with the action. */
    private fun tap(title: String): String? {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the notification $title") { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == title } }
        notifications.allNotifications.last { it.extras.getString(Notification.EXTRA_TITLE) == title }.contentIntent.send()
        ShadowLooper.idleMainLooper()
        // generateSequence pulls started intents and skips any that are not the splash screen; it
        // stops at null, so first throws if no splash intent was started.
        return generateSequence { started.nextStartedActivity }.first { it.component?.className == SplashScreenActivity::class.java.name }.getStringExtra("action")
    }

    @Test
    fun eachNoticeRunsItsOwnAction() {
        DemoApp.openApp(app)
        // Drains the intents started while opening the app, so tap reads only those its
        // notification starts.
        while (started.nextStartedActivity != null) continue
        notice("Sam", "gamo://showuser?userId=101")
        notice("Anna", "gamo://showuser?userId=102")
        // Anna, posted second, is tapped first; Sam's tap must still give 101 after the later
        // notice was posted.
        assertEquals("gamo://showuser?userId=102", tap("Anna"))
        assertEquals("gamo://showuser?userId=101", tap("Sam"))
    }
}
