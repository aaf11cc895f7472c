/*
 * A LatLng that also carries a start cost, an end cost and a PathSegment reference, all held in
 * package-visible fields.
 */
package io.pellatro.mapwizesdk.api;

import com.mapbox.mapboxsdk.geometry.LatLng;

class WeightedLatLng extends LatLng {

    double startCost;
    double endCost;
    PathSegment segment;

    WeightedLatLng(double latitude, double longitude, double startCost, double endCost, PathSegment segment) {
        super(latitude, longitude);
        this.startCost = startCost;
        this.endCost = endCost;
        this.segment = segment;
    }
}
