/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): why an offline
 * download failed.
 */
package com.mapbox.mapboxsdk.offline;

public class OfflineRegionError {

    private final String message;

    OfflineRegionError(String message) {
        this.message = message;
    }

    public String getMessage() {
        return message;
    }
}
