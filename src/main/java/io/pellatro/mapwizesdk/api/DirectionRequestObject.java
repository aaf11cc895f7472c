/*
 * Mutable holder for a direction request's parameters: a start point, destination and waypoint
 * lists, a mode, and flags for waypoint optimization, stair avoidance, accessibility and
 * travel-time sorting. Callers fill it through package-private setters and read it back through
 * the getters.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

class DirectionRequestObject {
    private DirectionPointWrapper from;
    private List<DirectionPointWrapper> to;
    private List<DirectionPointWrapper> waypoints;
    private DirectionMode directionMode;
    private boolean isWaypointOptimize;
    /**
     * Boxed, so it stays null until setAvoidStairs is called, while the primitive flags default to
     * false.
     */
    private Boolean avoidStairs;
    private boolean isAccessible;
    /**
     * No setter is shown for this flag, so it keeps its default of false unless it is assigned
     * elsewhere.
     */
    private boolean sortByTraveltime;

    void setFrom(DirectionPointWrapper from) {
        this.from = from;
    }

    DirectionPointWrapper getFrom() {
        return from;
    }

    List<DirectionPointWrapper> getTo() {
        return to;
    }

    List<DirectionPointWrapper> getWaypoints() {
        return waypoints;
    }

    public Boolean getAvoidStairs() {
        return avoidStairs;
    }

    boolean isAccessible() {
        return isAccessible;
    }

    boolean isSortByTraveltime() {
        return sortByTraveltime;
    }

    boolean isWaypointOptimize() {
        return isWaypointOptimize;
    }

    @Override
    public String toString() {
        // Only from, to, waypoints, mode and the waypoint-optimize flag are printed; avoidStairs,
        // accessibility and travel-time sorting do not appear.
        return "DirectionRequestObject{" +
                "from=" + from +
                ", to=" + to +
                ", waypoints=" + waypoints +
                ", directionMode=" + directionMode +
                ", isWaypointOptimize=" + isWaypointOptimize +
                '}';
    }

    void setTo(List<DirectionPointWrapper> to) {
        this.to = to;
    }

    void setWaypoints(List<DirectionPointWrapper> waypoints) {
        this.waypoints = waypoints;
    }

    DirectionMode getDirectionMode() {
        return directionMode;
    }

    void setWaypointOptimize(boolean waypointOptimize) {
        isWaypointOptimize = waypointOptimize;
    }

    void setDirectionMode(DirectionMode directionMode) {
        this.directionMode = directionMode;
    }

    public void setAvoidStairs(Boolean avoidStairs) {
        this.avoidStairs = avoidStairs;
    }

    void setAccessible(boolean accessible) {
        isAccessible = accessible;
    }
}
