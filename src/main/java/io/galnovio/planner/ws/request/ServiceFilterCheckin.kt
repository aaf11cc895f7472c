/*
 * Wraps an optional planner filter inside a check-in request filter.
 */
package io.galnovio.planner.ws.request

data class ServiceFilterCheckin(
    var planner: PlannerServiceCheckin? = null
)
