/*
 * Reports a call's outcome: a nullable result, or an error code and message.
 */
package io.galnovio.ds.planner.v2.utils

internal interface CBResultWS<I> {

    fun onSuccess(response: I?)

    fun onError(code: Int, message: String?)

    companion object {
        const val ERROR_IO = -1
    }
}
