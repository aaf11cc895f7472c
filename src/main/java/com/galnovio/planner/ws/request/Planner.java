/*
 * Request-side pair of a planner id and a timeslot id, held as plain strings with no checks.
 */
package com.galnovio.planner.ws.request;

public class Planner {
    private String id;
    private String timeslotId;

    public String getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(String timeslotId) {
        this.timeslotId = timeslotId;
    }

    public String getId() {
        return id;
    }

    public void setId(String id) {
        this.id = id;
    }
}
