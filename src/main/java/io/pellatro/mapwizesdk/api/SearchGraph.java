/*
 * Holds the vertex and segment lists a route search runs over, as non-final package fields that
 * callers change directly.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

class SearchGraph {

    List<Vertex> vertices;
    List<PathSegment> segments;

    public SearchGraph(List<Vertex> vertices, List<PathSegment> segments) {
        this.vertices = vertices;
        this.segments = segments;
    }

}
