/*
 * Holds a mutable list of calendar ids that starts empty.
 */
package io.galnovio.ds.planner.v3.ws.request

class Filters {
    var calendarIds: ArrayList<String> = arrayListOf()
}
