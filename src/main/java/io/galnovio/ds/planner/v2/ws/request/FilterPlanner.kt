/*
 * Holds optional lists of planner ids and timeslot ids; both start as null.
 */
package io.galnovio.ds.planner.v2.ws.request

internal class FilterPlanner {
    var plannerId: List<String>? = null
    var timeslotId: List<String>? = null
}
