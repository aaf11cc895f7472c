/*
 * A plain holder whose package-private fields are filled by package code, either through the full
 * constructor or one by one after the empty one. Outside code reads them through the public
 * getters. All values are boxed, so each getter returns null for a field never assigned.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;
import com.mapbox.mapboxsdk.geometry.LatLngBounds;

import java.util.List;

/**
 * One part of a Direction that stays on a single floor. The connector labels are the types of the
 * connectors (stairs, elevator...) taken to reach this floor and to leave it.
 */
public class Route {

    Double floor;
    Double fromFloor;
    Double toFloor;
    Boolean isStart;
    Boolean isEnd;
    Double traveltime;
    Double timeToEnd;
    LatLngBounds bounds;
    Double distance;
    Double segmentDistance;
    String toConnectorLabel;
    String fromConnectorLabel;
    List<LatLng> path;

    /**
     * Leaves every field null.
     */
    Route() { }

    /**
     * connectorTypeTo is stored in toConnectorLabel and connectorTypeFrom in fromConnectorLabel;
     * the path list is kept as given, not copied.
     */
    Route(Double floor, Double fromFloor, Double toFloor, Boolean isStart, Boolean isEnd, Double traveltime, Double timeToEnd, LatLngBounds bounds, Double distance, String connectorTypeTo, String connectorTypeFrom, List<LatLng> path) {
        this.floor = floor;
        this.fromFloor = fromFloor;
        this.toFloor = toFloor;
        this.isStart = isStart;
        this.isEnd = isEnd;
        this.traveltime = traveltime;
        this.timeToEnd = timeToEnd;
        this.bounds = bounds;
        this.distance = distance;
        this.toConnectorLabel = connectorTypeTo;
        this.fromConnectorLabel = connectorTypeFrom;
        this.path = path;
    }

    public Double getFloor() {
        return floor;
    }

    public Double getFromFloor() {
        return fromFloor;
    }

    public Double getToFloor() {
        return toFloor;
    }

    /**
     * Returns the boxed isStart, so unboxing a null value, as in an if test, throws
     * NullPointerException.
     */
    public Boolean getStart() {
        return isStart;
    }

    public Boolean getEnd() {
        return isEnd;
    }

    public Double getTraveltime() {
        return traveltime;
    }

    public Double getTimeToEnd() {
        return timeToEnd;
    }

    public LatLngBounds getBounds() {
        return bounds;
    }

    public Double getDistance() {
        return distance;
    }

    public String getConnectorTypeTo() {
        return toConnectorLabel;
    }

    public String getConnectorTypeFrom() {
        return fromConnectorLabel;
    }

    /**
     * Hands out the stored list itself, so a caller's change to it changes this route too.
     */
    public List<LatLng> getPath() {
        return path;
    }

    @Override
    public String toString() {
        // Shows only the floors, the start and end flags, the distance and the path.
        return "Route{" +
                "floor=" + floor +
                ", fromFloor=" + fromFloor +
                ", toFloor=" + toFloor +
                ", isStart=" + isStart +
                ", isEnd=" + isEnd +
                ", distance=" + distance +
                ", path=" + path +
                '}';
    }
}
