/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a raster tile
 * source; no tile is fetched.
 */
package com.mapbox.mapboxsdk.style.sources;

public class RasterSource extends Source {

    private final TileSet tileSet;
    private final int tileSize;

    public RasterSource(String id, TileSet tileSet, int tileSize) {
        super(id);
        this.tileSet = tileSet;
        this.tileSize = tileSize;
    }
}
