package io.galnovio.safety

import android.Manifest
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import com.google.firebase.messaging.RemoteMessage
import com.google.gson.JsonParser
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.fragment.ShellSession.back
import io.galnovio.core.fragment.ShellSession.home
import io.galnovio.core.fragment.ShellSession.logIn
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.gcm.GalnovioPushReceiver
import io.galnovio.dataprovider.Injection
import io.galnovio.genericui.view.MATextView
import io.galnovio.safety.ui.ItemModalSetting
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** A crisis of the demo app's safety server, as its technical pushes run it on the logged-in user's device. */
@RunWith(RobolectricTestRunner::class)
class SafetyCrisisTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** A technical push of the safety server's action, as Firebase delivers it to the app. */
    private fun push(action: String) {
        val data = mapOf("type" to "TECHNICAL", "app_id" to "1", "project_id" to Injection.requireAppConfig().projectId.toString(),
            "gamo_action" to "gamo://MS/SAFETY_ABROAD/$action")
        Robolectric.buildService(GalnovioPushReceiver::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(data).build())
    }

    /** What the user has posted to the stand-in's safety server, of this kind. */
    private fun posted(kind: String) = JsonParser.parseString(BackendStandIn.safetyRecords()).asJsonObject[kind]

    @Test
    fun theNotificationsAnswerAndTheSensorsReachTheBackEnd() {
        logIn(openShell())

        // A crisis while the app is on screen: its question opens over the shell. The user shares
        // the position from the question's actions, then closes it.
        push("CRISE_ALERT?apiKey=safety-key&idCrise=crisis-1&idQuestion=q-safe")
        val modal = next()
        waitFor("the crisis question") { "Share my position" in texts(modal.window.decorView) }
        views(modal.window.decorView).first { it is MATextView && it.text.toString() == "Share my position" }.performClick()
        val sharing = ShadowDialog.getLatestDialog()
        views(sharing.window!!.decorView).first { it is ItemModalSetting && "Share my position" in texts(it) }.performClick()
        back(modal)

        // The user leaves the app: the crisis asks again in a notification, "I need help" answers it.
        home()
        push("CRISE_ALERT?apiKey=safety-key&idCrise=crisis-1&idQuestion=q-safe")
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the crisis notification") { notifications.allNotifications.any { it.actions?.size == 2 } }
        notifications.allNotifications.single { it.actions?.size == 2 }.actions.single { it.title == "I need help" }.actionIntent.send()
        waitFor("the answer at the back-end") { posted("answers").asJsonArray.size() == 1 }
        val answer = posted("answers").asJsonArray[0].asJsonObject
        assertEquals(listOf("user@galnovio.test", "crisis-1", "q-safe", "HELP"),
            listOf(answer["login"].asString, answer["idCrise"].asString, answer["idQuestion"].asString, answer["answer"].asJsonArray.single().asString))
        assertTrue(notifications.allNotifications.none { it.actions?.size == 2 })

        // The device's battery and last position.
        app.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100))
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(app.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.85
            longitude = 2.35
            time = System.currentTimeMillis()
        })
        push("UPDATE_SENSORS?apiKey=safety-key&minBattery=20")
        waitFor("the sensors at the back-end") { posted("sensors").asJsonObject.has("user@galnovio.test") }
        val sensors = posted("sensors").asJsonObject["user@galnovio.test"].asJsonObject
        assertEquals(42, sensors["battery"].asJsonObject["value"].asInt)
        assertEquals(48.85 to 2.35, sensors["position"].asJsonObject.let { it["latitude"].asDouble to it["longitude"].asDouble })
    }
}
