package io.pellatro.mapwizesdk.api

import com.mapbox.mapboxsdk.geometry.LatLng
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Test

/** The SDK's local router: the cheapest way by segment cost, not the fewest segments. */
class DijkstraPathFinderTest {

    private fun vertex(id: String) = Vertex(id, null, LatLng(0.0, 0.0), 0.0, false)

    @Test
    fun takesTheCheapestWayAlongDirectedSegments() {
        val (a, b, c, d, e) = listOf("a", "b", "c", "d", "e").map { vertex(it) }
        // a→d is one segment of 10; a→b→c→d is three of 1. e is reached only against a segment's way.
        val segments = listOf(
            PathSegment(a, d, 10.0, 10.0, 0.0),
            PathSegment(a, b, 1.0, 1.0, 0.0),
            PathSegment(b, c, 1.0, 1.0, 0.0),
            PathSegment(c, d, 1.0, 1.0, 0.0),
            PathSegment(e, a, 1.0, 1.0, 0.0),
        )
        val finder = DijkstraPathFinder(SearchGraph(mutableListOf(a, b, c, d, e), segments.toMutableList()))
        finder.computeShortestPaths(a)

        val path = finder.buildPathTo(d)!!
        assertEquals(listOf("a", "b", "c", "d"), path.map { it.id })
        // Each vertex's cost is what is left to go.
        assertEquals(listOf(3.0, 2.0, 1.0, 0.0), path.map { it.cost })
        assertEquals(listOf("a", "b", "c"), finder.buildPathToNearest(listOf(d, c)).map { it.id })
        assertNull(finder.buildPathTo(e))
    }
}
