/*
 * Wraps a value with a Status so callers can tell success, error and loading apart. The private
 * constructor forces creation through the three companion factories, and only error sets message,
 * throwable and errorCode.
 */
package io.galnovio.swizibase.network

class Resource<T> private constructor(
    val status: Status,
    var data: T?,
    var message: String? = null,
    var throwable: Throwable? = null,
    var errorCode: Int? = null
) {
    override fun toString(): String {
        return "Resource(status=$status, message=$message, throwable=$throwable, errorCode=$errorCode, data=$data)"
    }

    companion object {
        fun <T> success(data: T?): Resource<T> = Resource(Status.SUCCESS, data)

        fun <T> error(
            msg: String,
            error: Throwable? = null,
            data: T? = null,
            errorCode: Int? = null
        ): Resource<T> =
            Resource(Status.ERROR, data, msg, error, errorCode)

        fun <T> loading(data: T?): Resource<T> = Resource(Status.LOADING, data)
    }
}
