/*
 * Creates Retrofit service implementations that share one OkHttpClient and a Gson converter. The
 * Retrofit.Builder is rebuilt only when the requested base URL differs from the last one used.
 */
package io.galnovio.questions.repository.ws

import okhttp3.OkHttpClient

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

object WSBuilder {
    private var apiBaseUrl: String = ""
    private val client: OkHttpClient = OkHttpClient.Builder()
            .build()
    private var builder: Retrofit.Builder = Retrofit.Builder()
            .addConverterFactory(GsonConverterFactory.create())
            .client(client)
    private fun changeApiBaseUrl(newApiBaseUrl: String) {
        apiBaseUrl = newApiBaseUrl
        builder = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(apiBaseUrl)
                .client(client)

    }

    /**
     * Every call builds a new Retrofit instance. For url calls A, A, B, the builder is replaced on
     * the first A and on B.
     */
    fun <T> buildService(url: String, service: Class<T>): T {
        if (apiBaseUrl != url)
            this.changeApiBaseUrl(url)
        return builder.build().create(service)

    }

}
