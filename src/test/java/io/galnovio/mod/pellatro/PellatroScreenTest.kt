/*
 * Robolectric tests that drive the indoor-map section the way the shell does. The first test sets
 * up a shared session once: it starts the back end, points the "pellatro.serverUrl" property at
 * it, loads data, logs in and starts the module. Every test then gets a fresh themed
 * FragmentActivity, and close destroys it. openSection adds the module's main fragment and finds
 * its layout. openVenue then waits for the map and the venue, and openSheetOf and searchAndPick
 * build on that to test search, directions, history and Meet me.
 */
package io.galnovio.mod.pellatro

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.dataprovider.Injection
import io.galnovio.ds.resources.db.bean.Operator
import io.galnovio.ds.resources.db.bean.Reachability
import io.galnovio.ds.resources.db.bean.SearchElement
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleTestApp
import io.galnovio.mod.pellatro.ui.PellatroFragment
import io.galnovio.mod.pellatro.db.PellatroDBManager
import io.galnovio.mod.pellatro.db.PellatroRepoLocal
import io.galnovio.mod.pellatro.ui.PellatroLayout
import io.galnovio.mod.pellatro.ui.filters.forms.FilterFabFragment
import io.galnovio.mod.pellatro.ui.view.bottom.InfoPlaceBottomSheet
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import com.mapbox.geojson.LineString
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.pellatro.mapwizesdk.map.PellatroMap
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLooper

/**
 * The indoor-map section as the main shell opens it (module started, its main fragment from the
 * module manager), on the back-end stand-in's venue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class PellatroScreenTest {

    /**
     * The activity and controller are set by open, the fragment and layout by openSection, and map
     * by openVenue. Reading one before its setter has run throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var activity: FragmentActivity
    private lateinit var layout: PellatroLayout
    private lateinit var map: PellatroMap
    private lateinit var fragment: PellatroFragment
    private lateinit var controller: ActivityController<FragmentActivity>

    @After
    fun close() {
        // The activity is taken through pause, stop and destroy in lifecycle order, so each test's
        // fragment and map are torn down before the next test builds its own activity.
        controller.pause().stop().destroy()
    }

    companion object {
        /** The session (login, app data, started module) is made once, as the app makes it. */
        private var session = false

        @JvmStatic
        @AfterClass
        fun stop() {
            // This runs once after the whole class: it stops the shared back end and clears the
            // server property so that later test classes start without it.
            DemoApp.stopBackEnd()
            System.clearProperty("pellatro.serverUrl")
        }
    }

    @Before
    fun open() {
        // JUnit makes a new instance for each test, so the flag lives in the companion object;
        // only the first test of the class does the costly setup.
        if (!session) {
            // The property gets the back end's base URL plus a trailing slash, and it is set
            // before the module's start call.
            System.setProperty("pellatro.serverUrl", DemoApp.startBackEnd() + "/")
            val app = RuntimeEnvironment.getApplication()
            DemoApp.initData(app)
            DemoApp.logIn(app)
            // The !! fails the test at once if no module is registered under this name.
            ModuleManager.getModule(PellaTroModule.NAME)!!.start(app, ModuleData(1, 1))
            // Work that start posts to the main looper runs here, before any screen is built.
            ShadowLooper.idleMainLooper()
            session = true
        }

        // This local shadows the field; it is copied into the field only after setup has
        // succeeded.
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        // The theme has to be set before setup, because Material components check for a
        // MaterialComponents theme when they are inflated during onCreate.
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
        this.controller = controller
    }

    /** Opens the section's screen as the main shell does. */
    private fun openSection(type: SectionTypeEnum, id: Long) {
        // The cast fails the test if the module returns any other fragment for this section.
        fragment = ModuleManager.getMainFrag(type, id, null, null) as PellatroFragment
        // commitNow creates the view synchronously, so the findViewById call on the next line
        // finds the layout.
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layout = fragment.requireView().findViewById(R.id.galnovio_pellatro_layout)!!
    }

    private fun openVenue() {
        openSection(SectionTypeEnum.PELLATRO, 22)
        var ready: PellatroMap? = null
        // The callback is installed right after the fragment is added, and the lambda captures
        // ready so the wait below can see the map once it is handed over.
        layout.setPellatroMap = { ready = it }
        waitFor("the map") { ready != null }
        map = ready!!
        // The map can arrive before its venue has loaded, so the test waits a second time for the
        // venue alias.
        waitFor("the section's venue") { map.venue?.alias == "head-office" }
    }

    @Test
    fun opensTheSectionsVenueAndChangesFloor() {
        openVenue()
        // The venue must have exactly two floors, numbered 0.0 and 1.0, in that order.
        assertEquals(listOf(0.0, 1.0), map.floors.map { it.number })
        // The camera target is checked to within 0.001 degrees of latitude.
        assertEquals(48.8566, map.mapboxMap.cameraPosition.target.latitude, 1e-3)
        // The floor selector's "1" is the first TextView in the layout whose text is exactly "1".
        val first = views(layout).filterIsInstance<TextView>().first { it.text.toString() == "1" }
        first.performClick()
        waitFor("the first floor") { map.floorNumber == 1.0 }
    }

    @Test
    fun anActionWithoutParametersOpensNoScreen() {
        // An action with no parameters must not be reported as opening a new screen.
        assertFalse(ModuleManager.isActionForNewScreen(PellaTroModule.NAME, "gamo://MS/PELLATRO"))
    }

    /** A filter kept from the form, whose default is the universe, searches in the section's venue universe. */
    @Test
    fun aHiddenUniverseFilterTakesTheSectionsUniverse() {
        val element = SearchElement("el-universe", "Universe", 1, "String", "Universe", false, true, "universeId").apply {
            // The operator's value is the placeholder "$universeId$"; the dollar signs are escaped
            // so Kotlin does not treat them as a string template.
            operators = listOf(Operator("op-eq", "\$universeId\$", 0, "is", "EQ"))
        }
        val section = Injection.provideQuickDataAccess().getSection(22)!!
        val form = FilterFabFragment.newInstance(section).apply {
            setFilters(Reachability("r", "Rooms", "s", "a").apply { elements = listOf(element) })
        }
        // single() also requires the form to produce exactly one filter, whose value must be the
        // section's universe.
        assertEquals("universe-1", form.listValuesFilters.filters.single().value)
    }

    /** Types in the field and taps the result with this title in the list below it. */
    private fun searchAndPick(field: EditText, list: View, title: String) {
        // Focus is given before the text is set, matching the order a user's typing produces.
        field.requestFocus()
        field.setText(title)
        // The results list is the first RecyclerView found under the given container.
        val results = views(list).filterIsInstance<RecyclerView>().first()
        waitFor("the result $title") {
            views(results).filterIsInstance<TextView>().any { it.text.toString() == title }
        }
        // Only the RecyclerView's attached children are scanned. The click goes to the first row
        // whose subtree has a TextView showing the title, not to the TextView itself.
        val row = (0 until results.childCount).map { results.getChildAt(it) }
            .first { row -> views(row).filterIsInstance<TextView>().any { it.text.toString() == title } }
        row.performClick()
    }

    /** Searches the place from the search bar and waits for its sheet. */
    private fun openSheetOf(title: String): InfoPlaceBottomSheet {
        // Every sheet test therefore pays for opening the venue first.
        openVenue()
        val bar = layout.searchBarView
        searchAndPick(bar.findViewById(R.id.search_edit_text)!!, bar, title)
        waitFor("the place sheet") {
            // The place sheet is a child fragment of the section fragment, not of the activity.
            fragment.childFragmentManager.fragments.any { it is InfoPlaceBottomSheet }
        }
        val sheet = fragment.childFragmentManager.fragments.first { it is InfoPlaceBottomSheet } as InfoPlaceBottomSheet
        // sheet.view is null until the sheet's view exists; the "== true" check turns that null
        // into false, so the wait keeps going.
        waitFor("the sheet's title") { sheet.view?.let { v -> views(v).any { it is TextView && it.text.toString() == title } } == true }
        return sheet
    }

    @Test
    fun searchesAPlaceAndOpensItsSheet() {
        openSheetOf("Room Alpha")
        // A delta of 0.0 means an exact match: after the pick, the map must be on floor 0.
        assertEquals(0.0, map.floorNumber!!, 0.0)
        // The pick is kept in the search history's database.
        val history = PellatroRepoLocal(PellatroDBManager.getDatabase(activity))
        waitFor("the stored history") {
            // runBlocking calls the suspending getHistory from inside the polling lambda. The wait
            // allows for the history row being written after the pick.
            runBlocking { history.getHistory(Injection.requireAppConfig().projectId) }.any { it.title == "Room Alpha" && it.pellatroAlias == "room-alpha" }
        }
    }

    @Test
    fun getsDirectionsFromThePlaceSheet() {
        // onDirectionClick is called directly on the sheet instead of through its button.
        openSheetOf("Room Alpha").onDirectionClick()
        val directionBar = layout.searchDirectionView
        assertEquals(View.VISIBLE, directionBar.visibility)
        // The place is the destination; its search runs until the spinner goes.
        waitFor("the destination") { directionBar.findViewById<View>(R.id.progress_bar)!!.visibility != View.VISIBLE }
        searchAndPick(directionBar.findViewById(R.id.from_edit_text)!!, directionBar, "Room Beta")
        waitFor("the direction") { map.direction != null }
        // The route's line is on the map, and its length on the card below it.
        val source = map.mapboxMap.style!!.getSource("direction-line-layer") as GeoJsonSource
        // querySourceFeatures with a null filter returns every feature in the source.
        waitFor("the route's line") { source.querySourceFeatures(null).isNotEmpty() }
        assertTrue(source.querySourceFeatures(null).all { it.geometry() is LineString })
        assertEquals(View.VISIBLE, fragment.requireView().findViewById<View>(R.id.pellatro_bottom_view)!!.visibility)
        val distance = fragment.requireView().findViewById<TextView>(R.id.direction_distance_text)!!.text.toString()
        // Math.round gives a Long, so the card must show the whole metres, for example a distance
        // of 12.4 gives "12 m".
        assertEquals("${Math.round(map.direction!!.distance)} m", distance)
        // This rules out a zero-length route, which would still pass the text check above as "0
        // m".
        assertTrue(map.direction!!.distance > 0)
    }

    @Test
    fun sharesThePositionWithMeetMe() {
        // Bluetooth is turned on first, so the Meet me click opens the sheet directly, without the
        // enable prompt that MeetMeShellTest has to answer.
        shadowOf(BluetoothAdapter.getDefaultAdapter()).setEnabled(true)
        // The shell opens a MEET_ME section in the indoor map's module.
        openSection(SectionTypeEnum.PELLATRO, 31)
        // There is no wait for a map or venue here; the section only has to show its Meet me
        // button.
        waitFor("the Meet-Me button") { layout.meetMeButton.visibility == View.VISIBLE }
        layout.meetMeButton.performClick()
        val sheet = fragment.requireView().findViewById<View>(R.id.pellatro_meet_me_view)!!
        assertEquals(View.VISIBLE, sheet.visibility)

        // A guest is found by name and picked from the list.
        val find = sheet.findViewById<AppCompatAutoCompleteTextView>(R.id.find_text)!!
        find.setText("anna")
        // The wait needs at least one suggestion, and the pick below takes the one at index 0.
        waitFor("the guest") { find.adapter.count > 0 }
        // The listener is called with a null parent and view and position 0, so it must pick the
        // guest by position alone.
        find.onItemClickListener!!.onItemClick(null, null, 0, 0)
        sheet.findViewById<View>(R.id.start_button)!!.performClick()
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()

        // The back-end keeps the sharing: the sheet shows it in progress, with the guest asked.
        val inProgress = activity.getString(R.string.meet_me_dialog_meeting_meet_me_subtitle_in_progress)
        // The expected title comes from the app's own string resource, so this check does not
        // depend on the English wording.
        waitFor("the sharing in progress") { sheet.findViewById<TextView>(R.id.title_text)!!.text.toString() == inProgress }
        // The users container must hold exactly one entry, the single guest that was asked.
        assertEquals(1, sheet.findViewById<ViewGroup>(R.id.users_list_container)!!.childCount)
    }
}
