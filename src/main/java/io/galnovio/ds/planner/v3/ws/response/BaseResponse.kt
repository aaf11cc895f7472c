/*
 * Generic reply envelope pairing a typed payload with a code, error text and success flags.
 */
package io.galnovio.ds.planner.v3.ws.response

data class BaseResponse<T>(
    val code: Int,
    val data: T,
    val error: String,
    val isAPIResult: Boolean,
    val success: Boolean
)
