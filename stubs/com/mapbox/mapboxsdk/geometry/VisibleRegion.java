/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): the part of the
 * world the map view shows.
 */
package com.mapbox.mapboxsdk.geometry;

public class VisibleRegion {

    public final LatLngBounds latLngBounds;

    public VisibleRegion(LatLngBounds latLngBounds) {
        this.latLngBounds = latLngBounds;
    }
}
