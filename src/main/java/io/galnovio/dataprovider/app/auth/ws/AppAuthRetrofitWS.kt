/*
 * Maps the user web-service endpoints to Retrofit suspend calls and builds the client that carries
 * them. The companion keeps one shared config and one SecurityInterceptor for the whole process.
 * create stores the config, hands it to that interceptor, and builds Retrofit with Gson
 * conversion, the config's urlBO as base URL, and an OkHttp client with the interceptor and
 * SpeedEventListener. Every endpoint is a POST with a JSON body, and all but userLogout return a
 * Retrofit Response, so callers inspect the status themselves.
 */
package io.galnovio.dataprovider.app.auth.ws

import android.content.Context
import io.galnovio.dataprovider.app.core.ws.request.ContentRequest
import io.galnovio.dataprovider.common.request.AuthEnrollRequest
import io.galnovio.dataprovider.common.request.AuthenticatedRequest
import io.galnovio.dataprovider.common.request.ChangePasswordRequest
import io.galnovio.dataprovider.common.request.ExternalSubscriptionRequest
import io.galnovio.dataprovider.common.request.LogoutRequest
import io.galnovio.dataprovider.common.request.RefreshTokenRequest
import io.galnovio.dataprovider.common.request.GalnovioBaseRequest
import io.galnovio.dataprovider.common.request.UpdatePasswordRequest
import io.galnovio.dataprovider.common.request.UpdateUserRequest
import io.galnovio.dataprovider.common.response.AuthEnrollResponse
import io.galnovio.dataprovider.common.response.InitEnrollResponse
import io.galnovio.dataprovider.common.response.ProfileExistResponse
import io.galnovio.dataprovider.security.SecurityInterceptor
import io.galnovio.dataprovider.security.SpeedEventListener
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.utils.config.IConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

interface AppAuthRetrofitWS {
    companion object {

        /**
         * This is shared by every service instance built through create, and it stays null until
         * setConfig or create runs.
         */
        private var currentConfig: IConfig? = null
        /**
         * The interceptor is built once, when the companion initializes, while currentConfig is
         * still null. It learns the config only through updateConfig, so assigning currentConfig
         * without going through setConfig would leave the interceptor stale.
         */
        private val securityInterceptor = SecurityInterceptor(this.currentConfig)

        /**
         * Both the field and the interceptor are updated together to keep them in step. Passing
         * null clears both.
         */
        fun setConfig(config: IConfig?){
            currentConfig = config
            securityInterceptor.updateConfig(config)
        }

        /**
         * This returns the last value given to setConfig or create, or null if neither has run.
         */
        fun getConfig(): IConfig?{
            return  currentConfig
        }

        fun create(
            context: Context,
            config: IConfig
        ): AppAuthRetrofitWS {
            // All clients share the same interceptor, so each call to create also rebinds clients
            // created earlier to the new config.
            setConfig(config)
            val retrofit = Retrofit.Builder()
                .addConverterFactory(GsonConverterFactory.create())
                .baseUrl(config.urlBO)
                .client(OkHttpClient.Builder().addInterceptor(securityInterceptor)
                    .eventListener(SpeedEventListener)
                    .build())
                .build()

            // Retrofit returns a runtime proxy that turns each annotated method below into an HTTP
            // call.
            return retrofit.create(AppAuthRetrofitWS::class.java)
        }
    }

    // region Authentication

    @POST("/userws/refreshToken")
    suspend fun refreshToken(
        @Body request: RefreshTokenRequest
    ): Response<AppAuthenticateResponse>

    @POST("/userws/authenticate")
    suspend fun userAuthenticate(
        @Body request: AuthenticatedRequest
    ): Response<AppAuthenticateResponse>

    /**
     * Four methods post to this same enroll path with the same request type and differ only in the
     * response type Gson parses. The method the caller picks decides how the reply body is read.
     */
    @POST("/userws/authenticate/enroll")
    suspend fun validCodeEnrollUser(
        @Body request: AuthEnrollRequest
    ): Response<AuthEnrollResponse>

    @POST("/userws/authenticate/enroll")
    suspend fun createUserEnrolled(
        @Body request: AuthEnrollRequest
    ): Response<AppAuthenticateResponse>

    @POST("/userws/authenticate/enroll")
    suspend fun authEnrollUser(
        @Body request: AuthEnrollRequest
    ): Response<AppAuthenticateResponse>

    // endregion
    // region Contacts

    @POST("/userws/exists")
    suspend fun userExists(
        @Body request: GalnovioBaseRequest
    ): Response<ProfileExistResponse>

    // endregion
    // region Password

    @POST("/userws/changePassword")
    suspend fun changePassword(
        @Body request: ChangePasswordRequest
    ): Response<ResponseBody>

    /**
     * The body comes back as raw ResponseBody with no Gson mapping, so callers judge the outcome
     * from the wrapping Response.
     */
    @POST("/userws/forgotPassword")
    suspend fun forgotPassword(
        @Body request: ContentRequest
    ): Response<ResponseBody>

    @POST("/userws/updatePassword")
    suspend fun updatePassword(
        @Body request: UpdatePasswordRequest
    ): Response<ResponseBody>

    // endregion
    // region Profile

    @POST("/userws/details")
    suspend fun userUpdateInfo(
        @Body request: UpdateUserRequest
    ): Response<WSUser>

    @POST("/userws/subcription")
    suspend fun userSubscribe(
        @Body request: UpdateUserRequest
    ): Response<ResponseBody>

    @POST("/userws/externalSubscription")
    suspend fun userExternalSubcribe(
        @Body request: ExternalSubscriptionRequest
    ): Response<AppAuthenticateResponse>

    /**
     * The public token travels in the authtoken header alongside the JSON body.
     */
    @POST("/userws/authenticate/public")
    suspend fun publicAuthenticate(
        @Header("authtoken") tokenPublic: String,
        @Body userInfo: GalnovioBaseRequest
    ): Response<AppAuthenticateResponse>

    @POST("/userws/authenticate/enroll")
    suspend fun enrollUser(
        @Body request:  AuthEnrollRequest
    ): Response<InitEnrollResponse>


    /**
     * This returns the bare body rather than a Response, so for a suspend call Retrofit throws
     * HttpException on a non-2xx status instead of returning.
     */
    @POST("/userws/logout")
    suspend fun userLogout(
        @Header("authtoken") tokenViewer: String,
        @Body request: LogoutRequest
    ): ResponseBody

    // endregion




}
