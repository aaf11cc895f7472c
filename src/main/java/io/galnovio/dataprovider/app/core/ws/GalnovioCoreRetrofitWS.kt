/*
 * Describes the back-office HTTP endpoints as a Retrofit service and builds its client. All calls
 * but downloadUrl are POSTs whose bodies are serialized, and whose replies are parsed, by the
 * shared GsonHelper instance; downloadUrl is a GET whose absolute URL replaces the base URL. The
 * companion object holds the current config and pushes each change into one SecurityInterceptor,
 * which create adds, together with the SpeedEventListener, to every OkHttpClient it builds. create
 * stores the config before building the client, whose base URL comes from config.urlBO.
 */
package io.galnovio.dataprovider.app.core.ws

import android.content.Context
import io.galnovio.dataprovider.app.core.ws.request.CGURequest
import io.galnovio.dataprovider.app.core.ws.request.ContentRequest
import io.galnovio.dataprovider.app.core.ws.request.PushListRequest
import io.galnovio.dataprovider.app.core.ws.request.UpdateUserSettingsRequest
import io.galnovio.dataprovider.common.request.AskSharePositionRequest
import io.galnovio.dataprovider.common.request.GeolocUserRequest
import io.galnovio.dataprovider.common.request.GetProfilesRequest
import io.galnovio.dataprovider.common.request.PushRegistrationRequest
import io.galnovio.dataprovider.common.request.SearchUsersRequest
import io.galnovio.dataprovider.common.request.GalnovioBaseRequest
import io.galnovio.dataprovider.common.request.UpdateSharePositionRequest
import io.galnovio.dataprovider.common.request.UserInterestRequest
import io.galnovio.dataprovider.common.response.AskSharePositionResponse
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.dataprovider.security.SecurityInterceptor
import io.galnovio.dataprovider.security.SpeedEventListener
import io.galnovio.dataprovider.utils.GsonHelper
import io.galnovio.domain.WSUser
import io.galnovio.domain.app.content.ProfilPictureDate
import io.galnovio.domain.app.content.UserInterest
import io.galnovio.domain.app.content.annuaire.SearchFullResponse
import io.galnovio.domain.app.content.annuaire.SearchResponse
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.domain.app.structure.MappingStyle
import io.galnovio.domain.user.MeetMeSharePosition
import io.galnovio.domain.user.UserBadges
import io.galnovio.utils.config.IConfig
import okhttp3.OkHttpClient
import okhttp3.ResponseBody
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Url
import java.util.concurrent.TimeUnit

/**
 * Interface for WS
 */
interface GalnovioCoreRetrofitWS {
    /**
     * Returns the raw ResponseBody; as with any OkHttp body, the caller reads and closes it.
     */
    @POST("/push/registration")
    suspend fun pushRegister(
        @Body request: PushRegistrationRequest
    ): ResponseBody

    /**
     * The viewer token travels in the "authtoken" header in addition to the body, and the request
     * still passes through the shared interceptor.
     */
    @POST("/push/viewerRegistration")
    suspend fun viewerPushRegistration(@Header("authtoken") tokenViewer: String, @Body request: PushRegistrationRequest):
            ResponseBody

    @POST("/push/list")
    suspend fun pushList(
        @Body request: PushListRequest
    ): List<GalnovioPush>

    @POST("/push/unregistration")
    suspend fun pushUnregister(
        @Body request: GalnovioBaseRequest
    ): ResponseBody

    @POST("/userws/geoloc")
    suspend fun userGeoloc(
        /**
         * object localisation
         */
        @Body request: GeolocUserRequest
    ): ResponseBody

    @POST("/userws/settings")
    suspend fun userSettings(
            @Body request: UpdateUserSettingsRequest
    ): ResponseBody

    @POST("/app/data")
    suspend fun listData(
            @Body user: ContentRequest
    ): ApplicationDetail

    @POST("/app/cgu")
    suspend fun retrieveCGU(
            @Body user: CGURequest
    ): ResponseBody

    @POST("/app/privacyPolicy")
    suspend fun retrievePrivacyPolicy(
            @Body user: CGURequest
    ): ResponseBody

    @GET
    suspend fun downloadUrl(
            @Url url: String,
            @Header("cookie") cookie: String?
    ): ResponseBody

    @POST("/userws/getProfiles")
    suspend fun getProfiles(
            @Body request: GetProfilesRequest
    ): List<WSUser>

    @POST("/userws/checkProfilPictures")
    suspend fun checkProfilPicture(
            @Body request: GetProfilesRequest
    ): List<ProfilPictureDate>

    /**
     * searchInGroupsFull and searchInGroups post to the same path and differ only in the type Gson
     * parses the reply into.
     */
    @POST("/userws/searchInGroups")
    suspend fun searchInGroupsFull(
            @Body request: SearchUsersRequest
    ): SearchFullResponse

    @POST("/userws/searchInGroups")
    suspend fun searchInGroups(
            @Body request: SearchUsersRequest
    ): SearchResponse

    @POST("/userws/badges")
    suspend fun getBadges(
            @Body request: GalnovioBaseRequest
    ): UserBadges

    @POST("/userws/getListSharePosition")
    suspend fun getListSharePosition(
            @Body request: GalnovioBaseRequest
    ): MeetMeSharePosition

    /**
     * The reply is a JSON object whose keys become the map's String keys.
     */
    @POST("/style/colorMapping")
    suspend fun getMapping(
            @Body request: GalnovioBaseRequest
    ): Map<String, MappingStyle>

    @POST("/userws/askSharePosition")
    suspend fun askSharePosition(
            /**
             * ask share request
             */
            @Body request: AskSharePositionRequest
    ): AskSharePositionResponse

    @POST("/userws/updateSharePosition")
    suspend fun updateSharePosition(
            @Body request: UpdateSharePositionRequest
    ): ResponseBody

    @POST("/group/subscription/set")
    suspend fun setSubscriptionList(
            @Body request: UserInterestRequest
    ): ResponseBody

    @POST("/group/subscription/list")
    suspend fun getSubscriptionList(
            @Body request: GalnovioBaseRequest
    ): List<UserInterest>

    /**
     * Holds state shared by every service instance: the config, the interceptor and the event
     * listener.
     */
    companion object {


        /**
         * build config for the ws
         */
        var config: IConfig? = null
            get() = field
            set(value) {
                // Every assignment, null included, is forwarded to the shared interceptor, so
                // setting config is how requests pick up a new configuration.
                field = value
                securityInterceptor.updateConfig(value)
            }

        // Built once during companion initialization, when config is still null, so the
        // interceptor receives a real config only through the setter.
        private val securityInterceptor = SecurityInterceptor(config)

        /**
         * Event listener for get information on download
         */
        private val speedListener = SpeedEventListener


        /**
         * Create the service for this business
         * @param config config for the service
         */
        fun create(context: Context, config: IConfig): GalnovioCoreRetrofitWS {
            // Assigning through the companion runs the setter before the client is built; a second
            // create replaces the config on the same interceptor that earlier clients also hold.
            GalnovioCoreRetrofitWS.config = config
            val builder = Retrofit.Builder()

            builder.addConverterFactory(GsonConverterFactory.create(GsonHelper.gson))
            // Retrofit rejects a base URL whose path does not end in '/', and because every
            // endpoint path here begins with '/', it resolves against the host root, dropping any
            // path in urlBO.
            builder.baseUrl(config.urlBO)
            val client = OkHttpClient.Builder()
            // The same interceptor instance goes into every client that create builds.
            client.addInterceptor(securityInterceptor)
            client.eventListener(speedListener)
            // callTimeout bounds the whole call while the other three bound each phase; for
            // example, a download that connects after 1 minute and reads slowly for 2.5 more fails
            // at the 3-minute total even though no single read stalls.
            client.callTimeout(3, TimeUnit.MINUTES)
            client.connectTimeout(3, TimeUnit.MINUTES)
            client.readTimeout(3, TimeUnit.MINUTES)
            client.writeTimeout(3, TimeUnit.MINUTES)
            builder.client(client.build())
            // The generated proxy implements the interface; a suspend method returning a body
            // throws HttpException when the response is not 2xx.
            return builder.build().create(GalnovioCoreRetrofitWS::class.java)
        }

    }

}
