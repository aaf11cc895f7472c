/*
 * Finds shortest paths over the directed segments of a search graph with Dijkstra's algorithm.
 * computeShortestPaths must run first: it resets and fills the distance and predecessor maps that
 * buildPathTo and buildPathToNearest read. The frontier is a hash set scanned linearly for its
 * closest vertex, and every neighbour or weight lookup scans the full edge list.
 */
package io.pellatro.mapwizesdk.api;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

class DijkstraPathFinder {
    /**
     * Segments are directed: only edges whose from end matches a vertex count as its outgoing
     * edges.
     */
    private final List<PathSegment> edges;
    private Set<Vertex> frontier;
    private Set<Vertex> settledNodes;

    private Map<Vertex, Vertex> predecessors;
    private Map<Vertex, Double> distances;

    DijkstraPathFinder(SearchGraph searchGraph) {
        new ArrayList<>(searchGraph.vertices);
        // create a copy of the array so that we can operate on this array
        this.edges = new ArrayList<>(searchGraph.segments);
    }

    /**
     * A neighbour's distance and predecessor are replaced only on a strictly shorter route, so on
     * ties the first route found is kept.
     */
    private void relaxNeighbours(Vertex node) {
        List<Vertex> neighbours = getUnsettledNeighbours(node);
        for (Vertex neighbour : neighbours) {
            Double neighbourDistance = getDistance(neighbour);
            Double nodeDistance = getDistance(node);
            Double edgeWeight = getEdgeWeight(node, neighbour);
            Double newDistance = nodeDistance + edgeWeight;
            if (neighbourDistance > newDistance) {
                distances.put(neighbour, getDistance(node) + getEdgeWeight(node, neighbour));
                predecessors.put(neighbour, node);
                frontier.add(neighbour);
            }
        }
    }

    private List<Vertex> getUnsettledNeighbours(Vertex from) {
        List<Vertex> neighbors = new ArrayList<>();
        for (PathSegment edge : edges) {
            if (edge.from.equals(from) && !isSettled(edge.to)) {
                neighbors.add(edge.to);
            }
        }
        return neighbors;
    }

    /**
     * Vertices not reached yet report Integer.MAX_VALUE, which any real path length beats in the
     * comparisons.
     */
    private double getDistance(Vertex destination) {
        Double d = distances.get(destination);
        if (d == null) {
            return Integer.MAX_VALUE;
        } else {
            return d;
        }
    }

    private boolean isSettled(Vertex node) {
        return settledNodes.contains(node);
    }

    /**
     * Each vertex taken from the frontier is settled before its neighbours are relaxed, so it is
     * never added back.
     */
    void computeShortestPaths(Vertex source) {
        settledNodes = new HashSet<>();
        frontier = new HashSet<>();
        distances = new HashMap<>();
        predecessors = new HashMap<>();

        distances.put(source, 0.0);
        frontier.add(source);

        while (frontier.size() > 0) {
            Vertex vertex = findClosestUnsettled(frontier);
            settledNodes.add(vertex);
            frontier.remove(vertex);
            relaxNeighbours(vertex);
        }
    }

    /**
     * Returns null when the destination has no predecessor, including when it is the source
     * itself. Each vertex's cost is the remaining distance to dst: with A→B 3 and B→C 4, distances
     * are A 0, B 3, C 7, so C gets cost 0, B 4 and A 7, and the reversed path is A, B, C.
     */
    LinkedList<Vertex> buildPathTo(Vertex dst) {

        LinkedList<Vertex> path = new LinkedList<>();

        Vertex step = dst;
        Vertex nextstep;
        // predecessors reference the starting point so no predecessors means we didn't find a path
        if (predecessors.get(step) == null) {
            return null;
        }
        double distanceToDst = distances.get(dst);
        dst.setCost(distanceToDst - distances.get(step));
        path.add(dst);
        while (predecessors.get(step) != null) {
            nextstep = predecessors.get(step);
            nextstep.setCost(distanceToDst - distances.get(nextstep));
            path.add(nextstep);
            step = nextstep;
        }
        // Put it into the correct order
        Collections.reverse(path);
        return path;
    }

    /**
     * When two segments join the same pair, the first one's distance is used.
     */
    private double getEdgeWeight(Vertex v1, Vertex v2) {
        for (PathSegment edge : edges) {
            if (edge.from.equals(v1) && edge.to.equals(v2)) {
                return edge.distance;
            }
        }
        throw new RuntimeException("Should not happen");
    }

    private Vertex findClosestUnsettled(Set<Vertex> vertices) {
        Vertex closestVertex = null;
        for (Vertex vertex : vertices) {
            if (closestVertex == null || getDistance(vertex) < getDistance(closestVertex)) {
                closestVertex = vertex;
            }
        }
        return closestVertex;
    }

    /**
     * Uses a strict comparison, so among equally near destinations the earliest one in the list
     * wins.
     */
    LinkedList<Vertex> buildPathToNearest(List<Vertex> dsts) {
        Vertex nearestDst = dsts.get(0);
        for (Vertex dst : dsts) {
            if (distances.get(nearestDst) > distances.get(dst)) {
                nearestDst = dst;
            }
        }
        return buildPathTo(nearestDst);
    }
}
