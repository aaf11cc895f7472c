/*
 * Maps a user record from JSON: its id, an AuthToken, the last update time, and the server's
 * "message" field held as error.
 */
package com.talnolio.sdk.common.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class User implements Serializable {
    private static final long serialVersionUID = -6322474548646108823L;

    @JsonProperty("_id")
    public String id;

    @JsonProperty("auth")
    public AuthToken auth;

    @JsonProperty("updated")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
    public Date updated;

    @JsonProperty("message")
    public String error;

    public User() {
        // Only auth gets a fresh object and error starts empty; id and updated stay null until
        // JSON supplies them.
        this(null, new AuthToken(), null, "");
    }

    public User(String id, AuthToken auth, Date updated, String error) {
        this.id = id;
        this.auth = auth;
        this.updated = updated;
        this.error = error;
    }

    @JsonIgnore
    public String toString() {
        // Lists only id and auth; updated and error are left out of the text.
        return MoreObjects.toStringHelper(this)
                .add("id", id)
                .add("auth", auth)
                .toString();
    }
}
