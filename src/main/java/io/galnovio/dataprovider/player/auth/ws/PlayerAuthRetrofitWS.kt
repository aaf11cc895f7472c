/*
 * Declares the Retrofit endpoints for player sign-in, push registration, logout and password
 * changes, and builds clients for them through the companion's create. Every client shares the one
 * SecurityPlayerInterceptor held in the companion, so assigning config, which create does first,
 * updates the interceptor behind all clients already built.
 */
package io.galnovio.dataprovider.player.auth.ws

import android.content.Context
import io.galnovio.dataprovider.common.request.AuthenticatedRequest
import io.galnovio.dataprovider.common.request.LogoutRequest
import io.galnovio.dataprovider.common.request.PushRegistrationRequest
import io.galnovio.dataprovider.player.auth.ws.request.PlayerChangePasswordRequest
import io.galnovio.dataprovider.player.auth.ws.request.PlayerForgotPasswordRequest
import io.galnovio.dataprovider.security.SecurityPlayerInterceptor
import io.galnovio.domain.player.PlayerAuthenticateResponse
import io.galnovio.utils.config.IConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * API communication setup via Retrofit.
 */
interface PlayerAuthRetrofitWS {

    /**
     * Authenticates a player
     */
    @POST("/viewer/authenticate")
    suspend fun viewerAuthentificate(
            @Body request: AuthenticatedRequest
    ):Response<PlayerAuthenticateResponse>

    /**
     * The token is passed as an explicit authtoken header, which the interceptor leaves unchanged.
     * Because this returns a ResponseBody, a non-2xx status is thrown as an HttpException instead
     * of being returned.
     */
    @POST("/push/viewerRegistration")
    suspend fun viewerPushRegistration(@Header("authtoken") tokenViewer: String,
            @Body request: PushRegistrationRequest
    ): ResponseBody

    @POST("/viewer/logout")
    suspend fun viewerLogout(@Header("authtoken") tokenViewer: String,
            @Body request: LogoutRequest
    ): ResponseBody

    /**
     * Response<Void> hands the status back to the caller instead of throwing, and no body is
     * converted.
     */
    @POST("/viewer/changePassword")
    suspend fun viewerChangePassword(@Body request: PlayerChangePasswordRequest):Response<Void>
    @POST("/viewer/forgotPassword")
    suspend fun viewerForgotPassword(@Body request: PlayerForgotPasswordRequest):Response<Void>

    /**
     * Factory creating the instance from the configuration
     */
    companion object {
        // The setter forwards each assignment to the shared interceptor, but the null initializer
        // does not run it.
        var config: IConfig? = null
            set(value) {
                field = value
                securityInterceptor.updateConfig(value)
            }
        // Built once, when the companion initializes, with config still null.
        private val securityInterceptor: SecurityPlayerInterceptor= SecurityPlayerInterceptor(config)

        fun create(context: Context, config: IConfig): PlayerAuthRetrofitWS {
            //interceptor qui va rajouter le header
            this.config = config
            // Retrofit rejects a base URL that does not end in a slash, and these paths start with
            // one, so they resolve from the host root.
            return Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(config.urlBO)
                    .client(
                            OkHttpClient.Builder().addInterceptor(securityInterceptor).build()
                    )
                    .build()
                    .create(PlayerAuthRetrofitWS::class.java)
        }
    }

}
