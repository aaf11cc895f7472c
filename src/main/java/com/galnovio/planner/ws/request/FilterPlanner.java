/*
 * Request body fields for filtering planners: one list of planner ids and one of timeslot ids,
 * each null until set and stored as given.
 */
package com.galnovio.planner.ws.request;

import java.util.List;

public class FilterPlanner {
    private List<String> plannerId;
    private List<String> timeslotId;

    public List<String> getPlannerId() {
        return plannerId;
    }

    public void setPlannerId(List<String> plannerId) {
        this.plannerId = plannerId;
    }

    public List<String> getTimeslotId() {
        return timeslotId;
    }

    public void setTimeslotId(List<String> timeslotId) {
        this.timeslotId = timeslotId;
    }
}
