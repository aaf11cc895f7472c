/*
 * Holds a user's display name, email and organization list, set once by a package-private
 * constructor, and can be written out as JSON through Serializer.
 */
package io.pellatro.mapwizesdk.api;

import java.util.List;

import org.json.JSONException;

public class UserInfo {
    private String displayName;
    private String email;
    private List<Organization> organizations;

    UserInfo(String displayName, String email, List<Organization> organizations) {
        this.displayName = displayName;
        this.email = email;
        this.organizations = organizations;
    }

    public String getDisplayName() {
        return displayName;
    }

    public String getEmail() {
        return email;
    }

    public List<Organization> getOrganizations() {
        return organizations;
    }

    public String toJSONString() {
        try {
            // A JSONException prints its stack trace and yields null instead of a string.
            return Serializer.serializeUserInfo(this).toString();
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }
}
