/*
 * Bundles a user, that user's signals and the application configuration into one JSON-mapped
 * object, which JsonDataStore writes to and reads back from the session file. Unknown JSON
 * properties are ignored.
 */
package com.talnolio.sdk.common.model;

import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.google.common.base.MoreObjects;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Session implements Serializable {
    private static final long serialVersionUID = -6597517938431661961L;

    @JsonProperty("user")
    public User user;

    @JsonProperty("signals")
    public List<Signal> signals;

    @JsonProperty("application")
    public AppConfiguration application;

    /**
     * Starts from an empty User, a mutable ArrayList and a default AppConfiguration, so a document
     * missing "user", "signals" or "application" still yields non-null nested objects.
     */
    public Session() {
        this(new User(), new ArrayList<>(), new AppConfiguration());
    }

    public Session(User user, List<Signal> signals,  AppConfiguration application) {
        this.user = user;
        this.signals = signals;
        this.application = application;
    }

    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("user", user)
                .add("signals", signals)
                .add("application", application)
                .toString();
    }
}
