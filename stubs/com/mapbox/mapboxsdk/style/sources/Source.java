/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): a style source.
 */
package com.mapbox.mapboxsdk.style.sources;

public abstract class Source {

    private final String id;

    protected Source(String id) {
        this.id = id;
    }

    public String getId() {
        return id;
    }
}
