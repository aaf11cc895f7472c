/*
 * Stand-in for the Mapbox Maps SDK for Android, whose renderer is native only (libmapbox-gl.so) and
 * can't load here. This package keeps what the app sets on the map (style layers, sources and their
 * features, images, camera, location component, offline regions) so the app's own code runs and
 * can be checked, but draws nothing and fetches nothing: no style, tiles or telemetry go over the
 * network. Only the members the app calls exist.
 *
 * Mapbox: the SDK's entry point; as in the SDK it must be given an access token before a map view
 * is made.
 */
package com.mapbox.mapboxsdk;

import android.content.Context;

public final class Mapbox {

    private static Mapbox instance;
    private static final Telemetry telemetry = new Telemetry();

    private String accessToken;

    private Mapbox(String accessToken) {
        this.accessToken = accessToken;
    }

    public static synchronized Mapbox getInstance(Context context, String accessToken) {
        if (instance == null) {
            instance = new Mapbox(accessToken);
        } else {
            instance.accessToken = accessToken;
        }
        return instance;
    }

    public static synchronized boolean hasInstance() {
        return instance != null;
    }

    public static Telemetry getTelemetry() {
        return telemetry;
    }

    /** The user's telemetry choice; nothing is ever sent. */
    public static final class Telemetry {

        private boolean userTelemetryRequestState = true;

        public synchronized void setUserTelemetryRequestState(boolean enabled) {
            userTelemetryRequestState = enabled;
        }
    }
}
