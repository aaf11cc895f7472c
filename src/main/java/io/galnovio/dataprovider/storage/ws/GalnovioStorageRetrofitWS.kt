/*
 * Declares a Retrofit endpoint that uploads a user photo as multipart data, and builds clients for
 * it. One SecurityInterceptor lives in the companion and is shared by every client that create
 * returns. Create first pushes its config into that interceptor, then wraps it in a fresh OkHttp
 * client and Retrofit instance.
 */
package io.galnovio.dataprovider.storage.ws

import android.content.Context
import io.galnovio.dataprovider.security.SecurityInterceptor
import io.galnovio.dataprovider.utils.GsonHelper
import io.galnovio.utils.config.IConfig
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface GalnovioStorageRetrofitWS {

    @Multipart
    @POST("/userws/update/photo")
    suspend fun uploadPicture(@Header("cookie") cookie: String, @Part file: MultipartBody.Part): ResponseBody

    companion object {
        var config:  IConfig? = null
            // only forwards the new config to the interceptor
            set(value) {
                securityInterceptor.updateConfig(value)
            }

        private val securityInterceptor = SecurityInterceptor(config)

        fun create(context: Context, config: IConfig): GalnovioStorageRetrofitWS {
            this.config = config
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
                .baseUrl(config.urlStorage)
                .client(
                    OkHttpClient.Builder()
                        .addInterceptor(securityInterceptor)
                        .build()
                )
                .build()

            return retrofit.create(GalnovioStorageRetrofitWS::class.java)
        }
    }
}
