package io.galnovio.safety

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import com.google.gson.JsonParser
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.gcm.GalnovioActionGenericIntent
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** A crisis of the demo app's safety server, as its pushes run it on the logged-in user's device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class SafetyCrisisTest : WithBackEnd() {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    private fun push(action: String) = EventManager.postEvent(ActionMSMessage("SAFETY_ABROAD", "gamo://MS/SAFETY_ABROAD/$action"))

    /** What the user has posted to the stand-in's safety server, of this kind. */
    private fun posted(kind: String) = JsonParser.parseString(BackendStandIn.safetyRecords()).asJsonObject[kind]

    @Test
    fun theNotificationsAnswerAndTheSensorsReachTheBackEnd() {
        // The app's start: logged in, its action builder, the module started.
        DemoApp.initData(context)
        DemoApp.logIn(context)
        ModuleManager.setGenericActionBuilder(GalnovioActionGenericIntent())
        ModuleManager.getModule("SAFETY_ABROAD")!!.start(context, ModuleData(1, 1))

        push("CRISE_ALERT?apiKey=safety-key&idCrise=crisis-1&idQuestion=q-safe")
        val notifications = shadowOf(context.getSystemService(NotificationManager::class.java))
        waitFor("the crisis notification") { notifications.allNotifications.any { it.actions?.size == 2 } }
        notifications.allNotifications.single { it.actions?.size == 2 }.actions.single { it.title == "I need help" }.actionIntent.send()
        waitFor("the answer at the back-end") { posted("answers").asJsonArray.size() == 1 }
        val answer = posted("answers").asJsonArray[0].asJsonObject
        assertEquals(listOf("user@galnovio.test", "crisis-1", "q-safe", "HELP"),
            listOf(answer["login"].asString, answer["idCrise"].asString, answer["idQuestion"].asString, answer["answer"].asJsonArray.single().asString))

        // The device's battery and last position; the user shares the position.
        context.sendStickyBroadcast(Intent(Intent.ACTION_BATTERY_CHANGED).putExtra(BatteryManager.EXTRA_LEVEL, 42).putExtra(BatteryManager.EXTRA_SCALE, 100))
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        shadowOf(context.getSystemService(LocationManager::class.java)).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply {
            latitude = 48.85
            longitude = 2.35
            time = System.currentTimeMillis()
        })
        SafetyPreference(context, Injection.requireAppConfig().appId).savePrefGeoloc(context, true)
        push("UPDATE_SENSORS?apiKey=safety-key&minBattery=20")
        waitFor("the sensors at the back-end") { posted("sensors").asJsonObject.has("user@galnovio.test") }
        val sensors = posted("sensors").asJsonObject["user@galnovio.test"].asJsonObject
        assertEquals(42, sensors["battery"].asJsonObject["value"].asInt)
        assertEquals(48.85 to 2.35, sensors["position"].asJsonObject.let { it["latitude"].asDouble to it["longitude"].asDouble })
    }
}
