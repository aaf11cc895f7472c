/*
 * Builds a PellatroView in a Robolectric activity against the BackendStandIn server and drives it
 * as a user would: wait for the map, fetch a venue, center on it, tap a place, then switch floor.
 * Listeners for entering a venue, changing floor and clicks store what they receive in
 * AtomicReferences, and each step calls waitFor until the reference it expects is set. Between the
 * steps, the test reads the style's layer order, the features in two GeoJSON sources, the camera
 * and the floor list.
 */
package io.pellatro.mapwizesdk.map

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.MotionEvent
import com.mapbox.mapboxsdk.Mapbox
import com.mapbox.mapboxsdk.geometry.LatLng
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource
import io.galnovio.backend.BackendStandIn
import io.galnovio.test.DemoApp.waitFor
import io.pellatro.mapwizesdk.api.ApiCallback
import io.pellatro.mapwizesdk.api.Floor
import io.pellatro.mapwizesdk.api.Venue
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import java.time.Duration
import java.util.concurrent.atomic.AtomicReference
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The SDK's map view showing a venue from the back-end stand-in, then another floor: the style
 * layers, sources, features and camera it sets on the Mapbox stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PellatroViewTest {

    @After
    fun stop() {
        BackendStandIn.stop()
        System.clearProperty("pellatro.serverUrl")
    }

    @Test
    fun showsAVenueThenAnotherFloor() {
        System.setProperty("pellatro.serverUrl", BackendStandIn.start(0) + "/")
        val app = RuntimeEnvironment.getApplication()
        // Mapbox is initialised with the access key before any map view is built, as the Mapbox
        // SDK requires.
        Mapbox.getInstance(app, "map-access-key")
        val configuration = PellatroConfiguration.Builder(app, "map-api-key").build()
        // setup() takes the activity through creation and resume, so the view joins a resumed
        // activity when it is set as content.
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PellatroView(activity, configuration, MapOptions.Builder().build())
        activity.setContentView(view)

        val ready = AtomicReference<PellatroMap>()
        view.getMapAsync { ready.set(it) }
        waitFor("the map") { ready.get() != null }
        val map = ready.get()
        val entered = AtomicReference<Venue>()
        map.addOnVenueEnterListener(object : PellatroMap.OnVenueEnterListener {
            override fun onVenueEnter(venue: Venue) = entered.set(venue)
            override fun onVenueEnterError(venue: Venue, t: Throwable) {}
            override fun onVenueWillEnter(venue: Venue) {}
        })
        val floorShown = AtomicReference<Floor>()
        map.addOnFloorChangeListener(object : PellatroMap.OnFloorChangeListener {
            override fun onFloorChange(floor: Floor?) = floorShown.set(floor)
            override fun onFloorChangeError(floor: Floor, throwable: Throwable) {}
            override fun onFloorWillChange(floor: Floor?) {}
        })
        val venue = AtomicReference<Venue>()
        // A failed fetch throws with its cause instead of leaving the wait below to run out.
        map.pellatroApi.getVenue("venue-1", object : ApiCallback<Venue> {
            override fun onSuccess(result: Venue) = venue.set(result)
            override fun onFailure(t: Throwable) = throw AssertionError(t)
        })
        waitFor("the venue") { venue.get() != null }

        // Centering on the venue brings the camera inside it, which enters it.
        map.centerOnVenue(venue.get(), 0)
        waitFor("entering the venue") { entered.get() != null }
        val mapboxMap = map.mapboxMap
        // The camera lands on the same latitude and zoom that PellatroApiTest reads as the venue's
        // defaults.
        assertEquals(48.8566, mapboxMap.cameraPosition.target.latitude, 1e-9)
        assertEquals(2.3522, mapboxMap.cameraPosition.target.longitude, 1e-9)
        assertEquals(19.0, mapboxMap.cameraPosition.zoom, 0.0)

        val style = mapboxMap.style!!
        // Layer ids are listed in style order, so a lower index is drawn beneath a higher one.
        val layers = style.layers.map { it.id }
        // Venue labels under the map's annotations; places, markers and routes above the venue.
        assertTrue(layers.indexOf("venue-polygon-layer") < layers.indexOf("venue-layer"))
        assertTrue(layers.indexOf("venue-layer") < layers.indexOf("com.mapbox.annotations.points"))
        for (id in listOf("place-fill-layer", "place-stroke-layer", "place-symbol-layer", "marker-symbol-layer", "direction-line-layer", "navigation-layer")) {
            assertTrue(id, layers.indexOf(id) > layers.indexOf("venue-layer"))
        }
        assertEquals("place-symbol-source", style.getLayer("place-symbol-layer")!!.sourceId)

        // The entered venue's own marker and outline are hidden; its ground floor's places are shown.
        val venues = (style.getSource("venue-source") as GeoJsonSource).querySourceFeatures(null)
        // Passing null as the filter above returns every feature of the source, and exactly two
        // are expected.
        assertEquals(2, venues.size)
        assertTrue(venues.all { it.getStringProperty("_id") == "venue-1" && it.getBooleanProperty("is-hidden") })
        // This is a function rather than a value, so each call re-reads the source and the wait
        // after setFloor sees the new floor's places.
        fun places() = (style.getSource("place-symbol-source") as GeoJsonSource).querySourceFeatures(null)
            .map { it.getStringProperty("_id") }.toSet()
        assertEquals(setOf("place-1", "place-2"), places())
        assertEquals(listOf(0.0, 1.0), map.floors.map { it.number })
        assertEquals(0.0, floorShown.get().number, 0.0)

        // A tap on a place shows its preview.
        val clicked = AtomicReference<ClickEvent>()
        map.addOnClickListener { clicked.set(it) }
        // The projection turns a point inside place-2 into screen pixels. A down and then an up
        // there, both stamped at time 0, make up the tap.
        val at = mapboxMap.projection.toScreenLocation(LatLng(48.8567, 2.3525))
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            map.mapboxMapView.dispatchTouchEvent(MotionEvent.obtain(0, 0, action, at.x, at.y, 0))
        }
        // Advances the main looper's clock by half a second, so any work the touch posted with a
        // delay gets run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500))
        waitFor("the place click") { clicked.get() != null }
        assertEquals(ClickEvent.PLACE_CLICK, clicked.get().eventType)
        assertEquals("place-2", clicked.get().placePreview.id)

        // Switching to floor 1 replaces the place features, and the wait ends only when exactly
        // place-3 and place-4 are shown.
        map.setFloor(1.0)
        waitFor("the first floor's places") { places() == setOf("place-3", "place-4") }
        assertEquals(1.0, floorShown.get().number, 0.0)
        assertEquals(1.0, map.floorNumber, 0.0)
    }
}
