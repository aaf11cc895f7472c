/*
 * Declares the Retrofit endpoints that list a player's apps, fetch an app package and read or set
 * favorites, and create builds clients for them. Each call passes the viewer token as an explicit
 * authtoken header, and the companion's single SecurityPlayerInterceptor, shared by every client,
 * leaves such headers untouched. The favorite paths have no leading slash, so they resolve against
 * the base URL's own path, while the others resolve from the host root.
 */
package io.galnovio.dataprovider.player.core.ws

import android.content.Context
import io.galnovio.dataprovider.player.core.ws.request.PlayerAppPackageRequest
import io.galnovio.dataprovider.player.core.ws.request.PlayerAppRequest
import io.galnovio.dataprovider.player.core.ws.request.PlayerFavoriteAppRequest
import io.galnovio.dataprovider.player.core.ws.request.PlayerSetFavoriteAppRequest
import io.galnovio.dataprovider.security.SecurityPlayerInterceptor
import io.galnovio.domain.player.PlayerApplicationPreview
import io.galnovio.utils.config.IConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.POST

/**
 * API communication setup via Retrofit.
 */
interface PlayerRetrofitWS {

    /**
     * List all app for player
     * @return an array of app previews
     */
    @POST("/viewer/list")
    suspend fun viewerListApp(@Header("authtoken") tokenViewer: String,
            @Body request: PlayerAppRequest
    ): Array<PlayerApplicationPreview>

    /**
     * The package comes back as a raw ResponseBody, and a non-2xx status is thrown as an
     * HttpException.
     */
    @POST("/viewer/package")
    suspend fun viewerGetPackage(@Header("authtoken") tokenViewer: String,
            @Body appPackageRequest: PlayerAppPackageRequest
    ): ResponseBody

    /**
     * List favorite apps for player
     * @return an array of app previews
     */
    @POST("viewer/favorite/list")
    suspend fun viewerListFavoriteApp(@Header("authtoken") tokenViewer: String,
            @Body request: PlayerFavoriteAppRequest
    ): Array<PlayerApplicationPreview>


    /**
     * Set fav app for player
     */
    @POST("viewer/favorite/set")
    suspend fun viewerSetFavoriteApp(@Header("authtoken") tokenViewer: String,
            @Body request: PlayerSetFavoriteAppRequest
    ): ResponseBody



    /**
     * Factory creating the instance from the configuration
     */
    companion object {

        /**
         * Assigning it, as create does, pushes the new config to the interceptor used by every
         * client already built.
         */
        var config: IConfig? = null
            set(value) {
                field = value
                securityInterceptor.updateConfig(value)
            }

        /**
         * Created when the companion initializes, while config is still null.
         */
        private val securityInterceptor: SecurityPlayerInterceptor = SecurityPlayerInterceptor(config)

        fun create(context: Context, config: IConfig): PlayerRetrofitWS {
            this.config = config

            //interceptor qui va rajouter le header
            return Retrofit.Builder()
                    .addConverterFactory(GsonConverterFactory.create())
                    .baseUrl(config.urlBO)
                    .client(OkHttpClient.Builder().addInterceptor(securityInterceptor).build())
                    .build()
                    .create(PlayerRetrofitWS::class.java)
        }
    }

}
