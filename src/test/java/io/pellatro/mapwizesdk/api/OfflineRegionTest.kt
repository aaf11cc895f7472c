/*
 * Downloads a venue for offline use through OfflineManager while the BackendStandIn server runs,
 * then checks what the SDK answers from its own store. The first test fetches the venue and two
 * places and downloads the venue's first universe. It then stops the server and asks for
 * directions in two modes and for search hits, so all of these must come from local data; it also
 * inserts extra places into the cache to reach the search cap. The second test downloads and then
 * updates an unchanged region, recording on which looper each success arrives.
 */
package io.pellatro.mapwizesdk.api

import android.app.Application
import android.os.Looper
import com.mapbox.mapboxsdk.geometry.LatLng
import io.galnovio.backend.BackendStandIn
import io.pellatro.mapwizesdk.core.PellatroConfiguration
import io.pellatro.mapwizesdk.utils.GeometryUtils
import java.util.concurrent.CountDownLatch
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicReference
import org.json.JSONArray
import org.json.JSONObject
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * A venue downloaded for offline use from the back-end stand-in, then, with the server gone,
 * routed through by the SDK's own router and searched in its own cache.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class OfflineRegionTest {

    @After
    fun stop() {
        BackendStandIn.stop()
        System.clearProperty("pellatro.serverUrl")
    }

    /** Runs the main thread's queue until the answer comes, as the app's looper would. */
    private fun <T> answer(call: (ApiCallback<T>) -> Unit): Any? {
        // The callback may run on another thread, so the value goes through an AtomicReference and
        // the latch signals its arrival.
        val result = AtomicReference<Any?>()
        val done = CountDownLatch(1)
        call(object : ApiCallback<T> {
            override fun onSuccess(value: T) {
                result.set(value)
                done.countDown()
            }

            override fun onFailure(t: Throwable) {
                result.set(t)
                done.countDown()
            }
        })
        val end = System.currentTimeMillis() + 10_000
        // Waiting 5 ms at a time and idling the main looper in between lets callbacks posted to
        // the main thread run; a single long await here would hold them back until the deadline.
        while (!done.await(5, TimeUnit.MILLISECONDS)) {
            assertTrue("no answer", System.currentTimeMillis() < end)
            shadowOf(Looper.getMainLooper()).idle()
        }
        // A failure comes back as its Throwable, so a caller's cast to the expected type fails
        // with a ClassCastException rather than a clear assertion.
        return result.get()
    }

    @Test
    fun routesTheFastestWayAndSearchesOffline() {
        // Port 0 is passed to start, and the returned base address plus a slash must be set before
        // the configuration below is built.
        System.setProperty("pellatro.serverUrl", BackendStandIn.start(0) + "/")
        val configuration = PellatroConfiguration.Builder(RuntimeEnvironment.getApplication(), "map-api-key").build()
        // The cast gives access to localCache, which is used further down to add places directly.
        val api = PellatroApiFactory.getApi(configuration) as CachedPellatroApi
        val venue = answer<Venue> { api.getVenue("venue-1", it) } as Venue
        val reception = answer<Place> { api.getPlace("place-1", it) } as Place
        val beta = answer<Place> { api.getPlace("place-3", it) } as Place

        val downloaded = answer<OfflineRegion> { callback ->
            OfflineManager(configuration).downloadData(venue, venue.universes[0], object : OfflineManager.DownloadTaskListener {
                override fun onSuccess(offlineRegion: OfflineRegion) = callback.onSuccess(offlineRegion)
                override fun onFailure(offlineRegion: OfflineRegion, exception: OfflineException) = callback.onFailure(exception)
                override fun onProgress(offlineRegion: OfflineRegion, percentage: Int) {}
            })
        }
        assertTrue("download failed: $downloaded ${(downloaded as? Throwable)?.cause}", downloaded is OfflineRegion)
        // From here on the server is gone, so every answer below must come from what the download
        // stored.
        BackendStandIn.stop()

        // Walking, the stairs win: the lift is nearer but its wait is longer.
        val walk = answer<Direction> { api.getDirection(reception, beta, DirectionMode("mode-walk", "Walk", 1.2, "WALK"), it) } as Direction
        assertEquals(listOf(0.0, 1.0), walk.routes.map { it.floor })
        assertEquals("stairs", walk.routes[0].connectorTypeTo)
        assertEquals(1.0, walk.routes[0].toFloor, 0.0)
        assertEquals("stairs", walk.routes[1].connectorTypeFrom)
        assertEquals(0.0, walk.routes[1].fromFloor, 0.0)
        val stairs = LatLng(48.8566, 2.3522)
        val metres = GeometryUtils.getDistance(LatLng(48.8564, 2.3519), stairs) + GeometryUtils.getDistance(stairs, LatLng(48.8568, 2.3520))
        // Worked out: the time is the distance of the two legs through the stairs point divided by
        // the mode's 1.2, plus a fixed 20, and the distance is that same sum of the two legs.
        assertEquals(metres / 1.2 + 20, walk.traveltime, 1e-6)
        assertEquals(metres, walk.distance, 1e-6)

        // A mode that can't take stairs goes by the lift.
        val accessible = answer<Direction> {
            api.getDirection(reception, beta, DirectionMode("mode-accessible", "Accessible", 0.8, "ACCESSIBLE"), it)
        } as Direction
        assertEquals("elevator", accessible.routes[0].connectorTypeTo)

        // The query is scoped to venue-1 and universe-1, the universe that was downloaded.
        val search = SearchParams.Builder().setQuery("room").setVenueId("venue-1").setUniverseId("universe-1").build()
        @Suppress("UNCHECKED_CAST")
        val hits = answer<List<PellatroObject>> { api.search(search, it) } as List<PellatroObject>
        assertEquals(setOf("list-rooms", "place-2", "place-3"), hits.map { (it as? Place)?.id ?: (it as Placelist).id }.toSet())

        // Twenty hits at most: lists come first, places fill what is left.
        val more = JSONArray()
        for (i in 1..25) {
            more.put(JSONObject().put("_id", "more-$i").put("venueId", "venue-1").put("name", "Room $i").put("alias", "room-$i")
                .put("isVisible", true).put("isSearchable", true).put("search", "room $i").put("floor", 0))
        }
        // The 25 extra places, whose search text contains "room", join the two matching places and
        // one list, 28 hits in all. The cap of 20 then leaves the list plus 19 places.
        api.localCache.insertPlaces("venue-1", "universe-1", more)
        @Suppress("UNCHECKED_CAST")
        val capped = answer<List<PellatroObject>> { api.search(search, it) } as List<PellatroObject>
        assertEquals(20, capped.size)
        assertEquals(1, capped.count { it is Placelist })
    }

    @Test
    fun answersAnUnchangedRegionUpdateOnTheMainThread() {
        System.setProperty("pellatro.serverUrl", BackendStandIn.start(0) + "/")
        val configuration = PellatroConfiguration.Builder(RuntimeEnvironment.getApplication(), "map-api-key").build()
        val api = PellatroApiFactory.getApi(configuration) as CachedPellatroApi
        val venue = answer<Venue> { api.getVenue("venue-1", it) } as Venue
        val manager = OfflineManager(configuration)
        val onMain = mutableListOf<Boolean>()
        // Builds a fresh listener per call. Each one forwards to the callback that answer() waits
        // on and records whether its success ran on the main looper.
        val listener = { callback: ApiCallback<OfflineRegion> ->
            object : OfflineManager.DownloadTaskListener {
                override fun onSuccess(offlineRegion: OfflineRegion) {
                    onMain.add(Looper.myLooper() == Looper.getMainLooper())
                    callback.onSuccess(offlineRegion)
                }
                override fun onFailure(offlineRegion: OfflineRegion, exception: OfflineException) = callback.onFailure(exception)
                override fun onProgress(offlineRegion: OfflineRegion, percentage: Int) {}
            }
        }
        // The server stays running in this test, unlike in the first one.
        val region = answer<OfflineRegion> { manager.downloadData(venue, venue.universes[0], listener(it)) }
        assertTrue("download failed: $region", region is OfflineRegion)

        // Nothing changed on the server: the stored region is handed back, on the main thread as the download was.
        val updated = answer<OfflineRegion> { manager.updateData(region as OfflineRegion, listener(it)) }
        assertTrue("update failed: $updated", updated is OfflineRegion)
        // The list holds one true for the download and one for the update; a success delivered off
        // the main thread would add false instead.
        assertEquals(listOf(true, true), onMain)
    }
}
