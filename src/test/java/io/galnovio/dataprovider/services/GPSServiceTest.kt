/*
 * Runs GPSService under Robolectric against the local back-end from DemoApp. Before each test a
 * user is signed in and both location permissions are granted. Positions reach the service as
 * NewLocationMessage events on EventManager, and the service is expected to post at most one every
 * two minutes, counted from its time field. The tests set that field back by reflection instead of
 * waiting. Whether a position was posted is read back from the back-end through a share-position
 * round trip. Other tests cover the indoor key given at start and the two ways the service stops
 * itself.
 */
package io.galnovio.dataprovider.services

import android.Manifest
import android.app.Application
import android.location.Location
import android.location.LocationManager
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.user.UserLocation
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.NewLocationMessage
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.load
import io.galnovio.test.DemoApp.until
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The GPS foreground service of a logged-in user, posting to the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class GPSServiceTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()


    @Before
    fun start() {
        DemoApp.startBackEnd()
        DemoApp.initData(context)
        // A failed sign-in fails here in setup, so it cannot be mistaken later for a position that
        // was never posted.
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        shadowOf(context).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
    }

    @After
    fun stop() {
        DemoApp.stopBackEnd()
    }

    private fun position(latitude: Double): NewLocationMessage {
        val location = Location(LocationManager.GPS_PROVIDER)
        location.latitude = latitude
        location.longitude = 2.35
        return NewLocationMessage("GPS", location)
    }

    /** The user's own position as the back-end holds it, read through a position share the user asks for. */
    private fun storedPosition(): UserLocation? {
        val repo = Injection.provideGalnovioCoreRepository()
        // The share request with user 102 makes getListSharePosition return entries. The entry for
        // user 101, the signed-in user in these tests, carries the stored position, which is null
        // until one is posted.
        load { repo.askSharePosition(listOf(102L), "gamo://meetme", 30, UserLocation()) }
        return load { repo.getListSharePosition() }.data!!.users.first { it.userId == 101L }.location
    }

    @Test
    fun aPositionIsPostedAtMostEveryTwoMinutes() {
        val service = Robolectric.buildService(GPSService::class.java,
            GPSService.getIntent(context, true, null, android.R.drawable.ic_menu_mylocation)).create().startCommand(0, 1).get()
        // 684451 is the notification id the service is expected to run in the foreground with.
        assertEquals(684451, shadowOf(service).lastForegroundNotificationId)

        // the first fix comes within two minutes of the start: not sent
        EventManager.postEvent(position(48.85))
        // Idling the main looper runs the work the event triggered before the back-end is read.
        ShadowLooper.idleMainLooper()
        assertNull(storedPosition())

        // two minutes later the next fix is sent
        GPSService::class.java.getDeclaredField("time").apply { isAccessible = true }.setLong(service, System.currentTimeMillis() - 121_000)
        EventManager.postEvent(position(48.86))
        // The post is not awaited here, so the check is repeated through until before the exact
        // latitude is asserted.
        until { storedPosition()?.latitude == 48.86 }
        assertEquals(48.86, storedPosition()!!.latitude!!, 0.0)
    }

    /**
     * Records the action of every GenericActionMessage delivered while it is registered on
     * EventManager.
     */
    class Actions {
        val seen = mutableListOf<String?>()

        @Subscribe
        fun onEvent(event: GenericActionMessage) {
            seen += event.action
        }
    }

    @Test
    fun theIndoorKeyOfTheStartReachesTheLocationModule() {
        val actions = Actions()
        EventManager.registerComponent(actions)
        Robolectric.buildService(GPSService::class.java,
            GPSService.getIntent(context, true, "nao-key", android.R.drawable.ic_menu_mylocation)).create().startCommand(0, 1)
        // Unregistering right after start means only actions posted during create or startCommand
        // are counted.
        EventManager.unregisterComponent(actions)
        assertTrue(actions.seen.toString(), actions.seen.any { it!!.startsWith("gamo://MS/LOCATION/") && it.contains("askTelmeNo=nao-key") })
    }

    @Test
    fun aStopRequestOrAPassedEndDateStopsTheService() {
        val stopped = Robolectric.buildService(GPSService::class.java,
            GPSService.getIntent(context, false, null, android.R.drawable.ic_menu_mylocation)).create().startCommand(0, 1).get()
        // Started with false, the service stops itself within startCommand.
        assertTrue(shadowOf(stopped).isStoppedBySelf)

        val ending = Robolectric.buildService(GPSService::class.java,
            GPSService.getIntent(context, true, null, android.R.drawable.ic_menu_mylocation, System.currentTimeMillis() - 1)).create().startCommand(0, 1).get()
        assertFalse(shadowOf(ending).isStoppedBySelf)
        GPSService::class.java.getDeclaredField("time").apply { isAccessible = true }.setLong(ending, System.currentTimeMillis() - 121_000)
        EventManager.postEvent(position(48.87))
        assertTrue(shadowOf(ending).isStoppedBySelf)
    }
}
