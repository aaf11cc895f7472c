/*
 * Wraps the planner filter inside a check-in query's services block; null until set.
 */
package com.galnovio.planner.ws.request;

public class ServiceFilterCheckin {
    private PlannerServiceCheckin planner;

    public PlannerServiceCheckin getPlanner() {
        return planner;
    }

    public void setPlanner(PlannerServiceCheckin planner) {
        this.planner = planner;
    }
}
