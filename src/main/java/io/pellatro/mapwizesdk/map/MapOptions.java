package io.pellatro.mapwizesdk.map;

import android.os.Parcel;
import android.os.Parcelable;

import io.pellatro.mapwizesdk.api.Place;
import io.pellatro.mapwizesdk.api.Universe;
import io.pellatro.mapwizesdk.api.Venue;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * Class holding configuration informations to be used when creating a map view.
 */
public class MapOptions implements Parcelable {

    /**
     * Only logoClickable has a non-null default; every other option is null when not set.
     */
    private List<String> restrictContentToVenueIds;
    private String restrictContentToOrganizationId;
    private String centerOnPlaceId;
    private String centerOnVenueId;
    private Double floor;
    private String language;
    private String universeId;
    private boolean logoClickable;

    /**
     * A builder to create customized MapOptions
     */
    public static class Builder {

        private Double floor;
        private String language;
        private String universeId;
        private List<String> restrictContentToVenueIds;
        private String restrictContentToOrganization;
        private String centerOnVenueId;
        private String centerOnPlaceId;
        private boolean logoClickable = true;

        /**
         * Creates a MapOptions with the given parameters
         * @return MapOptions
         */
        public MapOptions build() {
            return new MapOptions(this);
        }

        /**
         * Defines the id of the place that should displayed when entering the map
         * @param placeId A place id
         * @return the builder
         */
        public Builder centerOnPlace(String placeId) {
            this.centerOnPlaceId = placeId;
            return this;
        }

        /**
         * Defines the id of the venue that should displayed when entering the map
         * @param venueId A Venue id
         * @return the builder
         */
        public Builder centerOnVenue(String venueId) {
            this.centerOnVenueId = venueId;
            return this;
        }

        /**
         * Defines the floor that will be displayed when entering on the map
         * @param floor The default floor to be displayed when entering on the map
         * @return The Builder
         */
        public Builder floor(Double floor){
            this.floor = floor;
            return this;
        }

        /**
         * Defines the default language of the map.
         * @param isocode The ISO 639-1 code of the language. Example: en=English, fr=French.
         * @return The Builder
         */
        public Builder language(String isocode){
            this.language = isocode;
            return this;
        }

        /**
         * Defines whether the user can click on the Pellatro logo. Enabled by default.
         * @param enabled {True} if the map logo should be clickable
         * @return The builder
         */
        public Builder logoClickable(boolean enabled) {
            this.logoClickable = enabled;
            return this;
        }

        /**
         * Defines the organization of venues that should be actually displayed on the map.
         * @param organizationId An organization id
         * @return The Builder
         */
        public Builder restrictContentToOrganization(String organizationId){
            this.restrictContentToOrganization = organizationId;
            return this;
        }

        /**
         * Defines the venue that should be displayed. All the other venues will be hidden.
         * @param venue a venue
         * @return this
         */
        public Builder restrictContentToVenue(Venue venue) {
            // Every restrictContentTo call replaces any earlier venue list rather than adding to
            // it.
            this.restrictContentToVenueIds = new ArrayList<>();
            this.restrictContentToVenueIds.add(venue.getId());
            return this;
        }

        /**
         * Defines the venue that should be displayed. All the other venues will be hidden.
         * @param venueId An venue id
         * @return this
         */
        public Builder restrictContentToVenueId(String venueId) {
            this.restrictContentToVenueIds = new ArrayList<>();
            this.restrictContentToVenueIds.add(venueId);
            return this;
        }

        /**
         * Defines the list of venues that should be displayed. All the other venues will be hidden.
         * @param venueIds a list of venue ids
         * @return this
         */
        public Builder restrictContentToVenueIds(List<String> venueIds) {
            // The given list is kept by reference, not copied.
            this.restrictContentToVenueIds = venueIds;
            return this;
        }

        /**
         * Defines the list of venues that should be displayed. All the other venues will be hidden.
         * @param venues a list of venues
         * @return this
         */
        public Builder restrictContentToVenues(List<Venue> venues) {
            this.restrictContentToVenueIds = new ArrayList<>();
            // A null list throws NullPointerException here.
            for (Venue venue: venues) {
                this.restrictContentToVenueIds.add(venue.getId());
            }
            return this;
        }

        /**
         * @param universeId An universe id.
         * @return The builder
         */
        public Builder universe(String universeId) {
            this.universeId = universeId;
            return this;
        }

        /**
         * Defines the place that should be displayed when entering on the map
         * @param place A place
         * @return The Builder
         */
        public Builder centerOnPlace(Place place) {
            // Needs a non-null place; only its id is kept.
            this.centerOnPlaceId = place.getId();
            return this;
        }

        /**
         * Defines the venue that should be displayed when entering on the map.
         * @param venue A venue
         * @return The Builder
         */
        public Builder centerOnVenue(Venue venue) {
            this.centerOnVenueId = venue.getId();
            return this;
        }

        /**
         * Defines the universe that should be displayed when entering on the map
         * @param universe An universe
         * @return The Builder
         */
        public Builder universe(Universe universe) {
            this.universeId = universe.getId();
            return this;
        }

    }

    private MapOptions(MapOptions.Builder builder){
        this.floor = builder.floor;
        this.language = builder.language;
        this.universeId = builder.universeId;
        this.restrictContentToVenueIds = builder.restrictContentToVenueIds;
        this.restrictContentToOrganizationId = builder.restrictContentToOrganization;
        this.centerOnPlaceId = builder.centerOnPlaceId;
        this.centerOnVenueId = builder.centerOnVenueId;
        this.logoClickable = builder.logoClickable;
    }

    /**
     * @return The place id that defines the center of the map. Returns null if not set.
     */
    public String getCenterOnPlaceId() {
        return centerOnPlaceId;
    }

    /**
     * @return The venue id that defines the center of the map. Returns null if not set.
     */
    public String getCenterOnVenueId() {
        return centerOnVenueId;
    }

    /**
     * @return The floor parameter. Returns null if not set.
     */
    public Double getFloor() {
        return floor;
    }

    /**
     * @return The language parameter. Returns null if not set.
     */
    public String getLanguage() {
        return language;
    }

    /**
     * @return The organization id parameter. Returns null if not set.
     */
    public String getRestrictContentToOrganizationId() {
        return restrictContentToOrganizationId;
    }

    /**
     * @return The venue ids parameter. Returns null if not set.
     */
    public List<String> getRestrictContentToVenueIds() {
        return restrictContentToVenueIds;
    }

    /**
     * @return The universe id parameter. Returns null if not set.
     */
    public String getUniverseId() {
        return universeId;
    }

    /**
     * @return Boolean to set if the logo can be clicked
     */
    public boolean isLogoClickable () {
        return logoClickable;
    }

    @Override
    public String toString() {
        return "MapOptions{" +
                "floor=" + floor +
                ", language='" + language + '\'' +
                ", universeId='" + universeId + '\'' +
                ", centerOnVenueId='" + centerOnVenueId + '\'' +
                ", centerOnPlaceId='" + centerOnPlaceId + '\'' +
                ", restrictContentToVenueIds=" + restrictContentToVenueIds +
                ", restrictContentToOrganizationId='" + restrictContentToOrganizationId + '\'' +
                '}';
    }

    @Override
    public int describeContents() {
        return 0;
    }

    /**
     * Packs the ids into one string, each followed by ",,,,". For example ["a","b"] becomes
     * "a,,,,b,,,,". A null or empty list becomes "no_content".
     */
    private String serializeVenueIds(List<String> venueIds) {
        StringBuilder venueIdsSerialized = new StringBuilder();
        if (venueIds == null || venueIds.size() == 0) {
            return "no_content";
        }
        for (String venueId: venueIds) {
            venueIdsSerialized.append(venueId).append(",,,,");
        }
        return venueIdsSerialized.toString();
    }

    /**
     * The write order must match the Parcel constructor's read order. Nulls are written as
     * markers: floor as Double.MIN_VALUE and strings as "no_content".
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        if (floor != null) {
            dest.writeDouble(floor);
        } else {
            dest.writeDouble(Double.MIN_VALUE);
        }
        if (language != null) {
            dest.writeString(language);
        } else {
            dest.writeString("no_content");
        }
        if (centerOnVenueId != null) {
            dest.writeString(centerOnVenueId);
        } else {
            dest.writeString("no_content");
        }
        if (centerOnPlaceId != null) {
            dest.writeString(centerOnPlaceId);
        } else {
            dest.writeString("no_content");
        }

        // An empty venue list is written like null and comes back as null.
        dest.writeString(serializeVenueIds(restrictContentToVenueIds));
        if (restrictContentToOrganizationId != null) {
            dest.writeString(restrictContentToOrganizationId);
        } else {
            dest.writeString("no_content");
        }
        if (universeId != null) {
            dest.writeString(universeId);
        } else {
            dest.writeString("no_content");
        }
        // The boolean is written as an int, 1 or 0.
        dest.writeInt(logoClickable ? 1 : 0);
    }

    /**
     * split drops trailing empty strings, so "a,,,,b,,,," gives ["a","b"]. The result from
     * Arrays.asList is fixed-size.
     */
    private List<String> parseVenueIds(String venueIdsString) {
        if ("no_content".equals(venueIdsString) || venueIdsString == null) {
            return null;
        }
        String[] venueIds = venueIdsString.split(",,,,");
        return Arrays.asList(venueIds);
    }

    /**
     * All values are read first and the null markers are mapped back to null afterwards.
     */
    private MapOptions(Parcel in) {
        floor = in.readDouble();
        language = in.readString();
        centerOnVenueId = in.readString();
        centerOnPlaceId = in.readString();
        restrictContentToVenueIds = parseVenueIds(in.readString());
        restrictContentToOrganizationId = in.readString();
        universeId = in.readString();
        logoClickable = in.readInt() != 0;
        // A floor of exactly Double.MIN_VALUE cannot survive a round trip; it comes back as null.
        if (floor.equals(Double.MIN_VALUE)) {
            floor = null;
        }
        if ("no_content".equals(language)) {
            language = null;
        }
        if ("no_content".equals(restrictContentToOrganizationId)) {
            restrictContentToOrganizationId = null;
        }
        if ("no_content".equals(universeId)) {
            universeId = null;
        }
        if ("no_content".equals(centerOnVenueId)) {
            centerOnVenueId = null;
        }
        if ("no_content".equals(centerOnPlaceId)) {
            centerOnPlaceId = null;
        }
    }

    public static final Parcelable.Creator<MapOptions> CREATOR = new Parcelable.Creator<MapOptions>() {
        public MapOptions createFromParcel(Parcel in) {
            return new MapOptions(in);
        }

        public MapOptions[] newArray(int size) {
            return new MapOptions[size];
        }
    };
}
