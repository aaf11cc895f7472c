/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a style layer
 * of this kind on a source.
 */
package com.mapbox.mapboxsdk.style.layers;

public class FillExtrusionLayer extends Layer {

    public FillExtrusionLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }
}
