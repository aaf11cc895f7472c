/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a style layer
 * of this kind on a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class RasterLayer extends Layer {

    public RasterLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
