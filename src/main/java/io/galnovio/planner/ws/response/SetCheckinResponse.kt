/*
 * Holds a check-in result: a success flag and a position, defaulting to false and 0.
 */
package io.galnovio.planner.ws.response

class SetCheckinResponse {
    var isSuccess: Boolean = false
    var position: Int = 0
}
