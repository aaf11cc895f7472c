/*
 * Computes an indoor route between two direction points from cached venue data and splits it into
 * one route per floor. computeDirection resolves both ends through resolvePoint, loads the venue's
 * graph, builds a search graph for the chosen mode, then runs a Dijkstra search either to one
 * target or to the nearest place of a place list. buildDirection turns the resulting vertex list
 * into a Direction whose routes carry distances, bounds and links to the floors of their
 * neighbours. Missing points, venue, graph or coordinates, or an empty path, make computeDirection
 * return null.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONException;

class DirectionCalculator {

    static Direction computeDirection(CacheDatabase cacheDatabase, DirectionPoint from, DirectionPoint to, DirectionMode directionMode) throws JSONException {

        DirectionPointWrapper fromWrapper = resolvePoint(cacheDatabase, from);
        DirectionPointWrapper toWrapper = resolvePoint(cacheDatabase, to);

        if (fromWrapper == null || toWrapper == null) {
            return null;
        }

        // Get venue
        String venueId = fromWrapper.getVenueId();
        // Falls back to the destination's venue, for example when the start wrapper carries no
        // venue id but the destination is a place resolved through the cache.
        if (venueId == null) {
            venueId = toWrapper.getVenueId();
        }
        if(venueId == null) {
            return null;
        }

        Graph graph = cacheDatabase.getDirectionGraph(venueId);

        if (graph == null){
            return null;
        }

        // The search graph is built here for this call, and routeToOne or routeToMany then add
        // this call's endpoint vertices to it.
        SearchGraph searchGraph = GraphHelper.buildSearchGraph(graph, directionMode);

        List<Vertex> vertices;

        // Only the start must have coordinates at this point; a place-list start resolves without
        // them and ends here with null.
        if (fromWrapper.getLatitude() == null || fromWrapper.getLongitude() == null) {
            return null;
        }

        LatLngFloor fromLatLngFloor = new LatLngFloor(fromWrapper.getLatitude(), fromWrapper.getLongitude(), fromWrapper.getFloor());

        // A place-list destination is routed to whichever of its places the search finds nearest.
        // A single unresolvable place makes the whole call return null, e.g. a list of three
        // places where one id is missing from the cache.
        if (toWrapper.getPlaceListId() != null) {

            List<Place> searchResults = cacheDatabase.getPlacesOfPlacelist(toWrapper.getPlaceListId());

            List<LatLngFloor> latLngFloors = new ArrayList<>();

            for (Place place : searchResults) {
                DirectionPointWrapper placeWrapper = resolvePoint(cacheDatabase, place);
                if (placeWrapper == null || placeWrapper.getLatitude() == null || placeWrapper.getLongitude() == null) {
                    return null;
                }
                latLngFloors.add(new LatLngFloor(placeWrapper.getLatitude(), placeWrapper.getLongitude(), placeWrapper.getFloor()));
            }

            vertices = routeToMany(searchGraph, fromLatLngFloor, latLngFloors);
        } else {

            if (toWrapper.getLatitude() == null || toWrapper.getLongitude() == null) {
                return null;
            }

            LatLngFloor toLatLngFloor = new LatLngFloor(toWrapper.getLatitude(), toWrapper.getLongitude(), toWrapper.getFloor());
            vertices = routeToOne(searchGraph, fromLatLngFloor, toLatLngFloor);
        }

        if (vertices == null || vertices.size() == 0) {
            return null;
        } else {
            return buildDirection(fromWrapper, toWrapper, vertices, searchGraph);
        }
    }

    /**
     * Splits the path into one Route per run of consecutive vertices on the same floor. For floors
     * 0, 0, 1, 1, 1 on v0..v4 it makes route A (floor 0, path v0 v1) and route B (floor 1, path v2
     * v3 v4); A.toConnectorLabel and B.fromConnectorLabel both come from v2, the first vertex on
     * the new floor. Each route's segmentDistance sums only the graph segments between its own
     * vertices, so the floor-changing step v1 to v2 is counted in no route.
     */
    private static Direction buildDirection(DirectionPointWrapper from, DirectionPointWrapper to, List<Vertex> vertices, SearchGraph searchGraph) {

        Direction direction = new Direction();
        direction.from = from;
        direction.to = to;
        direction.distance = 0.0;
        // Total travel time is the cost stored on the first vertex of the path, and each route's
        // timeToEnd is the cost on its own first vertex.
        direction.traveltime = vertices.get(0).getCost();

        direction.routes = new ArrayList<>();

        Route route = new Route();
        route.floor = vertices.get(0).getFloor();
        route.timeToEnd = vertices.get(0).getCost();
        route.path = new ArrayList<>();

        List<Vertex> localVertices = new ArrayList<>();

        // Traversing graph to build routes
        for (int i = 0; i < vertices.size(); i++) {
            Vertex vertex = vertices.get(i);
            // Floors are compared with Double.equals, so every vertex needs a non-null floor; any
            // floor change closes the current route.
            if (vertex.getFloor().equals(route.floor)) {
                route.path.add(vertex.getLatLng());
                localVertices.add(vertex);
            } else {
                route.segmentDistance = 0.0;
                for (int j = 0; j < localVertices.size() -1; j++) {
                    PathSegment pathSegment = findEdge(searchGraph, localVertices.get(j), localVertices.get(j+1));
                    if (pathSegment != null) {
                        route.segmentDistance += pathSegment.distance;
                    }
                }
                localVertices = new ArrayList<>();
                localVertices.add(vertex);
                // The label comes from the first vertex on the new floor, so that vertex must have
                // non-null info.
                route.toConnectorLabel = vertex.getInfo().getLabel();
                direction.routes.add(route);
                route = new Route();
                route.timeToEnd = vertex.getCost();
                route.floor = vertex.getFloor();
                route.path = new ArrayList<>();
                route.path.add(vertex.getLatLng());
                route.fromConnectorLabel = vertex.getInfo().getLabel();
            }
        }

        // The last route is closed after the loop, because no later floor change closes it inside
        // the loop.
        route.segmentDistance = 0.0;
        for (int j = 0; j < localVertices.size() -1; j++) {
            PathSegment pathSegment = findEdge(searchGraph, localVertices.get(j), localVertices.get(j+1));
            if (pathSegment != null) {
                route.segmentDistance += pathSegment.distance;
            }
        }

        direction.routes.add(route);

        LatLngBounds.Builder boundsBuilder = new LatLngBounds.Builder();

        // For each route, compute distance and bounds
        for (int i = direction.routes.size() - 1; i >= 0; i--) {
            Route r = direction.routes.get(i);
            r.distance = computePathLength(r);
            direction.distance += r.distance;
            boundsBuilder.includes(r.getPath());
            // LatLngBounds.Builder throws when given fewer than two points, so a single-point
            // route includes its point twice to get a degenerate bounds.
            LatLngBounds.Builder routeBoundsBuilder = new LatLngBounds.Builder().includes(r.getPath());
            if (r.getPath().size() == 1) {
                routeBoundsBuilder.include(r.getPath().get(0));
            }
            r.bounds = routeBoundsBuilder.build();
        }
        direction.bounds = boundsBuilder.build();

        // These defaults are the full answer for a single route: it is both start and end, with
        // both neighbour floors null.
        direction.routes.get(0).isStart = true;
        direction.routes.get(0).fromFloor = null;
        direction.routes.get(direction.routes.size() - 1).isEnd = true;
        direction.routes.get(direction.routes.size() - 1).toFloor = null;

        // Link each route to the floors of its neighbours
        if (direction.routes.size() > 2) {
            direction.routes.get(0).isEnd = false;
            direction.routes.get(direction.routes.size() - 1).isStart = false;
            // For floors 0, 1, 2 this gives route 0 toFloor 1, route 1 fromFloor 0 and toFloor 2,
            // and route 2 fromFloor 1; only the first route stays isStart and only the last stays
            // isEnd.
            for (int i = 1; i < direction.routes.size(); i++) {
                direction.routes.get(i - 1).toFloor = direction.routes.get(i).floor;
                direction.routes.get(i).fromFloor = direction.routes.get(i - 1).floor;
                if (i != direction.routes.size() - 1) {
                    direction.routes.get(i).isEnd = false;
                }
                direction.routes.get(i).isStart = false;
            }
        } else if (direction.routes.size() == 2) {
            direction.routes.get(0).isEnd = false;
            direction.routes.get(0).toFloor = direction.routes.get(direction.routes.size() - 1).floor;
            direction.routes.get(direction.routes.size() - 1).isStart = false;
            direction.routes.get(direction.routes.size() - 1).fromFloor = direction.routes.get(0).floor;
        }

        direction.subdirections = new ArrayList<>();

        return direction;
    }

    /**
     * Linear scan over all segments that matches endpoints by reference, so only segments pointing
     * at these exact Vertex objects count. Returns the first match, or null, which buildDirection
     * treats as zero distance.
     */
    private static PathSegment findEdge(SearchGraph graph, Vertex from, Vertex to) {
        for (PathSegment pathSegment : graph.segments){
            if (pathSegment.from == from && pathSegment.to == to) {
                return pathSegment;
            }
        }
        return null;
    }

    /**
     * Sums GraphHelper.distanceBetween over consecutive path points, rebuilt as plain LatLng
     * values; a one-point path has length 0.
     */
    private static double computePathLength(Route route) {
        double length = 0;
        for (int i = 0; i < route.getPath().size() - 1; i++) {
            length += GraphHelper.distanceBetween(
                    new LatLng(route.getPath().get(i).getLatitude(), route.getPath().get(i).getLongitude()),
                    new LatLng(route.getPath().get(i + 1).getLatitude(), route.getPath().get(i + 1).getLongitude())
            );
        }
        return length;
    }

    /**
     * Coordinates already on the point take precedence over a place id, and a place id over a
     * place-list id. A place resolves to its entrance coordinate when present, else its marker
     * coordinate, with the place's floor, id and venue. A place-list point comes back unchanged
     * and without coordinates, for computeDirection to expand. An unknown place id, or a point
     * with none of the three, yields null.
     */
    private static DirectionPointWrapper resolvePoint(CacheDatabase cacheDatabase, DirectionPoint point) {
        DirectionPointWrapper wrapper = point.toDirectionWrapper();
        if (wrapper.getLatitude() != null && wrapper.getLongitude() != null) {
            return wrapper;
        } else if (wrapper.getPlaceId() != null) {
            Place place = cacheDatabase.getPlaceById(wrapper.getPlaceId());
            if(place == null) {
                return null;
            }
            if (place.getEntranceCoordinate() != null) {
                return new DirectionPointWrapper.Builder()
                        .latitude(place.getEntranceCoordinate().getLatitude())
                        .longitude(place.getEntranceCoordinate().getLongitude())
                        .floor(place.getFloor())
                        .placeId(place.getId())
                        .venueId(place.getVenueId())
                        .build();
            } else {
                return new DirectionPointWrapper.Builder()
                        .latitude(place.getMarkerCoordinate().getLatitude())
                        .longitude(place.getMarkerCoordinate().getLongitude())
                        .floor(place.getFloor())
                        .placeId(place.getId())
                        .venueId(place.getVenueId())
                        .build();
            }
        } else if (wrapper.getPlaceListId() != null) {
            return wrapper;
        }
        return null;
    }

    /**
     * Adds one start vertex and one vertex per candidate, all with id "to", so candidates differ
     * only by object identity. A single shortest-path run from the start feeds buildPathToNearest.
     */
    private static List<Vertex> routeToMany(SearchGraph searchGraph, LatLngFloor from, List<LatLngFloor> to) {

        Vertex fromVertex = new Vertex("from", null, from, from.getFloor(), true);
        GraphHelper.addVertex(searchGraph, fromVertex);

        List<Vertex> destinationTargets = new ArrayList<>();
        for (LatLngFloor toItem : to) {
            Vertex toVertex = new Vertex("to", null, toItem, toItem.getFloor(), true);
            GraphHelper.addVertex(searchGraph, toVertex);
            destinationTargets.add(toVertex);
        }
        DijkstraPathFinder dijkstraPathFinder = new DijkstraPathFinder(searchGraph);
        dijkstraPathFinder.computeShortestPaths(fromVertex);
        return dijkstraPathFinder.buildPathToNearest(destinationTargets);
    }

    /**
     * Both endpoint vertices are created with null info. The path is read from one shortest-path
     * run started at fromVertex.
     */
    private static List<Vertex> routeToOne(SearchGraph searchGraph, LatLngFloor from, LatLngFloor to) {
        Vertex fromVertex = new Vertex("from", null, from, from.getFloor(), true);
        Vertex toVertex = new Vertex("to", null, to, to.getFloor(), true);
        GraphHelper.addVertex(searchGraph, fromVertex);
        GraphHelper.addVertex(searchGraph, toVertex);
        DijkstraPathFinder dijkstraPathFinder = new DijkstraPathFinder(searchGraph);
        dijkstraPathFinder.computeShortestPaths(fromVertex);
        return dijkstraPathFinder.buildPathTo(toVertex);
    }
}
