/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): the TileJSON of
 * a raster source.
 */
package com.mapbox.mapboxsdk.style.sources;

public class TileSet {

    private final String tilejson;
    private final String[] tiles;
    private Float[] bounds;
    private float minZoom;
    private float maxZoom = 22;

    public TileSet(String tilejson, String... tiles) {
        this.tilejson = tilejson;
        this.tiles = tiles;
    }

    public void setBounds(Float... bounds) {
        this.bounds = bounds;
    }

    public void setMinZoom(float minZoom) {
        this.minZoom = minZoom;
    }

    public void setMaxZoom(float maxZoom) {
        this.maxZoom = maxZoom;
    }
}
