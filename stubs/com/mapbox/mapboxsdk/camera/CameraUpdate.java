/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a change of the
 * camera, resolved against the map it is applied to.
 */
package com.mapbox.mapboxsdk.camera;

import com.mapbox.mapboxsdk.maps.MapboxMap;

public interface CameraUpdate {

    CameraPosition getCameraPosition(MapboxMap mapboxMap);
}
