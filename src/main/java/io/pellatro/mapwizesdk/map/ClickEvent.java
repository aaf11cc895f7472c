/*
 * Immutable record of one click on the map: its type, the clicked position and, depending on the
 * type, a place or venue preview. Instances come only through the package-private Builder, because
 * the constructor is private.
 */
package io.pellatro.mapwizesdk.map;

import io.pellatro.mapwizesdk.api.LatLngFloor;

public class ClickEvent {

    /**
     * eventType holds one of these values; MAP_CLICK is 0, the default int value, so a builder
     * whose type is never set builds a map click.
     */
    public static final int MAP_CLICK = 0;
    public static final int PLACE_CLICK = 1;
    public static final int VENUE_CLICK = 2;

    private int eventType;
    private LatLngFloor latLngFloor;
    private PlacePreview placePreview;
    private VenuePreview venuePreview;

    public int getEventType() {
        return eventType;
    }

    public LatLngFloor getLatLngFloor() {
        return latLngFloor;
    }

    public PlacePreview getPlacePreview() {
        return placePreview;
    }

    public VenuePreview getVenuePreview() {
        return venuePreview;
    }

    private ClickEvent(int eventType, LatLngFloor latLngFloor, PlacePreview placePreview, VenuePreview venuePreview) {
        this.eventType = eventType;
        this.latLngFloor = latLngFloor;
        this.placePreview = placePreview;
        this.venuePreview = venuePreview;
    }

    /**
     * Fields left unset stay null in the built event, so the place and venue previews are null
     * unless a setter was called.
     */
    static class Builder {

        private int eventType;
        private LatLngFloor latLngFloor;
        private PlacePreview placePreview;
        private VenuePreview venuePreview;

        Builder setEventType(int eventType) {
            this.eventType = eventType;
            return this;
        }

        Builder setLatLngFloor(LatLngFloor latLngFloor) {
            this.latLngFloor = latLngFloor;
            return this;
        }

        Builder setPlacePreview(PlacePreview placePreview) {
            this.placePreview = placePreview;
            return this;
        }

        Builder setVenuePreview(VenuePreview venuePreview) {
            this.venuePreview = venuePreview;
            return this;
        }

        ClickEvent build() {
            return new ClickEvent(eventType, latLngFloor, placePreview, venuePreview);
        }
    }
}
