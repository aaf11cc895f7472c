/*
 * Intercepts OkHttp requests for player endpoints, adding an authtoken header from tokenJwt when
 * the request lacks one, and passes every request on.
 */
package io.galnovio.dataprovider.security

import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import java.io.IOException
import okhttp3.Interceptor
import okhttp3.Response

class SecurityPlayerInterceptor @JvmOverloads constructor(config: IConfig? = null) : Interceptor {


    companion object {
        private val LOG_TAG = SecurityPlayerInterceptor::class.java.simpleName
    }

    private var tokenJwt: String? = null

    init {
        updateConfig(config)
    }

    /**
     * A null config is ignored.
     */
    fun updateConfig(config: IConfig?) {
        if (config != null) {
            Log.e(false, LOG_TAG, "recup token Player")
            config.tokenViewerJwt
        }
    }

    @Throws(IOException::class)
    override fun intercept(chain: Interceptor.Chain): Response {
        val headerJwt = chain.request().headers.get("authtoken")
        val builder = chain.request().newBuilder()
        // An authtoken set by the caller, as the Retrofit methods with a header parameter do, is
        // kept as is. Without one, a header is added only when tokenJwt is non-null.
        if (headerJwt == null) {
            if (tokenJwt != null) {
                Log.e(false, LOG_TAG, "Ajout token Player JWT")
                builder.addHeader("authtoken", tokenJwt!!)
            }
        } else {
            Log.e(false, LOG_TAG, "Token Player JWT déjà mis en place")
        }
        val newRequest = builder.build()
        return chain.proceed(newRequest)
    }

}
