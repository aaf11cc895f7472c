/*
 * Represents one map marker as a fixed pairing of a random UUID, a floor-aware position and
 * display options, plus an optional legacy place preview. The static factories are the way in from
 * outside this package, since both constructors are package-private. Each factory draws a fresh
 * UUID and replaces null options with a Builder default. It then takes the position from whichever
 * source it is given: a coordinate as is, a Place's marker coordinate, or a preview's default
 * center.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.LatLngFloor;
import io.pellatro.mapwizesdk.api.Place;

import java.util.UUID;

/**
 * This class manages the marker you can add to the map
 * @see PellatroMap#addMarkers(java.util.List)
 * It can be generated from {@link PlacePreview}, {@link Place}, {@link LatLngFloor}
 */
public class Marker {

    /**
     * A new random id per marker, so two markers made from the same place still have different
     * ids.
     */
    private final String uuid;
    private final LatLngFloor latLngFloor;
    private final MarkerOptions markerOptions;
    /**
     * Stays null unless the marker came from one of the createMarkerWithPlacePreview factories.
     */
    private @Deprecated
    PlacePreview placePreview = null;

    Marker(String uuid, LatLngFloor latLngFloor, MarkerOptions markerOptions) {
        super();
        this.uuid = uuid;
        this.latLngFloor = latLngFloor;
        this.markerOptions = markerOptions;
    }

    public static Marker createMarker(LatLngFloor latLngFloor, MarkerOptions markerOptions) {
        String uuid = getUUID();
        // Null options become a default MarkerOptions, so markers made by these factories never
        // return null from getMarkerOptions.
        if (markerOptions == null) {
            markerOptions = new MarkerOptions.Builder().build();
        }

        return new Marker(uuid, latLngFloor, markerOptions);
    }

    public static Marker createMarker(Place place, MarkerOptions markerOptions) {
        String uuid = getUUID();
        if (markerOptions == null) {
            markerOptions = new MarkerOptions.Builder().build();
        }
        // The place is dereferenced without a check, so a null place throws NullPointerException
        // here.
        return new Marker(uuid, place.getMarkerCoordinate(), markerOptions);
    }

    public static Marker createMarker(PlacePreview placePreview, MarkerOptions markerOptions) {
        String uuid = getUUID();
        if (markerOptions == null) {
            markerOptions = new MarkerOptions.Builder().build();
        }
        // Uses the preview's default center as the marker position; a null preview throws
        // NullPointerException.
        return new Marker(uuid, placePreview.getDefaultCenter(), markerOptions);
    }
    
    @Deprecated
    public static Marker createMarkerWithPlacePreview(Place place, MarkerOptions markerOptions, PlacePreview placePreview) {
        String uuid = getUUID();
        if (markerOptions == null) {
            markerOptions = new MarkerOptions.Builder().build();
        }
        // Same as createMarker(Place, ...), except the preview is also kept and is later returned
        // by getPlacePreview.
        return new Marker(uuid, place.getMarkerCoordinate(), markerOptions, placePreview);
    }
    
    @Deprecated
    public static Marker createMarkerWithPlacePreview(PlacePreview placePreview, MarkerOptions markerOptions) {
        String uuid = getUUID();
        if (markerOptions == null) {
            markerOptions = new MarkerOptions.Builder().build();
        }
        return new Marker(uuid, placePreview.getDefaultCenter(), markerOptions, placePreview);
    }
    
    Marker(String uuid, LatLngFloor latLngFloor, MarkerOptions markerOptions, PlacePreview placePreview) {
        super();
        this.uuid = uuid;
        this.latLngFloor = latLngFloor;
        this.markerOptions = markerOptions;
        this.placePreview = placePreview;
    }

    /**
     * Returns a random (version 4) UUID as its 36-character string, for example in the form
     * xxxxxxxx-xxxx-4xxx-xxxx-xxxxxxxxxxxx.
     */
    protected static String getUUID() {
        return UUID.randomUUID().toString();
    }

    public LatLngFloor getLatLngFloor() {
        return latLngFloor;
    }

    @Deprecated
    public String getMarkerIconName() {
        // With default options this returns "pellatro_default_marker_icon".
        return markerOptions.getIconName();
    }

    public MarkerOptions getMarkerOptions() {
        return markerOptions;
    }
    
    @Deprecated
    public PlacePreview getPlacePreview() {
        return placePreview;
    }
    
    public String getUuid() {
        return uuid;
    }
    
    
}
