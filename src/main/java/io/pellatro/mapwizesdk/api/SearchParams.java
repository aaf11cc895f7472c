package io.pellatro.mapwizesdk.api;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SearchParams {

    /**
     * Values accepted by setObjectClass; a new builder searches all three.
     */
    public static final String VENUE_FILTER = "venue";
    public static final String PLACELIST_FILTER = "placelist";
    public static final String PLACE_FILTER = "place";

    private String query;
    private String venueId;
    private List<String> venueIds;
    private String organizationId;
    private String universeId;
    private String[] objectClass;

    public static class Builder {

        /**
         * Query defaults to empty, so toJSONObject always sends a query unless setQuery(null) is
         * called.
         */
        private String query = "";
        private String venueId = null;
        private List<String> venueIds = null;
        private String organizationId = null;
        private String universeId = null;
        private String[] objectClass = {VENUE_FILTER, PLACELIST_FILTER, PLACE_FILTER};


        public SearchParams build() {
            return new SearchParams(this);
        }

        /**
         * Set the query on the builder.
         * @param query The string value to query
         * @return The builder
         */
        public Builder setQuery(String query) {
            this.query = query;
            return this;
        }

        /**
         * Set the venue ID on the builder.
         * @param venueId The venueId to restrict the request on a specific venue.
         * @return The builder
         */
        public Builder setVenueId(String venueId) {
            this.venueId = venueId;
            return this;
        }

        /**
         * Set the {@link List} of venue IDs on the builder.
         * @param venueIds The venueIds to restrict the request on a list of venues.
         * @return the builder
         */
        public Builder setVenueIds(List<String> venueIds) {
            // Copies the list so later changes by the caller don't reach the built params; a null
            // argument throws NullPointerException.
            this.venueIds = new ArrayList<>(venueIds);
            return this;
        }

        /**
         * Set the organization ID to search in.
         * @param organizationId The organizationId to restrict the request on a specific organization.
         * @return the builder
         */
        public Builder setOrganizationId(String organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        /**
         * Set the universe ID on the builder.
         * @param universeId The universeId to restrict the request on a specific universe.
         * @return the builder
         */
        public Builder setUniverseId(String universeId) {
            this.universeId = universeId;
            return this;
        }

        /**
         * Set the class filter for the search.
         * If none is set on builder, the search looks for venues, placelists and places.
         * Valid values :
         * {@link SearchParams#PLACELIST_FILTER},
         * {@link SearchParams#PLACE_FILTER},
         * {@link SearchParams#VENUE_FILTER}
         * @param objectClass The array of class to search for.
         * @return the builder
         */
        public Builder setObjectClass(String[] objectClass) {
            // The array is stored as given, not copied; null drops objectClass from the request.
            this.objectClass = objectClass;
            return this;
        }
    }

    public String getQuery() {
        return query;
    }

    public String getVenueId() {
        return venueId;
    }

    public List<String> getVenueIds() {
        return venueIds;
    }

    public String getOrganizationId() {
        return organizationId;
    }

    public String getUniverseId() {
        return universeId;
    }

    public String[] getObjectClass() {
        return objectClass;
    }

    /**
     * Builds the request body, leaving out every null field.
     */
    JSONObject toJSONObject() {
        try {
            JSONObject object = new JSONObject();
            if (this.query != null) {
                object.put("query", this.query);
            }
            if (this.venueId != null) {
                object.put("venueId", this.venueId);
            }
            // Venue ids are sent as one comma-separated string, so ["a","b"] becomes "a,b"; an
            // empty list sends "".
            if (this.venueIds != null) {
                StringBuilder builder = new StringBuilder();
                for(int i = 0; i < this.venueIds.size(); i++) {
                    builder.append(this.venueIds.get(i));
                    if (i != this.venueIds.size() - 1) {
                        builder.append(',');
                    }

                }
                object.put("venueIds", builder.toString());
            }
            if (this.organizationId != null) {
                object.put("organizationId", this.organizationId);
            }
            if (this.universeId != null) {
                object.put("universeId", this.universeId);
            }
            if (this.objectClass != null) {
                object.put("objectClass", new JSONArray(this.objectClass));
            }
            return object;

        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    public String toJSONString() {
        return toJSONObject().toString();
    }

    private SearchParams(final Builder builder) {
        this.query = builder.query;
        this.venueId = builder.venueId;
        this.venueIds = builder.venueIds;
        this.organizationId = builder.organizationId;
        this.universeId = builder.universeId;
        this.objectClass = builder.objectClass;
    }

}
