/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): told when the
 * map is ready.
 */
package com.mapbox.mapboxsdk.maps;

import androidx.annotation.NonNull;

public interface OnMapReadyCallback {

    void onMapReady(@NonNull MapboxMap mapboxMap);
}
