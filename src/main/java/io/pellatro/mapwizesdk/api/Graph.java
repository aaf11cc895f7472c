/*
 * Holds a venue's direction graph as the vertex and edge lists it is given, keeping those
 * references without copying.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

class Graph {

    private final List<Vertex> vertices;
    private final List<GraphEdge> edges;

    Graph(List<Vertex> vertices, List<GraphEdge> edges) {
        this.vertices = vertices;
        this.edges = edges;
    }

    List<GraphEdge> getEdges() {
        return edges;
    }

    List<Vertex> getVertices() {
        return vertices;
    }
}
