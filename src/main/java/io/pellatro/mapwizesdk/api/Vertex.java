/*
 * Graph node with an id, a position, a floor, a label holder that may be null, and a cost. Cost is
 * the only field with a setter; it stays 0.0 until setCost is called, and DirectionCalculator
 * reads it for travel time and time to end.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

class Vertex {

    private String id;
    private LatLng latLng;
    private Double floor;
    private double cost;
    private LabelHolder info;

    Vertex(String id, LabelHolder info, LatLng latLng, Double floor, boolean mainVertex) {
        this.id = id;
        this.info = info;
        this.latLng = latLng;
        this.floor = floor;
    }

    LabelHolder getInfo() {
        return info;
    }

    Double getFloor() {
        return floor;
    }

    String getId() {
        return id;
    }

    LatLng getLatLng() {
        return latLng;
    }

    double getCost() {
        return cost;
    }

    @Override
    public String toString() {
        return "OLVertex{" +
                "id='" + id + '\'' +
                ", latLng=" + latLng +
                ", floor=" + floor +
                '}';
    }

    void setCost(double cost) {
        this.cost = cost;
    }

}
