/*
 * Web-service request holding only the id of a timeslot.
 */
package io.galnovio.planner.ws.request

class Planner {
    var timeslotId: String? = null
}
