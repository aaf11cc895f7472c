package io.galnovio.planner.ws.request

import java.util.Date

class RequestCheckin {
    // Setting the planning id replaces the filters with a planner filter
    var planningId: String = ""
        set(value) {
            field = value
            filters = RequestFilterCheckin(
                services = ServiceFilterCheckin(
                    planner = PlannerServiceCheckin(
                        id = arrayOf(value)
                    )
                )
            )
        }
    var startDate: Date? = null
    var endDate: Date? = null
    var filters: RequestFilterCheckin? = null
    // Setting the timeslot ids replaces the filters with a timeslot filter
    var timeslotsId: Array<String> = arrayOf()
        set(value) {
            field = value
            // Uses the stored array itself, so later edits to the caller's array show in the
            // filter.
            filters = RequestFilterCheckin(timeslotsId = field)
        }
}
