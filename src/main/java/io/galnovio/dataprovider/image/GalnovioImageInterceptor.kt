/*
 * Network interceptor that logs its qualifier label on each request and then forwards the request
 * unchanged, rebuilt from a new builder.
 */
package io.galnovio.dataprovider.image

import io.galnovio.utils.Log
import okhttp3.Interceptor
import okhttp3.Response

open class GalnovioImageInterceptor(private var qualifier: String) : Interceptor {
    private val LOG_TAG = GalnovioImageInterceptor::class.java.simpleName

    override fun intercept(chain: Interceptor.Chain): Response {
        val builder = chain.request().newBuilder()

        Log.e(false, LOG_TAG, "coucou from $qualifier")

        return chain.proceed(builder.build())
    }
}
