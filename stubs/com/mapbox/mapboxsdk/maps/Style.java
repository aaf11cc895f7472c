/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a loaded map
 * style, holding its layers in drawing order (bottom first), its sources and its images. The style
 * at the URL is not fetched: a style starts as the SDK leaves any loaded style, with only the
 * annotation layer ("com.mapbox.annotations.points" on source "com.mapbox.annotations"). As in the
 * SDK, ids are unique, a layer is placed relative to one that must exist, and a source still used
 * by a layer is not removed.
 */
package com.mapbox.mapboxsdk.maps;

import android.graphics.Bitmap;

import androidx.annotation.NonNull;

import com.mapbox.mapboxsdk.style.layers.Layer;
import com.mapbox.mapboxsdk.style.layers.SymbolLayer;
import com.mapbox.mapboxsdk.style.sources.GeoJsonSource;
import com.mapbox.mapboxsdk.style.sources.Source;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class Style {

    private final String uri;
    private final List<Layer> layers = new ArrayList<>();
    private final Map<String, Source> sources = new LinkedHashMap<>();
    private final Map<String, Bitmap> images = new HashMap<>();

    public interface OnStyleLoaded {
        void onStyleLoaded(@NonNull Style style);
    }

    Style(String uri) {
        this.uri = uri;
        addSource(new GeoJsonSource("com.mapbox.annotations"));
        addLayer(new SymbolLayer("com.mapbox.annotations.points", "com.mapbox.annotations"));
    }

    public String getUri() {
        return uri;
    }

    public synchronized List<Layer> getLayers() {
        return new ArrayList<>(layers);
    }

    public synchronized Layer getLayer(String id) {
        for (Layer layer : layers) {
            if (layer.getId().equals(id)) {
                return layer;
            }
        }
        return null;
    }

    public synchronized void addLayer(Layer layer) {
        addLayerAt(layer, layers.size());
    }

    public synchronized void addLayerBelow(Layer layer, String below) {
        addLayerAt(layer, indexOf(below));
    }

    public synchronized void addLayerAbove(Layer layer, String above) {
        addLayerAt(layer, indexOf(above) + 1);
    }

    private int indexOf(String id) {
        Layer layer = getLayer(id);
        if (layer == null) {
            throw new IllegalStateException("Could not add layer: layer " + id + " is not in the style");
        }
        return layers.indexOf(layer);
    }

    private void addLayerAt(Layer layer, int index) {
        if (getLayer(layer.getId()) != null) {
            throw new IllegalStateException("Could not add layer: layer " + layer.getId() + " already exists");
        }
        layers.add(index, layer);
    }

    public synchronized boolean removeLayer(String id) {
        return layers.remove(getLayer(id));
    }

    public synchronized void addSource(Source source) {
        if (sources.containsKey(source.getId())) {
            throw new IllegalStateException("Could not add source: source " + source.getId() + " already exists");
        }
        sources.put(source.getId(), source);
    }

    public synchronized Source getSource(String id) {
        return sources.get(id);
    }

    public synchronized boolean removeSource(String id) {
        for (Layer layer : layers) {
            if (id.equals(layer.getSourceId())) {
                return false;
            }
        }
        return sources.remove(id) != null;
    }

    public synchronized void addImage(String name, Bitmap image) {
        images.put(name, image);
    }

    public synchronized Bitmap getImage(String id) {
        return images.get(id);
    }
}
