/*
 * Declares the Retrofit endpoints for authentication, resources, types, reachabilities and search,
 * and builds a client whose OkHttp interceptor renews the access token when a call answers 401.
 * Callers obtain tokens through auth with a Basic header from basicAuth, then pass bearerAuth
 * values to the other calls. On a 401 the interceptor reads the stored auth from IResourcesLocal
 * and posts it to refreshToken through the same Retrofit instance. It then saves the new auth back
 * and replays the failed request with the new Bearer header. Calls return Retrofit Response
 * objects, so HTTP errors arrive as status codes with a null body rather than as exceptions.
 */
package io.galnovio.ds.resources.ws

import android.content.Context
import android.util.Base64

import io.galnovio.ds.resources.IResourcesLocal
import io.galnovio.ds.resources.ws.request.AuthRefreshRequest
import io.galnovio.ds.resources.ws.request.FindResourceRequest
import io.galnovio.ds.resources.ws.request.SearchRequest
import io.galnovio.ds.resources.ws.response.AuthResponse
import io.galnovio.ds.resources.ws.response.ReachabilityResponse
import io.galnovio.ds.resources.ws.response.ResourcesResponse
import io.galnovio.ds.resources.ws.response.TypeResponse

import kotlinx.coroutines.runBlocking

import okhttp3.Interceptor
import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.Path
import retrofit2.http.Query

internal interface ResourcesRetrofitWS {

    // AUTH ----------------------------------------------------------------------------------------

    @GET("/api/auth")
    @Headers("grant-type: api_key")
    suspend fun auth(
        @Header("Authorization") authKey: String,
        @Header("locale") locale: String?,
        @Header("spaceId") spaceId: String?
    ): Response<AuthResponse>

    /**
     * Carries no Authorization header; the old token and the refresh token travel in the body, and
     * the interceptor exempts this path from its own 401 handling.
     */
    @POST("/api/auth/refresh")
    suspend fun refreshToken(
        @Body refreshToken: AuthRefreshRequest
    ): Response<AuthResponse>

    // RESOURCES -----------------------------------------------------------------------------------

    @GET("/api/resources")
    suspend fun getResources(
        @Header("Authorization") bearer: String,
        @Header("locale") locale: String?,
        @Query("spaceId") spaceId: String?,
        @Query("returnedFields") returnedFields: List<String>,
        @Query("withChild") withChild: Boolean,
        @Query("withType") withType: Boolean,
        @Query("deep") deep: Int
    ): Response<List<ResourcesResponse>>

    @POST("/api/resources/find")
    suspend fun findResources(
        @Header("Authorization") bearer: String,
        @Header("locale") locale: String?,
        @Header("spaceId") spaceId: String?,
        @Body find: FindResourceRequest
    ): Response<List<ResourcesResponse>>

    /**
     * returnedFields is sent as one repeated query parameter per list entry, and resourceId fills
     * the path segment.
     */
    @GET("/api/resources/{resourceId}")
    suspend fun getResource(
        @Header("Authorization") bearer: String,
        @Header("locale") locale: String?,
        @Path("resourceId") resourceId: String,
        @Query("returnedFields") returnedFields: List<String>,
        @Query("withChild") withChild: Boolean,
        @Query("withType") withType: Boolean,
        @Query("deep") deep: Int
    ): Response<ResourcesResponse>

    @GET("/api/types")
    suspend fun getTypes(
        @Header("Authorization") bearer: String,
        @Header("locale") locale: String?,
        @Query("stringify") stringify: Int
    ): Response<List<TypeResponse>>

    // REACHABILITY --------------------------------------------------------------------------------

    @GET("/api/reachabilities")
    suspend fun getReachabilities(
        @Header("Authorization") bearer: String,
        @Header("locale") locale: String?,
        @Header("stringify") stringify: Boolean,
        @Header("tag") tag: String?,
        @Query("spaceId") spaceId: String?,
    ): Response<List<ReachabilityResponse>>

    @POST("/api/reachabilities/{reachabilitiesId}/search")
    suspend fun search(
        @Header("Authorization") bearer: String,
        @Header("locale") locale: String?,
        @Header("spaceId") spaceId: String?,
        @Path("reachabilitiesId") reachabilitiesId: String?,
        @Body search: SearchRequest
    ): Response<List<ResourcesResponse>>

    // STATIC --------------------------------------------------------------------------------------

    companion object {

        /**
         * Helper method to set Header parameter with basic auth.
         */
        fun basicAuth(apiKey: String, secretKey: String): String {
            // NO_WRAP keeps Base64 from inserting line breaks, which would split the header value;
            // for apiKey "a" and secretKey "b" the result is "Basic YTpi".
            return "Basic " + Base64.encodeToString(
                "$apiKey:$secretKey".toByteArray(),
                Base64.NO_WRAP
            )
        }

        /**
         * Helper method to set Header parameter with bearer auth.
         */
        fun bearerAuth(accessToken: String): String {
            return "Bearer $accessToken"
        }

        fun create(context: Context, url: String, local: IResourcesLocal): ResourcesRetrofitWS {

            // Retrofit rejects a base URL without a trailing slash, so one is appended; because
            // the endpoint paths start with a slash, they resolve from the host root rather than
            // below any path given in url.
            var finalUrl = url

            if (!url.endsWith("/")) {
                finalUrl += "/"
            }

            // Declared before the client so the interceptor lambda can capture it; it is assigned
            // at the end of create, and the interceptor only reads it while a request runs, after
            // that assignment.
            var ws: ResourcesRetrofitWS? = null

            // Retrofit settings
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(finalUrl)

            // OkHttp settings
            val okHttpClient = OkHttpClient.Builder()
                .addInterceptor(Interceptor { chain ->

                    val request = chain.request()
                    // Every request first goes out unchanged; only a 401 from a path other than
                    // the refresh endpoint enters the renewal below, so a failing refresh does not
                    // trigger another refresh.
                    var response = chain.proceed(request)
                    val responseCode = response.code

                    // Do not reset header if not 401, nor when the refresh call itself answers 401
                    if (responseCode != 401 || request.url.encodedPath.endsWith("api/auth/refresh")) {
                        // Interceptor required to return response
                        return@Interceptor response
                    }

                    // Synchronous need to refresh token
                    runBlocking {

                        // Access to local saved auth
                        val getAuth = local.getDirectAuth() ?: return@runBlocking

                        // Do refresh http request
                        response.close()
                        // runBlocking lets this synchronous interceptor call the suspend
                        // refreshToken; with no stored auth the block exits early and the original
                        // 401 response is returned as it is.
                        val refreshTokenRequest =
                            AuthRefreshRequest()
                                .apply {
                                    token = getAuth.token
                                    refreshToken = getAuth.refreshToken
                                }

                        // Execute request
                        val refresh = ws?.refreshToken(refreshTokenRequest)?.body()

                        // The retry copies the original request; when the refresh gives no body,
                        // for example because it answered with an error status, the copy keeps its
                        // old Authorization header.
                        val requestBuilder = request.newBuilder()
                        if (refresh != null) {
                            val newToken = refresh.token

                            // Use this refresh token in the next request and in the future
                            local.saveDirectAuth(refresh)

                            // header replaces the old Authorization value instead of adding a
                            // second one.
                            requestBuilder.header("Authorization", bearerAuth(newToken!!))
                        }
                        val newRequest = requestBuilder.build()

                        // Re-Retry same request
                        response = chain.proceed(newRequest)
                    }
                    // Returns either the untouched response or the response of the single retry; a
                    // retry that answers 401 again is not refreshed a second time.
                    return@Interceptor response
                })
            // The client carrying the interceptor has to be set before build, because the built
            // Retrofit keeps the client it was given.
            retrofit.client(okHttpClient.build())

            ws = retrofit.build().create(ResourcesRetrofitWS::class.java)

            return ws
        }
    }
}
