package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.pellatro.mapwizesdk.utils.GeometryUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Turns a venue's cached graph into the graph a route search walks, for one direction mode. A
 * segment's search cost is its travel time in seconds: the edge's own duration for the mode when
 * it has one (connectors such as stairs or lifts), otherwise its length at the mode's speed on
 * that edge. Edges the mode can't take are left out.
 */
class GraphHelper {

    /**
     * The vertices are shared with the graph; the list is a copy, so addVertex leaves the graph
     * as it was. With no mode every edge is kept and costs its length in metres.
     */
    static SearchGraph buildSearchGraph(Graph graph, DirectionMode directionMode) {
        List<PathSegment> segments = new ArrayList<>();
        for (GraphEdge edge : graph.getEdges()) {
            Vertex source = edge.getSource();
            Vertex destination = edge.getDestination();
            double length = distanceBetween(source.getLatLng(), destination.getLatLng());
            double cost = length;
            if (directionMode != null) {
                Double speed = edge.getAverageSpeedByMode().get(directionMode.getId());
                if (speed == null) {
                    continue;
                }
                Double duration = edge.getDurationByMode().get(directionMode.getId());
                cost = duration != null ? duration : length / speed;
            }
            segments.add(new PathSegment(source, destination, cost, cost, source.getFloor().equals(destination.getFloor()) ? 0 : 1));
        }
        return new SearchGraph(new ArrayList<>(graph.getVertices()), segments);
    }

    /**
     * Adds a search end point, joined both ways to the nearest graph vertex on its floor (the
     * search's other "from" and "to" points aside). The join costs its length at the pace of the
     * same-floor segments of the graph; without any, one metre costs one second. A point with no
     * vertex on its floor stays unreachable.
     */
    static void addVertex(SearchGraph searchGraph, Vertex vertex) {
        Vertex nearest = null;
        double nearestDistance = Double.MAX_VALUE;
        for (Vertex candidate : searchGraph.vertices) {
            if (candidate.getId().equals("from") || candidate.getId().equals("to") || candidate.getFloor() == null
                    || !candidate.getFloor().equals(vertex.getFloor())) {
                continue;
            }
            double distance = distanceBetween(candidate.getLatLng(), vertex.getLatLng());
            if (distance < nearestDistance) {
                nearest = candidate;
                nearestDistance = distance;
            }
        }
        searchGraph.vertices.add(vertex);
        if (nearest == null) {
            return;
        }
        double length = 0;
        double duration = 0;
        for (PathSegment segment : searchGraph.segments) {
            if (segment.from.getFloor().equals(segment.to.getFloor())) {
                length += distanceBetween(segment.from.getLatLng(), segment.to.getLatLng());
                duration += segment.duration;
            }
        }
        double cost = length > 0 && duration > 0 ? nearestDistance * duration / length : nearestDistance;
        searchGraph.segments.add(new PathSegment(vertex, nearest, cost, cost, 0));
        searchGraph.segments.add(new PathSegment(nearest, vertex, cost, cost, 0));
    }

    /** Metres between two points. */
    static double distanceBetween(LatLng from, LatLng to) {
        return GeometryUtils.getDistance(from, to);
    }
}
