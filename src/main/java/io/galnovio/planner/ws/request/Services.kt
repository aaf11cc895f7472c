/*
 * Assigning timeslotId creates a Planner when none exists and copies the value onto it.
 */
package io.galnovio.planner.ws.request

class Services {
    var planner: Planner? = null

    var timeslotId: String? = ""
        set(value) {
            field = value
            if (planner == null) {
                planner = Planner()
            }
            planner?.timeslotId = field
        }
}
