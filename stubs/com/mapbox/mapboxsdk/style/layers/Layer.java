/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a style layer,
 * keeping its source, filter, zoom range and the properties set on it.
 */
package com.mapbox.mapboxsdk.style.layers;

import com.mapbox.mapboxsdk.style.expressions.Expression;

import java.util.LinkedHashMap;
import java.util.Map;

public abstract class Layer {

    private final String id;
    private final String sourceId;
    private final Map<String, PropertyValue<?>> properties = new LinkedHashMap<>();
    private Expression filter;
    private float minZoom = 0;
    private float maxZoom = 24;

    protected Layer(String id, String sourceId) {
        this.id = id;
        this.sourceId = sourceId;
    }

    public String getId() {
        return id;
    }

    public String getSourceId() {
        return sourceId;
    }

    public void setProperties(PropertyValue<?>... values) {
        for (PropertyValue<?> value : values) {
            properties.put(value.name, value);
        }
    }

    /** The property as last set, or the style spec's default when it was never set. */
    @SuppressWarnings("unchecked")
    protected <T> PropertyValue<T> getProperty(String name, T defaultValue) {
        PropertyValue<?> value = properties.get(name);
        return value != null ? (PropertyValue<T>) value : new PropertyValue<>(name, defaultValue);
    }

    public void setFilter(Expression filter) {
        this.filter = filter;
    }

    public Expression getFilter() {
        return filter;
    }

    public void setMinZoom(float zoom) {
        minZoom = zoom;
    }

    public void setMaxZoom(float zoom) {
        maxZoom = zoom;
    }

    public float getMinZoom() {
        return minZoom;
    }

    public float getMaxZoom() {
        return maxZoom;
    }
}
