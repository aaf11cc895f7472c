/*
 * Mutable navigation state that RouteSnapper updates on each snap. routePaths maps each route
 * counted so far to the path that counts toward getTotalDistance.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.DirectionMode;
import io.pellatro.mapwizesdk.api.DirectionPoint;
import io.pellatro.mapwizesdk.api.Route;
import io.pellatro.mapwizesdk.utils.GeometryUtils;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

class RouteTracker {
    Map<Route, List<LatLng>> routePaths;
    Direction direction;
    DirectionOptions options;
    DirectionMode mode;
    List<LatLng> snappedPath;
    DirectionPoint startPoint;

    RouteTracker(Direction direction, DirectionPoint startPoint, DirectionOptions options, DirectionMode mode) {
        this.direction = direction;
        this.options = options;
        this.startPoint = startPoint;
        this.routePaths = new HashMap<>();
        this.mode = mode;
    }

    void collectOtherRoutes(Route route) {
        this.routePaths = new HashMap<>();
        for (Route routeToAdd : direction.getRoutes()) {
            // Routes are compared by identity, and the given route itself is left out. If it is
            // not found, every route is added.
            if (routeToAdd == route) {
                break;
            }
            this.routePaths.put(routeToAdd, routeToAdd.getPath());
        }
    }

    double getTotalDistance() {
        double totalDistance = 0;
        for (Map.Entry<Route, List<LatLng>> routeListEntry : routePaths.entrySet()) {
            List<LatLng> path = routeListEntry.getValue();
            // Sums each consecutive pair of points; paths with fewer than two points add 0.
            // Iteration order does not matter for the sum.
            for (int j = 0; j < path.size() - 1; j++) {
                LatLng a = path.get(j);
                LatLng b = path.get(j + 1);
                totalDistance += GeometryUtils.getDistance(a, b);
            }
        }
        return totalDistance;
    }
}
