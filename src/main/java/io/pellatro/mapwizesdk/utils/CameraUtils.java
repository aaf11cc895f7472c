package io.pellatro.mapwizesdk.utils;

import com.mapbox.mapboxsdk.camera.CameraPosition;

import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Venue;

public class CameraUtils {


    /**
     * Returns null for a null venue; uses the venue defaults and falls back to zoom 16 when none
     * is set.
     */
    public static CameraPosition getCamera(Venue venue) {
        if (venue == null) {
            return null;
        }
        return new CameraPosition.Builder()
                .target(venue.getDefaultCenter()) // Sets the new camera position
                .tilt(venue.getDefaultPitch())
                .bearing(venue.getDefaultBearing())
                .zoom(venue.getDefaultZoom() != null ? venue.getDefaultZoom().doubleValue() : 16.0) // Sets the zoom
                .build(); // Creates a CameraPosition from the builder
    }

    /**
     * Returns null for a null place; centers on the marker at fixed zoom 17, leaving tilt and
     * bearing at the builder defaults.
     */
    public static CameraPosition getCamera(Place place) {
        if (place == null) {
            return null;
        }
        return new CameraPosition.Builder()
                .target(place.getMarkerCoordinate()) // Sets the new camera position
                .zoom(17.0) // Sets the zoom
                .build(); // Creates a CameraPosition from the builder
    }

}
