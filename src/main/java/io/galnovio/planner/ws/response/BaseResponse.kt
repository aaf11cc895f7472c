/*
 * Generic web-service response envelope holding a success flag, a source code that defaults to
 * SRC_WS, and an optional typed payload; the inner ErrorMS pairs an error code with a parameter.
 */
package io.galnovio.planner.ws.response

class BaseResponse<T> {

    companion object {
        const val SRC_WS = 1
    }

    var isSuccess: Boolean = false
    var source: Int = SRC_WS
    var data: T? = null

    fun getError(): ErrorMS? {
        return null
    }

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
