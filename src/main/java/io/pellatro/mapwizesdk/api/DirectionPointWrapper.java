/*
 * Immutable value holding a routing endpoint: optional coordinates and floor plus optional venue,
 * place and place-list ids, any of which may be null. The constructor is package-private, so code
 * outside this package builds instances through the nested Builder, while other DirectionPoint
 * types convert to this class through toDirectionWrapper. JSON output is delegated to Serializer.
 */
package io.pellatro.mapwizesdk.api;

import org.json.JSONException;

public class DirectionPointWrapper implements DirectionPoint {
    private final Double latitude;
    private final Double longitude;
    private final Double floor;

    private final String venueId;
    private final String placeId;
    private final String placeListId;

    /**
     * Stores each argument as given with no validation, so a point may carry both coordinates and
     * ids, or none at all.
     */
    DirectionPointWrapper(Double latitude, Double longitude, Double floor, String venueId, String placeId, String placeListId) {
        this.latitude = latitude;
        this.longitude = longitude;
        this.floor = floor;
        this.venueId = venueId;
        this.placeId = placeId;
        this.placeListId = placeListId;
    }

    public Double getFloor() {
        return floor;
    }

    public Double getLatitude() {
        return latitude;
    }

    public Double getLongitude() {
        return longitude;
    }

    public String getPlaceId() {
        return placeId;
    }

    public String getPlaceListId() {
        return placeListId;
    }

    public String getVenueId() {
        return venueId;
    }

    @Override
    public String toJSONString() {
        // Stays null when Serializer throws JSONException; the exception is only printed, so
        // callers must handle a null result.
        String result = null;
        try {
            result = Serializer.serializeDirectionPointWrapper(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return result;
    }

    @Override
    public String toString() {
        return "DirectionPointWrapper{" +
                "latitude=" + latitude +
                ", longitude=" + longitude +
                ", floor=" + floor +
                ", venueId='" + venueId + '\'' +
                ", placeId='" + placeId + '\'' +
                ", placeListId='" + placeListId + '\'' +
                '}';
    }

    /**
     * Already the wrapper type, so the same instance is returned rather than a copy.
     */
    @Override
    public DirectionPointWrapper toDirectionWrapper(){
        return this;
    }

    /**
     * Mutable builder; each setter returns the builder for chaining, and any field never set stays
     * null in the built wrapper. Calling a setter twice keeps the last value, and build can be
     * called repeatedly, producing a new wrapper each time from the current values.
     */
    public static class Builder {
        private Double latitude;
        private Double longitude;
        private Double floor;

        private String venueId;
        private String placeId;
        private String placeListId;

        public DirectionPointWrapper build(){
            return new DirectionPointWrapper(latitude, longitude, floor, venueId, placeId, placeListId);
        }

        public Builder floor(Double floor) {
            this.floor = floor;
            return this;
        }

        public Builder latitude(Double latitude) {
            this.latitude = latitude;
            return this;
        }

        public Builder longitude(Double longitude) {
            this.longitude = longitude;
            return this;
        }

        public Builder placeId(String placeId) {
            this.placeId = placeId;
            return this;
        }

        public Builder placeListId(String placeListId) {
            this.placeListId = placeListId;
            return this;
        }

        public Builder venueId(String venueId) {
            this.venueId = venueId;
            return this;
        }
    }
}
