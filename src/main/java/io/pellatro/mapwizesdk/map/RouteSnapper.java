/*
 * Snaps a location onto the nearest segment of the active direction and updates the RouteTracker
 * to match. Routes on the location's floor, or with no floor, are split into two-point segments.
 * The location is projected onto each segment, and the projection with the smallest haversine
 * distance is kept. The tracker keeps the routes before the chosen one, the chosen segment, and
 * the chosen route's path cut at the snap point. The result is a new "Navigation" location at the
 * snapped point, or the input unchanged when no segment exists.
 */
package io.pellatro.mapwizesdk.map;

import com.mapbox.mapboxsdk.geometry.LatLng;

import io.indoorlocation.core.IndoorLocation;
import io.pellatro.mapwizesdk.api.Direction;
import io.pellatro.mapwizesdk.api.Route;

import java.util.ArrayList;
import java.util.List;

class RouteSnapper {

    static IndoorLocation snapToRoute(RouteTracker tracker, IndoorLocation indoorLocation) {
        Direction direction = tracker.direction;
        LatLng latLng = new LatLng(indoorLocation.getLatitude(), indoorLocation.getLongitude());

        List<Route> routes = new ArrayList<>();

        for (Route route : direction.getRoutes()) {
            if (route.getFloor() == null || route.getFloor().equals(indoorLocation.getFloor())) {
                routes.add(route);
            }
        }

        SegmentCandidate bestCandidate = null;
        double bestDistance = Double.MAX_VALUE;
        List<SegmentCandidate> candidates = new ArrayList<>();
        for (Route route : routes) {
            List<LatLng> path = route.getPath();
            // A path of n points yields n - 1 segments; a path with fewer than two points yields
            // none.
            for (int j = 0; j < path.size() - 1; j++) {
                List<LatLng> testedPath = path.subList(j, j+2);
                SnapPoint snap = projectOnSegment(latLng, testedPath);
                candidates.add(new SegmentCandidate(route, testedPath, snap));
            }
        }

        if (candidates.size() > 0) {
            bestCandidate = candidates.get(0);
            bestDistance = haversineDistance(latLng, bestCandidate.snap);
        }

        for (SegmentCandidate candidate : candidates) {
            double candidateDistance = haversineDistance(latLng, candidate.snap);
            // The comparison is strict, so when two candidates tie, the earlier segment wins.
            if (candidateDistance < bestDistance) {
                bestCandidate = candidate;
                bestDistance = candidateDistance;
            }
        }

        if (bestCandidate != null) {
            // This replaces routePaths with the routes that come before the chosen one, and the
            // line after adds the chosen route's cut path.
            tracker.collectOtherRoutes(bestCandidate.route);
            tracker.snappedPath = bestCandidate.path;

            List<LatLng> styledPath = new ArrayList<>();
            for (LatLng ll : bestCandidate.route.getPath()) {
                // Vertices are compared by exact coordinates. The path is copied up to the first
                // vertex equal to the segment start, and then the snap point is appended.
                if (ll.getLatitude() == bestCandidate.path.get(0).getLatitude() && ll.getLongitude() == bestCandidate.path.get(0).getLongitude()) {
                    styledPath.add(ll);
                    styledPath.add(bestCandidate.snap);
                    break;
                } else {
                    styledPath.add(ll);
                }
            }

            tracker.routePaths.put(bestCandidate.route, styledPath);
        }

        if (bestCandidate != null) {
            // Floor and time come from the input. Only the coordinates and the provider name
            // change.
            return new IndoorLocation("Navigation", bestCandidate.snap.getLatitude(), bestCandidate.snap.getLongitude(), indoorLocation.getFloor(), indoorLocation.getTime());
        } else {
            return indoorLocation;
        }
    }

    static class SegmentCandidate {
        Route route;
        SnapPoint snap;
        List<LatLng> path;

        SegmentCandidate(Route route, List<LatLng> path, SnapPoint snap) {
            this.route = route;
            this.path = path;
            this.snap = snap;
        }
    }

    static class SnapPoint extends LatLng {
        SnapPoint(double latitude, double longitude, double fraction) {
            super(latitude, longitude);
        }
    }

    /**
     * Projects in a flat local frame, with longitude differences scaled by the cosine of the
     * segment start's latitude. For a segment from (0, 0) to (0, 2) in (lat, lon) and P at (1, 1),
     * the fraction is 2 / 4 = 0.5, giving (0, 1).
     */
    private static SnapPoint projectOnSegment(LatLng P, List<LatLng> S) {
        LatLng start = S.get(0);
        LatLng end = S.get(1);

        double x0 = P.getLongitude(), y0 = P.getLatitude(), x1 = start.getLongitude(), y1 = start.getLatitude(), x2 = end.getLongitude(), y2 = end.getLatitude();
        double cosLat0 = Math.cos((start.getLatitude() * Math.PI) / 180);
        double x1Rel = x1;
        double y1Rel = y1;
        double x2Rel = (x2 - x1) * cosLat0;
        double y2Rel = y2 - y1;
        double x0Rel = (x0 - x1) * cosLat0;
        double y0Rel = y0 - y1;
        double squaredLength = x2Rel * x2Rel + y2Rel * y2Rel;
        // A zero-length segment projects onto its start
        double fraction = squaredLength == 0 ? 0 : (x0Rel * x2Rel + y0Rel * y2Rel) / squaredLength;
        // Clamping keeps the result on the segment. A point past the end, with fraction 1.5, snaps
        // to the end point.
        fraction = fraction > 1 ? 1 : fraction;
        fraction = fraction < 0 ? 0 : fraction;
        double lineX = x2Rel * fraction;
        double lineY = y2Rel * fraction;
        // Dividing by cosLat0 turns the scaled offset back into degrees of longitude.
        double outX = x1Rel + lineX / cosLat0;
        double outY = y1Rel + lineY;

        return new SnapPoint(outY, outX, fraction);
    }

    private static double haversineDistance(LatLng from, LatLng to) {
        double φ1 = from.getLatitude() * Math.PI / 180;
        double φ2 = to.getLatitude() * Math.PI / 180;
        double Δφ = (to.getLatitude() - from.getLatitude()) * Math.PI / 180;
        double Δλ = (to.getLongitude() - from.getLongitude()) * Math.PI / 180;

        double a = Math.sin(Δφ / 2) * Math.sin(Δφ / 2) +
                Math.cos(φ1) * Math.cos(φ2) *
                        Math.sin(Δλ / 2) * Math.sin(Δλ / 2);
        // c is the central angle between the two points, and the distance is c multiplied by R.
        double c = 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));

        double R = 6381000;

        return R * c;
    }
}
