/*
 * Carries a date-time string together with two integer values, during and in.
 */
package io.galnovio.ds.planner.v3.ws.response

data class Change(
    val dateTime: String,
    val during: Int,
    val `in`: Int
)
