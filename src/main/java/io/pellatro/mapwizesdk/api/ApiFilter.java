package io.pellatro.mapwizesdk.api;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import okhttp3.HttpUrl;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * The ApiFilter allow you to specify parameters to search for a specific or a group
 * of objects. All the fields are optional.
 * ApiFilter filter = new ApiFilter.Builder().alias("MyAlias").organizationId("Orga").build();
 */
public class ApiFilter {

    /**
     * All fields are optional and null means "not filtered"; only the Builder sets them.
     */
    private final String venueId;
    /**
     * Comes from the Builder, which starts it as an empty list, but the Builder also accepts null,
     * so both null and empty must be handled.
     */
    private final List<String> venueIds;
    private final String universeId;
    private final Boolean visible;
    private final String alias;
    private final String name;
    private final Double floor;
    private final String organizationId;
    private final Double latitudeMin;
    private final Double latitudeMax;
    private final Double longitudeMin;
    private final Double longitudeMax;

    /**
     * Add the query parameter to the end of the url
     **/
    HttpUrl.Builder addQueryParameters(HttpUrl.Builder urlBuilder) {
        if (venueId != null) {
            urlBuilder.addQueryParameter("venueId", venueId);
        }
        // An empty list adds no parameter at all rather than an empty "venueIds=" value.
        if (venueIds != null && venueIds.size() > 0) {
            // Joins ids with commas and no trailing separator, e.g. ["a","b","c"] becomes "a,b,c".
            StringBuilder venueIdsString = new StringBuilder();
            for (int i = 0; i < venueIds.size(); i++) {
                venueIdsString.append(venueIds.get(i));
                if (i != venueIds.size() - 1) {
                    venueIdsString.append(',');
                }
            }
            urlBuilder.addQueryParameter("venueIds", venueIdsString.toString());
        }
        if (universeId != null) {
            urlBuilder.addQueryParameter("universeId", universeId);
        }
        if (visible != null) {
            // Sent under the name "isVisible", not "visible".
            urlBuilder.addQueryParameter("isVisible", booleanToString(visible));
        }
        if (alias != null) {
            urlBuilder.addQueryParameter("alias", alias);
        }
        if (name != null) {
            urlBuilder.addQueryParameter("name", name);
        }
        if (floor != null) {
            // Double.toString always keeps a decimal, so floor 2 is sent as "2.0".
            urlBuilder.addQueryParameter("floor", floor.toString());
        }
        if (organizationId != null) {
            urlBuilder.addQueryParameter("organizationId", organizationId);
        }
        if (latitudeMin != null) {
            urlBuilder.addQueryParameter("latitudeMin", latitudeMin.toString());
        }
        if (latitudeMax != null) {
            urlBuilder.addQueryParameter("latitudeMax", latitudeMax.toString());
        }
        if (longitudeMin != null) {
            urlBuilder.addQueryParameter("longitudeMin", longitudeMin.toString());
        }
        if (longitudeMax != null) {
            urlBuilder.addQueryParameter("longitudeMax", longitudeMax.toString());
        }
        return urlBuilder;
    }

    /**
     * ApiFilter Getter
     *
     * @return alias
     */
    public String getAlias() {
        return alias;
    }

    /**
     * ApiFilter Getter
     *
     * @return floor
     */
    public Double getFloor() {
        return floor;
    }

    /**
     * ApiFilter Getter
     *
     * @return latitudeMax
     */
    public Double getLatitudeMax() {
        return latitudeMax;
    }

    /**
     * ApiFilter Getter
     *
     * @return latitudeMin
     */
    public Double getLatitudeMin() {
        return latitudeMin;
    }

    /**
     * ApiFilter Getter
     *
     * @return longitudeMax
     */
    public Double getLongitudeMax() {
        return longitudeMax;
    }

    /**
     * ApiFilter Getter
     *
     * @return longitudeMin
     */
    public Double getLongitudeMin() {
        return longitudeMin;
    }

    /**
     * ApiFilter Getter
     *
     * @return name
     */
    public String getName() {
        return name;
    }

    /**
     * ApiFilter Getter
     *
     * @return organizationId
     */
    public String getOrganizationId() {
        return organizationId;
    }

    /**
     * ApiFilter Getter
     *
     * @return universeId
     */
    public String getUniverseId() {
        return universeId;
    }

    /**
     * ApiFilter Getter
     *
     * @return venueId
     */
    public String getVenueId() {
        return venueId;
    }

    /**
     * ApiFilter Getter
     *
     * @return venueIds
     */
    public List<String> getVenueIds() {
        return venueIds;
    }

    /**
     * ApiFilter Getter
     *
     * @return visible
     */
    public Boolean getVisible() {
        return visible;
    }

    /**
     * Convert a ApiFilter into a string.
     *
     * @return String containing a JSON object.
     */
    public String toJSONString() {
        // Returns null if serialization throws, so callers must handle a null result.
        JSONObject jsonObject = null;
        try {
            jsonObject = Serializer.serializeApiFilter(this);
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
        return jsonObject.toString();
    }

    private ApiFilter(Builder builder) {
        this.venueId = builder.venueId;
        this.venueIds = builder.venueIds;
        this.universeId = builder.universeId;
        this.visible = builder.visible;
        this.alias = builder.alias;
        this.name = builder.name;
        this.floor = builder.floor;
        this.organizationId = builder.organizationId;
        this.latitudeMin = builder.latitudeMin;
        this.latitudeMax = builder.latitudeMax;
        this.longitudeMin = builder.longitudeMin;
        this.longitudeMax = builder.longitudeMax;
    }

    /**
     * Appends a WHERE clause built from the set filters to whereClause, using only the column
     * names listed in fields. Conditions are joined by "AND ". Latitude and longitude bounds are
     * never included here. Example: venueId "v1" listed in fields gives whereClause + " WHERE
     * venueId = \"v1\" ".
     */
    String buildWhereClause(String whereClause, String[] fields) {
        // isEmpty decides whether the next condition needs a leading "AND ".
        boolean isEmpty = true;
        boolean hasWhereClause = false;
        String field;
        String conditions = " WHERE ";

        // Arrays.asList throws if fields is null.
        List<String> fieldList = Arrays.asList(fields);

        field = "venueId";
        if (this.venueId != null && fieldList.contains(field)) {
            conditions += field + " = \"" + quoteEscaped(venueId, '"') + "\" ";
            isEmpty = false;
            hasWhereClause = true;
        }

        // Unlike the other filters, venueIds is not checked against fields, so it is always added
        // when it is non-empty.
        if (venueIds != null && venueIds.size() > 0) {
            if (!isEmpty) {
                conditions += "AND ";
            }

            // Produces e.g. venueId IN ('a','b') with single quotes, while the other conditions
            // use double quotes.
            StringBuilder tmpWhereClause = new StringBuilder();
            tmpWhereClause.append(" IN (");
            for (int i = 0; i < venueIds.size(); i++) {
                tmpWhereClause.append("'");
                // Each value is escaped by doubling its own quote character, e.g. O'Neil becomes
                // O''Neil.
                tmpWhereClause.append(quoteEscaped(venueIds.get(i), '\''));
                tmpWhereClause.append("'");
                if (i != venueIds.size() - 1) {
                    tmpWhereClause.append(',');
                }
            }
            tmpWhereClause.append(')');

            // Ends with ')' and no trailing space, so a following "AND " would be glued to it, as
            // in ")AND ".
            conditions += "venueId" + tmpWhereClause.toString();
            isEmpty = false;
            hasWhereClause = true;
        }

        field = "universeId";
        if (universeId != null && fieldList.contains(field)) {
            if (!isEmpty) {
                conditions += "AND ";
            }
            conditions += field + " = \"" + quoteEscaped(universeId, '"') + "\" ";
            isEmpty = false;
            hasWhereClause = true;
        }

        field = "isVisible";
        if (visible != null && fieldList.contains(field)) {
            if (!isEmpty) {
                conditions += "AND ";
            }
            // The Boolean is written through string concatenation, giving "true" or "false" in
            // quotes.
            conditions += field + " = \"" + visible + "\" ";
            isEmpty = false;
            hasWhereClause = true;
        }

        field = "alias";
        if (alias != null && fieldList.contains(field)) {
            if (!isEmpty) {
                conditions += "AND ";
            }
            conditions += field + " = \"" + quoteEscaped(alias, '"') + "\" ";
            isEmpty = false;
            hasWhereClause = true;
        }

        field = "name";
        if (name != null && fieldList.contains(field)) {
            if (!isEmpty) {
                conditions += "AND ";
            }
            conditions += field + " = \"" + quoteEscaped(name, '"') + "\" ";
            isEmpty = false;
            hasWhereClause = true;
        }

        field = "floor";
        if (floor != null && fieldList.contains(field)) {
            if (!isEmpty) {
                conditions += "AND ";
            }
            // Written as a quoted Double, e.g. floor 1 becomes "1.0".
            conditions += field + " = \"" + floor + "\" ";
            isEmpty = false;
            hasWhereClause = true;
        }

        field = "organizationId";
        if (organizationId != null && fieldList.contains(field)) {
            if (!isEmpty) {
                conditions += "AND ";
            }
            conditions += field + " = \"" + quoteEscaped(organizationId, '"') + "\" ";
            isEmpty = false;
            hasWhereClause = true;
        }

        // The WHERE part is only appended when at least one condition applies
        return hasWhereClause ? whereClause + conditions : whereClause;
    }

    private String booleanToString(boolean bool) {
        return bool ? "true" : "false";
    }

    /**
     * Doubles every occurrence of quote so the value stays inside a literal delimited by that
     * quote. Null gives null.
     */
    private static String quoteEscaped(String value, char quote) {
        if (value == null) {
            return null;
        }
        String q = String.valueOf(quote);
        return value.replace(q, q + q);
    }

    /**
     * The Builder class allow you to build a ApiFilter.
     */
    public static class Builder {
        private String venueId;
        /**
         * Starts as an empty list, so a filter built without venueIds adds no venueIds condition
         * or parameter.
         */
        private List<String> venueIds = new ArrayList<String>();
        private String universeId;
        private Boolean visible;
        private String alias;
        private String name;
        private Double floor;
        private String organizationId;
        private Double latitudeMin;
        private Double latitudeMax;
        private Double longitudeMin;
        private Double longitudeMax;

        /**
         * Filter results by alias.
         *
         * @param alias PellatroObject alias
         * @return this Builder, allowing you to chain operations
         */
        public Builder alias(String alias) {
            this.alias = alias;
            return this;
        }

        /**
         * Construct the ApiFilter Object
         *
         * @return ApiFilter Object containing the filters
         */
        public ApiFilter build() {
            return new ApiFilter(this);
        }

        /**
         * Filter results by floor.
         *
         * @param floor Double representing the floor where the PellatroObject is located
         * @return this Builder, allowing you to chain operations
         */
        public Builder floor(Double floor) {
            this.floor = floor;
            return this;
        }

        /**
         * Filter results by visibility.
         *
         * @param visible Visibility of the PellatroObject on the Map
         * @return this Builder, allowing you to chain operations
         */
        public Builder isVisible(Boolean visible) {
            this.visible = visible;
            return this;
        }

        /**
         * Filter results by maximum latitude.
         *
         * @param latitudeMax maximum latitude at which the PellatroObject can be located
         * @return this Builder, allowing you to chain operations
         */
        public Builder latitudeMax(Double latitudeMax) {
            this.latitudeMax = latitudeMax;
            return this;
        }

        /**
         * Filter results by minimum latitude.
         *
         * @param latitudeMin minimum latitude at which the PellatroObject can be located
         * @return this Builder, allowing you to chain operations
         */
        public Builder latitudeMin(Double latitudeMin) {
            this.latitudeMin = latitudeMin;
            return this;
        }

        /**
         * Filter results by maximum longitude.
         *
         * @param longitudeMax maximum longitude at which the PellatroObject can be located
         * @return this Builder, allowing you to chain operations
         */
        public Builder longitudeMax(Double longitudeMax) {
            this.longitudeMax = longitudeMax;
            return this;
        }

        /**
         * Filter results by minimum longitude.
         *
         * @param longitudeMin minimum longitude at which the PellatroObject can be located
         * @return this Builder, allowing you to chain operations
         */
        public Builder longitudeMin(Double longitudeMin) {
            this.longitudeMin = longitudeMin;
            return this;
        }

        /**
         * Filter results by name.
         *
         * @param name string name of the PellatroObject
         * @return this Builder, allowing you to chain operations
         */
        public Builder name(String name) {
            this.name = name;
            return this;
        }

        /**
         * Filter results by organizationId.
         *
         * @param organizationId string organization Id that owns that PellatroObject
         * @return this Builder, allowing you to chain operations
         */
        public Builder organizationId(String organizationId) {
            this.organizationId = organizationId;
            return this;
        }

        /**
         * Filter results by universeId.
         *
         * @param universeId string universe Id that owns that PellatroObject
         * @return this Builder, allowing you to chain operations
         */
        public Builder universeId(String universeId) {
            this.universeId = universeId;
            return this;
        }

        /**
         * Filter results by venueId.
         *
         * @param venueId string of the Venue where the PellatroObject should be from
         * @return this Builder, allowing you to chain operations
         */
        public Builder venueId(String venueId) {
            this.venueId = venueId;
            return this;
        }

        /**
         * Filter results by a list of venueIds.
         *
         * @param venueIds ids of the Venues where the PellatroObject should be from
         * @return this Builder, allowing you to chain operations
         */
        public Builder venueIds(List<String> venueIds) {
            // Stores the caller's list without copying it, and accepts null.
            this.venueIds = venueIds;
            return this;
        }
    }
}
