/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a line layer on
 * a source; its getters give the value set, or the style spec's default.
 */
package com.mapbox.mapboxsdk.style.layers;

public class LineLayer extends Layer {

    public LineLayer(String layerId, String sourceId) {
        super(layerId, sourceId);
    }

    public PropertyValue<Float> getLineWidth() {
        return getProperty("line-width", 1f);
    }

    public PropertyValue<String> getLineColor() {
        return getProperty("line-color", "rgba(0, 0, 0, 1)");
    }

    public PropertyValue<Float> getLineBlur() {
        return getProperty("line-blur", 0f);
    }

    public PropertyValue<Float> getLineOpacity() {
        return getProperty("line-opacity", 1f);
    }

    public PropertyValue<Float> getLineMiterLimit() {
        return getProperty("line-miter-limit", 2f);
    }

    public PropertyValue<Float> getLineRoundLimit() {
        return getProperty("line-round-limit", 1.05f);
    }

    public PropertyValue<String> getLineJoin() {
        return getProperty("line-join", "miter");
    }

    public PropertyValue<String> getLineCap() {
        return getProperty("line-cap", "butt");
    }

    public PropertyValue<Float[]> getLineDasharray() {
        return getProperty("line-dasharray", null);
    }
}
