/*
 * Adds an authtoken header to outgoing OkHttp requests, using a token chosen from the config,
 * unless the request already carries one.
 */
package io.galnovio.dataprovider.security

import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class SecurityInterceptor @JvmOverloads constructor(config: IConfig? = null) : Interceptor {


    companion object {
        private val LOG_TAG = SecurityInterceptor::class.java.simpleName
    }

    private var tokenJwt: String? = null

    init {
        updateConfig(config)
    }

    fun updateConfig(config: IConfig?) {
        // A null config keeps whatever token was chosen before.
        if (config != null) {
            // The app token is used only when it is non-null and appId is positive. With appId 0,
            // the viewer token is used, even if it is null.
            this.tokenJwt = if (config.tokenJwt != null && config.appId > 0) {
                Log.e(false, LOG_TAG, "recup token app : " + config.appId)
                config.tokenJwt
            } else {
                Log.e(false, LOG_TAG, "recup token viewer")
                config.tokenViewerJwt
            }
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val headerJwt = chain.request().headers.get("authtoken")
        val builder = chain.request().newBuilder()
        // A header already set by the caller is never replaced or duplicated.
        if (headerJwt == null) {
            if (tokenJwt != null) {
                Log.e(false, LOG_TAG, "Ajout tokenJWT")
                builder.addHeader("authtoken", tokenJwt!!)
            }
        } else {
            Log.e(false, LOG_TAG, "TokenJWT déjà mis en place")
        }
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }

}
