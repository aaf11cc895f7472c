/*
 * A single validator flag, nullable but defaulting to false.
 */
package io.galnovio.planner.ws.request

data class SetValidatorType(
    var isValue: Boolean? = false
)
