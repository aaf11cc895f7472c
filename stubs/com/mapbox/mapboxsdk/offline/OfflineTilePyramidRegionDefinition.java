/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): the area, zoom
 * range and style of an offline region.
 */
package com.mapbox.mapboxsdk.offline;

import com.mapbox.mapboxsdk.geometry.LatLngBounds;

public class OfflineTilePyramidRegionDefinition {

    private final String styleURL;
    private final LatLngBounds bounds;
    private final double minZoom;
    private final double maxZoom;
    private final float pixelRatio;

    public OfflineTilePyramidRegionDefinition(String styleURL, LatLngBounds bounds, double minZoom, double maxZoom, float pixelRatio) {
        this.styleURL = styleURL;
        this.bounds = bounds;
        this.minZoom = minZoom;
        this.maxZoom = maxZoom;
        this.pixelRatio = pixelRatio;
    }
}
