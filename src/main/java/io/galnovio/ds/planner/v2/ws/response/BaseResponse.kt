/*
 * Wraps a service reply in a success flag, typed data and an optional error, and marks whether it
 * came from the service or from a cache.
 */
package io.galnovio.ds.planner.v2.ws.response

internal class BaseResponse<T> {
    var success: Boolean = false

    var source = SRC_WS

    /**
     * Any source other than SRC_WS, SRC_CACHE included, reads as CACHE.
     */
    val sourceStr: String
        get() = if (source == SRC_WS) "WS" else "CACHE"

    var data: T? = null

    var error: BaseResponse.ErrorMS? = null

    class ErrorMS(var code: Int?,
                  var param: String?) {

        /**
         * For example, code 5 with param x prints ErrorMS{code='5', param='x'}.
         */
        override fun toString(): String {
            return "ErrorMS{" +
                "code='" + code + '\''.toString() +
                ", param='" + param + '\''.toString() +
                '}'.toString()
        }
    }

    companion object {
        const val SRC_CACHE = 0
        const val SRC_WS = 1
    }
}
