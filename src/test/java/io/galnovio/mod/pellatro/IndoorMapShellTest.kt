/*
 * Drives the indoor map section in a logged-in shell against the test back end, with the map's
 * server URL pointed at it by a system property for the whole class. openMap grants whatever
 * permissions the shell asks for, then waits for the PellatroFragment and its venue. planningOf
 * finds a room through the search bar, opens its sheet and schedule, and waits until the preview
 * has loaded its calendars. The single test books a free room for thirty minutes and checks that a
 * busy room offers no quick booking. It then feeds simulated GPS fixes, turns on follow-me and
 * accepts the Bluetooth prompt. It expects the positioning service to start, then the geofencing
 * service, and finally a notification that carries the geofence's name.
 */
package io.galnovio.mod.pellatro

import android.app.NotificationManager
import android.content.DialogInterface
import android.location.Location
import android.location.LocationManager
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.core.app.NotificationCompat
import androidx.recyclerview.widget.RecyclerView
import com.telmeno.naosdk.api.external.NAOGeofenceData
import com.telmeno.naosdk.api.external.NAOServicesConfig
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.location.location_ps.GalnovioGeofencingService
import io.galnovio.location.location_ps.NaoService
import io.galnovio.core.fragment.ShellSession.logIn
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.mod.pellatro.ui.PellatroFragment
import io.galnovio.mod.pellatro.ui.PellatroLayout
import io.galnovio.mod.pellatro.ui.view.bottom.InfoPlaceBottomSheet
import io.galnovio.planner.view.preview.AgendaPreviewLayout
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog
import org.robolectric.shadows.ShadowToast

/** The indoor map (section 22) in the demo app's shell, on the stand-in's venue: its rooms' planning, the user's position followed. */
@RunWith(RobolectricTestRunner::class)
class IndoorMapShellTest : WithBackEnd() {

    companion object {
        @JvmStatic
        @BeforeClass
        fun pointTheMapAtTheStandIn() {
            // Set once before any test in the class, so every map opened here reads the back end's
            // base URL with a trailing slash added.
            System.setProperty("pellatro.serverUrl", BackendStandIn.baseUrl() + "/")
        }

        @JvmStatic
        @AfterClass
        fun forgetTheMap() {
            // Cleared after the class so that later test classes do not inherit the URL.
            System.clearProperty("pellatro.serverUrl")
        }
    }

    /**
     * A getter, so every use reads the application of the test that is currently running.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /** The indoor map opened from the side menu, its permissions granted at the prompt, once it shows its venue. */
    private fun openMap(shell: GalnovioCentralActivity): PellatroFragment {
        tapInMenu(shell, 22)
        waitFor("the permission prompt") { shadowOf(shell).lastRequestedPermission != null }
        // Exactly the permissions the shell requested are granted, and then reported back to it.
        val asked = shadowOf(shell).lastRequestedPermission
        shadowOf(app).grantPermissions(*asked.requestedPermissions)
        // An all-zero result array reports PERMISSION_GRANTED for every permission, because
        // granting through the shadow alone does not call the activity back.
        shell.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, IntArray(asked.requestedPermissions.size))
        waitFor("the indoor map") { shown(shell)?.childFragmentManager?.fragments?.any { it is PellatroFragment } == true }
        val fragment = shown(shell)!!.childFragmentManager.fragments.first { it is PellatroFragment } as PellatroFragment
        val layout = fragment.requireView().findViewById<PellatroLayout>(R.id.galnovio_pellatro_layout)!!
        // Waiting on the venue alias means the map has loaded its venue from the server, not
        // merely been created.
        waitFor("the venue") { layout.pellatroMap?.venue?.alias == "head-office" }
        return fragment
    }

    /** The room's sheet, searched from the search bar, with its planning shown. */
    private fun planningOf(fragment: PellatroFragment, room: String): AgendaPreviewLayout {
        val bar = fragment.requireView().findViewById<PellatroLayout>(R.id.galnovio_pellatro_layout)!!.searchBarView
        val field = bar.findViewById<EditText>(R.id.search_edit_text)!!
        field.requestFocus()
        field.setText(room)
        val results = views(bar).filterIsInstance<RecyclerView>().first()
        waitFor("the result $room") { views(results).any { it is TextView && it.text.toString() == room } }
        (0 until results.childCount).map { results.getChildAt(it) }.first { row -> views(row).any { it is TextView && it.text.toString() == room } }.performClick()
        // More than one sheet can be attached; the wait accepts any sheet that shows the room, and
        // the last one added is taken as the current sheet.
        waitFor("the sheet of $room") { fragment.childFragmentManager.fragments.any { it is InfoPlaceBottomSheet && it.view?.let { v -> room in texts(v) } == true } }
        val sheet = fragment.childFragmentManager.fragments.last { it is InfoPlaceBottomSheet } as InfoPlaceBottomSheet
        sheet.requireView().findViewById<View>(R.id.schedule_button)!!.performClick()
        waitFor("the planning of $room") { views(sheet.requireView()).any { it is AgendaPreviewLayout && it.isShown } }
        val planning = views(sheet.requireView()).first { it is AgendaPreviewLayout } as AgendaPreviewLayout
        // Its quick bookings show at once; they book in the calendars it loads meanwhile.
        val calendars = AgendaPreviewLayout::class.java.getDeclaredField("calendarIds").apply { isAccessible = true }
        waitFor("the calendars of $room") { (calendars.get(planning) as List<*>).isNotEmpty() }
        return planning
    }

    @Test
    fun roomsAreBookedFromTheirSheetsAndFollowMeAlertsOnEnteringAGeofence() {
        val map = openMap(logIn(openShell()))

        // Room Beta is free now: a quick booking is kept by the back-end and shows in its planning.
        val beta = planningOf(map, "Room Beta")
        waitFor("the quick bookings") { "+30 min" in texts(beta) }
        views(beta).first { it is TextView && it.text.toString() == "+30 min" }.performClick()
        // The expected title is the planner's booked-by string, then a space, then the logged-in
        // user's display name.
        val booked = app.getString(io.galnovio.planner.R.string.timeslot_book_by) + " Ulysse User"
        waitFor("the booking in the planning") { beta.events.any { it.timeslot.title == booked } }
        assertEquals(app.getString(io.galnovio.planner.R.string.booking_successful), ShadowToast.getTextOfLatestToast())
        val slot = beta.events.first { it.timeslot.title == booked }.timeslot
        // Thirty minutes in milliseconds: 30 × 60 000 = 1 800 000 between the slot's start and
        // end.
        assertEquals(30L * 60_000, slot.endDate.time - slot.startDate.time)

        // Room Alpha is taken now (the briefing): no quick booking is offered.
        val alpha = planningOf(map, "Room Alpha")
        waitFor("Room Alpha's planning") { alpha.events.any { it.timeslot.title == "Briefing" } }
        assertTrue(app.getString(io.galnovio.planner.R.string.preview_planner_quick_book_nothing) in texts(alpha))
        // No text that starts with a plus sign means that no quick-booking choice, such as "+30
        // min", is shown.
        assertTrue(texts(alpha).none { it.startsWith("+") })

        // Follow-me: the device's position first, then the venue's indoor positioning, whose site
        // has a geofence around Room Alpha.
        NAOServicesConfig.putGeofence("nao-key", NAOGeofenceData(7, "Room Alpha", "Welcome to Room Alpha", 48.8567, 2.3525, 20f))
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        // Each fix goes through Robolectric's LocationManager shadow as a GPS reading stamped with
        // the current time.
        fun at(latitude: Double, longitude: Double) = locations.simulateLocation(Location(LocationManager.GPS_PROVIDER).also {
            it.latitude = latitude
            it.longitude = longitude
            it.time = System.currentTimeMillis()
        })
        val follow = map.requireView().findViewById<View>(R.id.follow_user_button)!!
        // The first fix, 48.8560, 2.3510, is about 0.0007° of latitude (about 78 m) and 0.0015° of
        // longitude (about 110 m) from the centre, roughly 135 m, well outside the 20 m fence.
        waitFor("the user's position on the map") {
            // The fix is repeated on every poll, so a listener registered after an earlier poll
            // still receives one.
            at(48.8560, 2.3510)
            map.requireView().findViewById<PellatroLayout>(R.id.galnovio_pellatro_layout)!!.pellatroMap?.userLocation != null
        }
        follow.findViewById<View>(R.id.menu_button)!!.performClick()
        follow.findViewById<View>(R.id.location_button)!!.performClick()
        // The venue's positioning needs Bluetooth: the user lets the app turn it on.
        waitFor("the Bluetooth question") { ShadowAlertDialog.getLatestAlertDialog()?.isShowing == true }
        // The positive button accepts turning Bluetooth on.
        ShadowAlertDialog.getLatestAlertDialog().getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val services = ArrayList<String>()
        // started() drains Robolectric's queue of started services into services, so a service
        // already taken off the queue by an earlier check is still found by a later one.
        fun started(service: Class<*>): Boolean {
            generateSequence { shadowOf(app).nextStartedService }.forEach { services += it.component!!.className }
            return service.name in services
        }
        waitFor("the indoor positioning") { started(NaoService::class.java) }
        // This fix lands on the geofence's centre, so the device is now inside it.
        at(48.8567, 2.3525)
        // Entering the site's area wakes the app's geofencing service up, which the device starts.
        waitFor("the geofencing service") { started(GalnovioGeofencingService::class.java) }
        // Robolectric does not run a started service by itself, so the test creates the geofencing
        // service and delivers its start command here.
        Robolectric.buildService(GalnovioGeofencingService::class.java).create().startCommand(0, 1)
        val notifications = shadowOf(app.getSystemService(NotificationManager::class.java))
        waitFor("the geofence's alert") {
            // The centre fix is sent again on every poll while the wait looks for notification id
            // 0 whose text equals the geofence's name.
            at(48.8567, 2.3525)
            notifications.getNotification(0)?.extras?.getCharSequence(NotificationCompat.EXTRA_TEXT)?.toString() == "Room Alpha"
        }
    }
}
