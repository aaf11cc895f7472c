/*
 * Robolectric tests of the LOCATION module driven only through the event bus. Each request is an
 * ActionMSMessage whose gamo URL ModuleActionManager builds, and reported positions come back as
 * NewLocationMessage events that Positions collects. Positions are injected through the shadow
 * LocationManager and delivered by idling the main looper. Setup grants permissions, loads the app
 * data and starts the module in that order, and teardown posts the same stop action the tests use.
 */
package io.galnovio.location

import android.Manifest
import android.app.Application
import android.app.NotificationManager
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import androidx.core.app.NotificationCompat
import com.telmeno.naosdk.api.external.NAOGeofenceData
import com.telmeno.naosdk.api.external.NAOServicesConfig
import com.telmeno.naosdk.api.external.NAOWakeUpNotifier
import io.galnovio.location.location_ps.GalnovioGeofencingService
import io.galnovio.location.location_ps.GeofencingOnSiteWakeUpNotifier
import io.galnovio.location.location_ps.NaoService
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.event.message.NewLocationMessage
import io.galnovio.test.DemoApp
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The LOCATION module driven by its actions, as the app posts them, with positions fed to the device. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LocationModuleTest {

    /**
     * Subscriber registered on EventManager that keeps every NewLocationMessage in arrival order,
     * so tests can compare both the type and the latitude.
     */
    class Positions {
        val seen = mutableListOf<NewLocationMessage>()

        @Subscribe
        fun onEvent(event: NewLocationMessage) {
            seen += event
        }
    }

    private val context: Application get() = RuntimeEnvironment.getApplication()
    private val positions = Positions()

    @Before
    fun start() {
        // Grants both location permissions on the shadow application before the module is started.
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        // The app's data comes before its modules, as at the app's start.
        DemoApp.initData(context)
        ModuleManager.getModule(LocationModule.NAME)!!.start(context, ModuleData(1L, 1L))
        EventManager.registerComponent(positions)
    }

    @After
    fun stop() {
        EventManager.unregisterComponent(positions)
        EventManager.postEvent(ActionMSMessage(LocationModule.NAME, "gamo://MS/LOCATION/" + ModuleActionManager.getLocationStopAction(true)))
    }

    private fun feed(latitude: Double, longitude: Double) {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = longitude
        location.time = System.currentTimeMillis()
        // simulateLocation hands the fix to the registered listeners. Idling the main looper runs
        // the callbacks posted to it, so the message is on the bus before the helper returns.
        shadowOf(context.getSystemService(Context.LOCATION_SERVICE) as LocationManager).simulateLocation(location)
        ShadowLooper.idleMainLooper()
    }

    /**
     * With the key "nao-key" the request is served through NaoService and reported as
     * FINELOCATION. A null key, as in the second test, gives plain GPS reports.
     */
    private fun askLocation(oneShot: Boolean) = EventManager.postEvent(ActionMSMessage(LocationModule.NAME,
        "gamo://MS/LOCATION/" + ModuleActionManager.getLocationAction(oneShot, false, "nao-key", null)))

    @Test
    fun reportsIndoorPositionsThenAGeofenceEntry() {
        askLocation(oneShot = false)
        // nextStartedService returns the intent Robolectric recorded for the started service; the
        // service itself is not run.
        assertEquals(NaoService::class.java.name, shadowOf(context).nextStartedService.component!!.className)
        feed(48.85, 2.35)
        feed(48.86, 2.36)
        assertEquals(listOf("FINELOCATION" to 48.85, "FINELOCATION" to 48.86), positions.seen.map { it.type to it.location.latitude })

        // entering the site's area wakes the app up, which runs its geofencing service
        NAOServicesConfig.putGeofence("nao-key", NAOGeofenceData(7, "Lobby", "Welcome", 48.87, 2.37, 50f))
        // The broadcast names the wake-up notifier explicitly and carries the enter-area action.
        // Idling the looper lets the receiver run and record the service it starts.
        context.sendBroadcast(Intent(context, GeofencingOnSiteWakeUpNotifier::class.java).setAction(NAOWakeUpNotifier.ACTION_ENTER_GPS_AREA))
        ShadowLooper.idleMainLooper()
        val started = shadowOf(context).nextStartedService
        assertEquals(GalnovioGeofencingService::class.java.name, started.component!!.className)
        // Builds, creates and starts the recorded service with its own intent (flags 0, start id
        // 1), since Robolectric only records services that are started.
        Robolectric.buildService(GalnovioGeofencingService::class.java, started).create().startCommand(0, 1)
        // Feeding the geofence's own centre (48.87, 2.37, radius 50) raises the notification with
        // id 0, whose text is the geofence name.
        feed(48.87, 2.37)
        val alert = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager).getNotification(0)
        assertEquals("Lobby", alert.extras.getCharSequence(NotificationCompat.EXTRA_TEXT).toString())
    }

    @Test
    fun repeatedDevicePositionRequestsReportEachPositionOnceUntilStopped() {
        // Two identical requests are posted, yet the single fix at 45.0 must appear once. The fix
        // at 46.0 comes after the stop action and is not reported.
        repeat(2) { EventManager.postEvent(ActionMSMessage(LocationModule.NAME,
            "gamo://MS/LOCATION/" + ModuleActionManager.getLocationAction(false, false, null, null))) }
        feed(45.0, 5.0)
        EventManager.postEvent(ActionMSMessage(LocationModule.NAME, "gamo://MS/LOCATION/" + ModuleActionManager.getLocationStopAction(true)))
        feed(46.0, 6.0)
        assertEquals(listOf("GPS" to 45.0), positions.seen.map { it.type to it.location.latitude })
    }

    @Test
    fun aOneShotRequestReportsOnlyTheFirstPosition() {
        // A one-shot request ends after its first fix, so the fix at 46.0 is dropped.
        askLocation(oneShot = true)
        feed(45.0, 5.0)
        feed(46.0, 6.0)
        assertEquals(listOf(45.0), positions.seen.map { it.location.latitude })
    }
}
