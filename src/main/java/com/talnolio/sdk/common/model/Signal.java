/*
 * Maps one signal entry from JSON, with its code, a numeric status held as a string and its
 * creation time, and tells whether that status marks it as affected.
 */
package com.talnolio.sdk.common.model;

import com.fasterxml.jackson.annotation.JsonFormat;
import com.fasterxml.jackson.annotation.JsonIgnoreProperties;
import com.fasterxml.jackson.annotation.JsonProperty;

import java.io.Serializable;
import java.util.Date;

@JsonIgnoreProperties(ignoreUnknown = true)
public class Signal implements Serializable {
    private static final long serialVersionUID = 2526644440273294398L;

    @JsonProperty("_id")
    public String id;

    @JsonProperty("user")
    public User user;

    @JsonProperty("signalCode")
    public String code;

    @JsonProperty("signalStatus")
    public String state;

    /**
     * The pattern ends in a literal 'Z', so dates are written and read as text such as
     * 2000-01-31T12:00:00.000Z, using the ObjectMapper's time zone, which Jackson sets to UTC by
     * default.
     */
    @JsonProperty("created")
    @JsonFormat(pattern = "yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", shape = JsonFormat.Shape.STRING)
    public Date created;

    public Signal() { }

    public Signal(String id, User user, String code, String state, Date created) {
        this.id = id;
        this.user = user;
        this.code = code;
        this.state = state;
        this.created = created;
    }

    public String toString() {
        // Returns only the code, so Session.toString prints the signal list as a list of codes.
        return code;
    }

    public boolean isAffected() {
        // Matches only the status string "1"; the empty constructor leaves state null, and calling
        // this then throws NullPointerException.
        return state.equals(States.AFFECTED.toString());
    }

    /**
     * Each constant's toString yields its status string, for example AFFECTED gives "1", which is
     * the form compared in isAffected.
     */
    private enum States {
        DISABLED("0"),
        AFFECTED("1"),
        ENABLED("2");

        String state;

        States(String state) {
            this.state = state;
        }

        @Override
        public String toString() {
            return this.state;
        }
    }
}
