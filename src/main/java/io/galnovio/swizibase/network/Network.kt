/*
 * Logs a failed Retrofit call's status code, message and request URL; the URL prints as null
 * without a response.
 */
package io.galnovio.swizibase.network

import io.galnovio.utils.Log
import retrofit2.HttpException

/**
 * Common handling of failed HTTP calls.
 */
object Network {
    private val LOG_TAG = Network::class.java.simpleName

    fun defaultError(exception: HttpException) {
        Log.e(LOG_TAG, "HTTP ${exception.code()} ${exception.message()} on ${exception.response()?.raw()?.request?.url}")
    }
}
