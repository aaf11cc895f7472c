/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): which of the
 * map's own ornaments would show.
 */
package com.mapbox.mapboxsdk.maps;

public final class UiSettings {

    private boolean compassEnabled = true;
    private boolean logoEnabled = true;
    private boolean attributionEnabled = true;

    public boolean isCompassEnabled() {
        return compassEnabled;
    }

    public void setCompassEnabled(boolean compassEnabled) {
        this.compassEnabled = compassEnabled;
    }

    public boolean isLogoEnabled() {
        return logoEnabled;
    }

    public void setLogoEnabled(boolean logoEnabled) {
        this.logoEnabled = logoEnabled;
    }

    public boolean isAttributionEnabled() {
        return attributionEnabled;
    }

    public void setAttributionEnabled(boolean attributionEnabled) {
        this.attributionEnabled = attributionEnabled;
    }
}
