/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): what the
 * location component is started with, above all the engine that gives it locations.
 */
package com.mapbox.mapboxsdk.location;

import android.content.Context;

import com.mapbox.android.core.location.LocationEngine;
import com.mapbox.android.core.location.LocationEngineRequest;
import com.mapbox.mapboxsdk.maps.Style;

public class LocationComponentActivationOptions {

    final LocationComponentOptions locationComponentOptions;
    final LocationEngine locationEngine;
    final LocationEngineRequest locationEngineRequest;

    private LocationComponentActivationOptions(Builder builder) {
        this.locationComponentOptions = builder.locationComponentOptions;
        this.locationEngine = builder.locationEngine;
        this.locationEngineRequest = builder.locationEngineRequest;
    }

    public static Builder builder(Context context, Style fullyLoadedMapStyle) {
        return new Builder();
    }

    public static class Builder {

        private LocationComponentOptions locationComponentOptions;
        private LocationEngine locationEngine;
        private LocationEngineRequest locationEngineRequest;

        public Builder locationComponentOptions(LocationComponentOptions options) {
            this.locationComponentOptions = options;
            return this;
        }

        public Builder locationEngine(LocationEngine locationEngine) {
            this.locationEngine = locationEngine;
            return this;
        }

        public Builder locationEngineRequest(LocationEngineRequest request) {
            this.locationEngineRequest = request;
            return this;
        }

        public LocationComponentActivationOptions build() {
            // The SDK's build rejects a style that is not fully loaded and fills in default
            // component options when none are given; this stub keeps whatever is null.
            return new LocationComponentActivationOptions(this);
        }
    }
}
