package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * A Direction object contains all the information to travel from point A to point B.
 * It is obtained when asking to the DirectionService to search for a path between two
 * points.
 *
 */
public class Direction {

    /**
     * Fields are package-private and set by the package or the full constructor. The no-argument
     * constructor leaves them all null.
     */
    DirectionPointWrapper from;
    DirectionPointWrapper to;
    Double distance;
    /**
     * Travel time in seconds. distance is in metres, per the getters.
     */
    Double traveltime;
    List<Route> routes;
    LatLngBounds bounds;
    List<DirectionPointWrapper> waypoints;
    /**
     * Nested directions, each typed as Direction like this one.
     */
    List<Direction> subdirections;
    DirectionMode mode;


    Direction() { }

    /**
     * Direction Getter
     *
     * @return bounds - The LatLngBounds bounds of the Direction
     */
    public LatLngBounds getBounds() {
        return bounds;
    }

    /**
     * Direction Getter
     *
     * @return distance - Distance of the Direction (m)
     */
    public Double getDistance() {
        return distance;
    }

    /**
     * Direction Getter
     *
     * @return from - DirectionPoint from
     */
    public DirectionPointWrapper getFrom() {
        return from;
    }

    /**
     * Direction Getter
     *
     * @return mode - Mode of the Direction
     */
    public DirectionMode getMode() {
        return mode;
    }

    /**
     * Direction Getter
     *
     * @return routes - Route of the Direction
     */
    public List<Route> getRoutes() { return routes; }

    /**
     * Direction Getter
     *
     * @return subdirections - Subdirections of the Direction
     */
    public List<Direction> getSubdirections() {
        return subdirections;
    }

    /**
     * Direction Getter
     *
     * @return to - DirectionPoint to
     */
    public DirectionPointWrapper getTo() {
        return to;
    }

    /**
     * Direction Getter
     *
     * @return traveltime - Traveltime of the Direction (s)
     */
    public Double getTraveltime() {
        return traveltime;
    }

    /**
     * Direction Getter
     *
     * @return waypoints - List of waypoints
     */
    public List<DirectionPointWrapper> getWaypoints() {
        return waypoints;
    }

    /**
     * Convert a Direction into a string.
     *
     * @return String containing a JSON object describing the Direction.
     */
    public String toJSONString() {
        // Returns null if serialization throws, so callers must handle a null result.
        JSONObject jsonObject = null;
        try {
            jsonObject = Serializer.serializeDirection(this);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }


    @Override
    public String toString() {
        // mode is left out of this output.
        return "Direction{" +
                "from=" + from +
                ", to=" + to +
                ", distance=" + distance +
                ", traveltime=" + traveltime +
                ", routes=" + routes +
                ", bounds=" + bounds +
                ", waypoints=" + waypoints +
                ", subdirections=" + subdirections +
                '}';
    }

    Direction(DirectionPointWrapper from, DirectionPointWrapper to, Double distance, Double traveltime, List<Route> routes, LatLngBounds bounds, List<DirectionPointWrapper> waypoints, List<Direction> subdirections, DirectionMode mode) {
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.traveltime = traveltime;
        this.routes = routes;
        this.bounds = bounds;
        this.waypoints = waypoints;
        this.subdirections = subdirections;
        this.mode = mode;
    }
}
