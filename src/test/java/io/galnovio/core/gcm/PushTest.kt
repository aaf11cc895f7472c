/*
 * Checks, under Robolectric with a plain Application, that a Firebase data message handed to
 * GalnovioPushReceiver ends as one posted notification. Its title and text come from the message's
 * title and message fields. The test first proves that the manifest resolves the messaging-event
 * action to exactly that service. It then builds the service with that intent, feeds it a message
 * directly, and drains the main looper before it reads the notification manager's shadow.
 */
package io.galnovio.core.gcm

import android.app.Application
import android.app.Notification
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import com.google.firebase.messaging.RemoteMessage
import io.galnovio.test.DemoApp
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** A push that Firebase hands to the service the manifest registers becomes a notification. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PushTest {

    @Test
    fun pushReceivedPostsANotification() {
        val ctx = RuntimeEnvironment.getApplication()
        // Called before the service is built, so the receiver runs against the data DemoApp
        // prepares.
        DemoApp.initData(ctx)

        val event = Intent("com.google.firebase.MESSAGING_EVENT").setPackage(ctx.packageName)
        // single() fails the test if no service, or more than one, answers the action within this
        // package.
        val registered = ctx.packageManager.queryIntentServices(event, 0).single().serviceInfo.name
        assertEquals(GalnovioPushReceiver::class.java.name, registered)

        val service = Robolectric.buildService(GalnovioPushReceiver::class.java, event).create().get()
        service.onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com")
            .addData("type", "PUBLIC")
            .addData("project_id", "1")
            .addData("app_id", "1")
            .addData("push_id", "7")
            .addData("title", "Hello")
            .addData("message", "A new event")
            .build())
        // Runs any work the receiver left queued on the main looper; otherwise the notification
        // could still be pending when the manager is read.
        ShadowLooper.idleMainLooper()

        val manager = ctx.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager
        // single() also checks that the one message gave exactly one notification.
        val posted = shadowOf(manager).allNotifications.single()
        assertEquals("Hello", posted.extras.getString(Notification.EXTRA_TITLE))
        assertEquals("A new event", posted.extras.getString(Notification.EXTRA_TEXT))
    }
}
