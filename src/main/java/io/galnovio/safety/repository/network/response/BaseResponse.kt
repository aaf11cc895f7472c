/*
 * Generic response wrapper that carries a success flag and an optional typed payload, and records
 * whether the result came from the cache or from the web service, which is the default.
 */
package io.galnovio.safety.repository.network.response

class BaseResponse<T> {
    var success: Boolean = false
    var data: T? = null
    var source: Int = SRC_WS

    companion object {
        val SRC_CACHE = 0
        val SRC_WS = 1
    }

    fun getSourceStr(): String {
        // Any source value other than SRC_WS, not only SRC_CACHE, is reported as CACHE.
        return if (source == SRC_WS) "WS" else "CACHE"
    }

    fun getError(): ErrorMS? = null
    inner class ErrorMS {
        var code: String? = null
        var param: String? = null

        override fun toString(): String {
            return "ErrorMS{" +
                    "code='" + code + '\''.toString() +
                    ", param='" + param + '\''.toString() +
                    '}'.toString()
        }
    }
}
