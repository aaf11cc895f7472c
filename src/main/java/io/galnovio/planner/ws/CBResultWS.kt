/*
 * Callback for web-service results: a decoded response, or an error code and message.
 */
package io.galnovio.planner.ws

interface CBResultWS<I> {
    fun onSuccess(response: I)
    fun onError(code: Int, message: String)

    companion object {
        const val ERROR_IO = -1
    }
}
