/*
 * Result contract for web-service calls; ERROR_IO marks transport failures without an HTTP status.
 */
package io.galnovio.safety.repository.network

interface CBResultWS<I> {
    companion object {
        const val ERROR_IO = -1
    }

    fun onSuccess(response: I)
    fun onError(code: Int, message: String)
}
