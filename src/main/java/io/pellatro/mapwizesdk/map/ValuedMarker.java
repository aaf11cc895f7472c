/*
 * Extends Marker with an optional Double fixed at creation and read through getValue; create
 * builds one using an id from the inherited getUUID.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.LatLngFloor;

class ValuedMarker extends Marker {

    private Double value = null;

    ValuedMarker(String uuid, LatLngFloor latLngFloor, MarkerOptions options, Double value) {
        super(uuid, latLngFloor, options);
        this.value = value;
    }

    static ValuedMarker create(LatLngFloor latLngFloor, MarkerOptions options, Double value) {
        String uuid = getUUID();
        return new ValuedMarker(uuid, latLngFloor, options, value);
    }

    Double getValue() {
        return this.value;
    }
}
