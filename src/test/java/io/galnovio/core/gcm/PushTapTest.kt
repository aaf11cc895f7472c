package io.galnovio.core.gcm

import android.Manifest
import android.app.Notification
import android.app.NotificationManager
import android.content.pm.PackageManager
import com.galnovio.utils.permission.AskingPermissionActivity
import com.google.firebase.messaging.RemoteMessage
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.simpleactivity.SimpleBackActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.services.GPSService
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import splitties.intents.intent

/**
 * Taps on the app's notifications while one of its child screens is showing, delivered as the
 * device delivers them: the missing-permission notice opens the permission screen, a push's
 * showuser action opens the user, its logout action logs the user out once.
 */
@RunWith(RobolectricTestRunner::class)
class PushTapTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()
    private val started get() = shadowOf(app)

    /** Taps the notification of that title. */
    private fun tap(title: String) {
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the notification $title") { notifications.allNotifications.any { it.extras.getString(Notification.EXTRA_TITLE) == title } }
        notifications.allNotifications.last { it.extras.getString(Notification.EXTRA_TITLE) == title }.contentIntent.send()
        ShadowLooper.idleMainLooper()
    }

    /** A public push of the demo app carrying the action, as Firebase hands it to the app, then tapped. */
    private fun tapPush(action: String) {
        Robolectric.buildService(GalnovioPushReceiver::class.java).create().get().onMessageReceived(
            RemoteMessage.Builder("app@fcm.googleapis.com").addData("type", "PUBLIC").addData("project_id", "1")
                .addData("app_id", "1").addData("title", action).addData("message", "Look").addData("gamo_action", action).build())
        tap(action)
    }

    @Test
    fun tapsRunTheirActionsOverAChildScreen() {
        DemoApp.openApp(app)
        val child = Robolectric.buildActivity(SimpleBackActivity::class.java, SimpleBackActivity.extra.intent { _, extras -> extras.sectionId = 12 }).setup()
        while (started.nextStartedActivity != null) continue

        Robolectric.buildService(GPSService::class.java, GPSService.getIntent(app, true, null, android.R.drawable.ic_menu_mylocation)).create()
        tap(app.getString(io.galnovio.dataprovider.R.string.notification_permission_missing_title))
        val asking = Robolectric.buildActivity(AskingPermissionActivity::class.java, started.nextStartedActivity).setup().get()
        val asked = shadowOf(asking).lastRequestedPermission
        assertTrue(asked.requestedPermissions.contains(Manifest.permission.ACCESS_FINE_LOCATION))
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size) { PackageManager.PERMISSION_GRANTED })
        assertTrue(asking.isFinishing)

        tapPush("gamo://showuser?fromIdSection=29&userId=102")
        val user = Robolectric.buildActivity(SimpleBackActivity::class.java, started.nextStartedActivity).setup().get()
        // The user's screen covers the child screen, as on a device.
        child.pause().stop()
        waitFor("the user's profile") { "anna@galnovio.test" in texts(user.window.decorView) }

        tapPush("gamo://logout")
        waitFor("the shell opened anew") { generateSequence { started.nextStartedActivity }.any { it.component?.className == GalnovioCentralActivity::class.java.name } }
        assertNull(Injection.requireAppConfig().login)
    }
}
