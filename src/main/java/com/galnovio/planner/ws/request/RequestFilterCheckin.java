/*
 * Filter block of a check-in query: an optional user id, a nested services filter naming planners,
 * and an array of timeslot ids. The array is stored by reference, not copied.
 */
package com.galnovio.planner.ws.request;

public class RequestFilterCheckin {
    private String userId;
    private ServiceFilterCheckin services;
    private String[] timeslotsId;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public ServiceFilterCheckin getServices() {
        return services;
    }

    public void setServices(ServiceFilterCheckin services) {
        this.services = services;
    }

    public String[] getTimeslotsId() {
        return timeslotsId;
    }

    public void setTimeslotsId(String[] timeslotsId) {
        this.timeslotsId = timeslotsId;
    }
}
