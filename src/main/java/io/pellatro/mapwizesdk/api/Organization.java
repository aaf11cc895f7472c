/*
 * Holds an organization's id and name, set once by the package-private constructor, and renders
 * them as a JSON string through Serializer, giving null if serialization throws.
 */
package io.pellatro.mapwizesdk.api;

import org.json.JSONException;

public class Organization {
    private String id;
    private String name;

    Organization(String id, String name) {
        this.id = id;
        this.name = name;
    }

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String toJSONString() {
        try {
            return Serializer.serializeOrganization(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
