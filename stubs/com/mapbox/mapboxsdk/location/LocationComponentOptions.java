/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): how the user's
 * location would be drawn; the values are kept, nothing is drawn.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

public class LocationComponentOptions {

    private final Map<String, Object> values;

    private LocationComponentOptions(Map<String, Object> values) {
        this.values = values;
    }

    /**
     * The SDK's builder starts from the default location-component style, so unset values have
     * defaults that can be read back; this one starts empty, keeps only what is set and has no
     * getters.
     */
    public static Builder builder(Context context) {
        return new Builder();
    }

    public static class Builder {

        private final Map<String, Object> values = new HashMap<>();

        private Builder set(String name, Object value) {
            values.put(name, value);
            return this;
        }

        public Builder elevation(float elevation) {
            return set("elevation", elevation);
        }

        public Builder accuracyAlpha(float accuracyAlpha) {
            return set("accuracyAlpha", accuracyAlpha);
        }

        public Builder accuracyColor(int accuracyColor) {
            return set("accuracyColor", accuracyColor);
        }

        public Builder foregroundTintColor(Integer foregroundTintColor) {
            return set("foregroundTintColor", foregroundTintColor);
        }

        public Builder bearingTintColor(Integer bearingTintColor) {
            return set("bearingTintColor", bearingTintColor);
        }

        public Builder foregroundStaleTintColor(Integer foregroundStaleTintColor) {
            return set("foregroundStaleTintColor", foregroundStaleTintColor);
        }

        public Builder trackingGesturesManagement(boolean trackingGesturesManagement) {
            return set("trackingGesturesManagement", trackingGesturesManagement);
        }

        public Builder trackingAnimationDurationMultiplier(float multiplier) {
            return set("trackingAnimationDurationMultiplier", multiplier);
        }

        public Builder trackingInitialMoveThreshold(float threshold) {
            return set("trackingInitialMoveThreshold", threshold);
        }

        public Builder trackingMultiFingerMoveThreshold(float threshold) {
            return set("trackingMultiFingerMoveThreshold", threshold);
        }

        public LocationComponentOptions build() {
            return new LocationComponentOptions(new HashMap<>(values));
        }
    }
}
