/*
 * Check-in query holding a date range and a filter object. Two convenience setters each build a
 * fresh filter, one from a single planning id and one from timeslot ids.
 */
package com.galnovio.planner.ws.request;

import java.util.Date;

public class RequestCheckin {
    private Date startDate;
    private Date endDate;
    private RequestFilterCheckin filters;

    public Date getStartDate() {
        return startDate;
    }

    public void setStartDate(Date startDate) {
        this.startDate = startDate;
    }

    public Date getEndDate() {
        return endDate;
    }

    public void setEndDate(Date endDate) {
        this.endDate = endDate;
    }

    public RequestFilterCheckin getFilters() {
        return filters;
    }

    public void setFilters(RequestFilterCheckin filters) {
        this.filters = filters;
    }

    /**
     * Replaces any existing filters with a new one whose only content is services.planner.id =
     * [planningId], so a user id or timeslots set earlier are lost.
     */
    public void setPlanningId(String planningId) {
        PlannerServiceCheckin planner = new PlannerServiceCheckin();
        planner.setId(new String[]{planningId});
        ServiceFilterCheckin services = new ServiceFilterCheckin();
        services.setPlanner(planner);
        RequestFilterCheckin filters = new RequestFilterCheckin();
        filters.setServices(services);
        setFilters(filters);
    }

    /**
     * Also replaces the whole filter, so calling this after setPlanningId drops the planner
     * filter, and the reverse holds too.
     */
    public void setTimeslotsId(String[] timeslotsId) {
        RequestFilterCheckin filters = new RequestFilterCheckin();
        filters.setTimeslotsId(timeslotsId);
        setFilters(filters);
    }
}
