/*
 * Starts the BackendStandIn server before each test and stops it after, then calls an API client
 * built from a configuration with a given key. The tests read a venue, a place, a place list and
 * search hits by alias or id and compare the parsed fields. They also ask for a two-floor
 * direction with the accessible flag set, and check that a missing place and a wrong key come back
 * as PellatroApiError with status 404 and 401.
 */
package io.pellatro.mapwizesdk.api

import android.app.Application
import io.galnovio.backend.BackendStandIn
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The SDK's API client against the back-end stand-in (its address set through the
 * pellatro.serverUrl setting): what it asks and how it reads the answers.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PellatroApiTest {

    /**
     * A new configuration and client are built per call, so each test can pick its own key, as the
     * wrong-key check does.
     */
    private fun api(apiKey: String): PellatroApi {
        val configuration = PellatroConfiguration.Builder(RuntimeEnvironment.getApplication(), apiKey).build()
        return PellatroApiFactory.getApi(configuration)
    }

    /** The value the call hands its callback, or the failure. */
    private fun <T> answer(call: (ApiCallback<T>) -> Unit): Any? {
        val done = CountDownLatch(1)
        // A plain var is enough here: the callback writes it before countDown, and await returning
        // makes that write visible to this thread.
        var result: Any? = null
        call(object : ApiCallback<T> {
            override fun onSuccess(value: T) {
                result = value
                done.countDown()
            }

            override fun onFailure(t: Throwable) {
                result = t
                done.countDown()
            }
        })
        // Blocks for up to 10 seconds and, unlike the looper-driven wait in OfflineRegionTest,
        // runs nothing on the main looper meanwhile.
        assertTrue("no answer", done.await(10, TimeUnit.SECONDS))
        return result
    }

    @Before
    fun start() {
        System.setProperty("pellatro.serverUrl", BackendStandIn.start(0) + "/")
    }

    @After
    fun stop() {
        BackendStandIn.stop()
        System.clearProperty("pellatro.serverUrl")
    }

    @Test
    fun readsVenuesPlacesListsAndSearchHits() {
        val api = api("map-api-key")
        val venue = answer<Venue> { api.getVenueWithAlias("head-office", it) } as Venue
        assertEquals("venue-1", venue.id)
        assertEquals(48.8566, venue.defaultCenter.latitude, 1e-9)
        assertEquals(19.0, venue.defaultZoom, 0.0)
        assertEquals("Head office", venue.getTranslation("en").title)
        assertEquals(listOf("universe-1"), venue.universes.map { it.id })

        // Resolving a place alias takes the venue the place belongs to.
        val place = answer<Place> { api.getPlaceWithAlias("room-alpha", venue, it) } as Place
        assertEquals("place-2", place.id)
        assertEquals(0.0, place.floor, 0.0)
        assertEquals(2.3525, place.entranceCoordinate.longitude, 1e-9)
        // The style's colours come lower-cased, the other values as given.
        assertEquals("#1565c0", place.fillColor)
        assertEquals(true, place.markerDisplay)
        assertEquals("Room Alpha", place.getTranslation("en").title)

        @Suppress("UNCHECKED_CAST")
        val listed = answer<List<Place>> { api.getPlacesForPlacelist("list-rooms", it) } as List<Place>
        assertEquals(listOf("place-2", "place-3"), listed.map { it.id })

        @Suppress("UNCHECKED_CAST")
        val hits = answer<List<PellatroObject>> {
            // No universe is given here; places and the list both come back and are told apart by
            // type.
            api.search(SearchParams.Builder().setQuery("room").setVenueId("venue-1").build(), it)
        } as List<PellatroObject>
        assertEquals(listOf("place-2", "place-3"), hits.filterIsInstance<Place>().map { it.id })
        assertEquals(listOf("list-rooms"), hits.filterIsInstance<Placelist>().map { it.id })
    }

    @Test
    fun directionBetweenFloorsTakesTheLiftWhenAccessible() {
        val api = api("map-api-key")
        val venue = answer<Venue> { api.getVenue("venue-1", it) } as Venue
        val reception = answer<Place> { api.getPlaceWithAlias("reception", venue, it) } as Place
        val beta = answer<Place> { api.getPlaceWithAlias("room-beta", venue, it) } as Place

        // The third argument asks for an accessible route, so the floor change expected below goes
        // by the elevator.
        val direction = answer<Direction> { api.getDirection(reception, beta, true, it) } as Direction
        val routes = direction.routes
        assertEquals(listOf(0.0, 1.0), routes.map { it.floor })
        assertEquals(true, routes[0].start)
        assertEquals(1.0, routes[0].toFloor, 0.0)
        assertEquals("elevator", routes[0].connectorTypeTo)
        assertEquals(0.0, routes[1].fromFloor, 0.0)
        assertEquals(true, routes[1].end)
        // The direction's total distance is expected to equal the sum of its per-floor routes.
        assertEquals(direction.distance, routes.sumOf { it.distance }, 1e-6)
    }

    @Test
    fun failuresComeBackAsApiErrors() {
        val known = api("map-api-key")
        val missing = answer<Place> { known.getPlace("no-such-place", it) }
        assertEquals(404, (missing as PellatroApiError).errorCode)

        // The wrong key gets its own client, since the key is fixed when the configuration is
        // built.
        val refused = answer<Venue> { api("wrong-key").getVenue("venue-1", it) }
        assertEquals(401, (refused as PellatroApiError).errorCode)
    }
}
