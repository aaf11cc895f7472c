/*
 * Validator settings of a check-in; sign stays null unless set.
 */
package io.galnovio.planner.ws.request

data class SetValidators(
    var sign: SetValidatorType? = null
)
