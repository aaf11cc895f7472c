/*
 * Directed link between two Vertex objects with a distance and a duration. isOnFloor is true only
 * when both endpoints match the floor under Double.equals, so a null argument gives false.
 */
package io.pellatro.mapwizesdk.api;

class PathSegment {

    Vertex from;
    Vertex to;
    double distance;
    double duration;

    PathSegment(Vertex from, Vertex to, double distance, double duration, double multiFloorWeight) {
        this.from = from;
        this.to = to;
        this.distance = distance;
        this.duration = duration;
    }

    boolean isOnFloor(Double floor) {
        return this.from.getFloor().equals(floor) && this.to.getFloor().equals(floor);
    }
}
