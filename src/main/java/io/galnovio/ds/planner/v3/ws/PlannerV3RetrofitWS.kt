/*
 * Declares the Retrofit HTTP contract for a planner service's auth, calendar, slot, availability,
 * schedule and slot-search endpoints, plus a factory that builds the implementation. Most calendar
 * and slot calls send Authorization, apikey and secretkey headers with optional x-auth-ws-token
 * and locale headers, and return the raw Retrofit Response around a BaseResponse envelope, so
 * callers inspect the status themselves. The factory's OkHttp interceptor watches for 401 replies.
 * On one, it reads the stored auth from IPlannerLocal, calls refreshToken on the same service
 * instance, saves the new auth and retries once with a Bearer header. The service variable is
 * assigned when create returns, so refreshes work for calls made through the returned instance.
 */
package io.galnovio.ds.planner.v3.ws

import android.content.Context
import android.util.Base64

import com.google.gson.GsonBuilder

import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.IPlannerLocal
import io.galnovio.ds.planner.v3.ws.request.AuthRefreshRequest
import io.galnovio.ds.planner.v3.ws.request.CreateSlot
import io.galnovio.ds.planner.v3.ws.request.CreateUpdateCalendarRequest
import io.galnovio.ds.planner.v3.ws.request.CurrentAvailability
import io.galnovio.ds.planner.v3.ws.request.FilterSlotRequest
import io.galnovio.ds.planner.v3.ws.request.FindCalendarRequest
import io.galnovio.ds.planner.v3.ws.request.ScheduleRequest
import io.galnovio.ds.planner.v3.ws.request.UpdateSlot
import io.galnovio.ds.planner.v3.ws.response.AuthResponse
import io.galnovio.ds.planner.v3.ws.response.AvailabilityResponse
import io.galnovio.ds.planner.v3.ws.response.BaseResponse
import io.galnovio.ds.planner.v3.ws.response.FilterSlotResponse
import io.galnovio.ds.planner.v3.ws.response.RemoveResponse
import io.galnovio.ds.planner.v3.ws.response.ScheduleResponse

import java.util.concurrent.TimeUnit

import kotlinx.coroutines.runBlocking

import okhttp3.OkHttpClient

import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.DELETE
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.Headers
import retrofit2.http.POST
import retrofit2.http.PUT
import retrofit2.http.Path

/**
 * Every method is a suspend function returning Response, so HTTP error statuses come back as
 * values rather than exceptions; transport failures and invalid arguments still throw.
 */
interface PlannerV3RetrofitWS {

    /**
     * Sends a fixed grant-type header alongside the caller's Authorization value, which basicAuth
     * can build from a key pair. Retrofit leaves out any header whose value is null, so locale and
     * spaceId are optional here.
     */
    @GET("/api/auth")
    @Headers("grant-type: api_key")
    suspend fun auth(@Header("Authorization") authKey: String, @Header("locale") locale: String?,
                     @Header("application-token") token: String, @Header("spaceId") spaceId: String?)
            : Response<BaseResponse<AuthResponse>>

    /**
     * The refresh call is made through the same client, so a 401 from this endpoint also enters
     * the interceptor, which passes it back without a nested refresh attempt.
     */
    @POST("/api/auth/refresh")
    suspend fun refreshToken(@Body refreshToken: AuthRefreshRequest)
            : Response<BaseResponse<AuthResponse>>

    @GET("/api/calendars/{calendarId}")
    suspend fun getCalendar(@Header("Authorization") bearer: String?,
                            @Header("locale") locale: String?,
                            @Header("apikey") apikey: String,
                            @Header("secretkey") secretkey: String,
                            @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                            @Path("calendarId") calendarId: String?)
            : Response<BaseResponse<Calendar>>

    /**
     * Uses the same headers as getCalendar but puts locale last; because the defaulted
     * xAuthWsToken sits before the required locale, Kotlin callers must name locale to skip the
     * token.
     */
    @GET("/api/calendars")
    suspend fun getCalendars(@Header("Authorization") bearer: String?,
                             @Header("apikey") apikey: String,
                             @Header("secretkey") secretkey: String,
                             @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                             @Header("locale") locale: String?)
            : Response<BaseResponse<List<Calendar>>>

    /**
     * Finding is a POST because the FindCalendarRequest criteria travel as a JSON body, serialized
     * with the date-formatted Gson built in create.
     */
    @POST("/api/calendars/find")
    suspend fun getCalendarsForResource(@Header("Authorization") bearer: String?,
                                        @Header("apikey") apikey: String,
                                        @Header("secretkey") secretkey: String,
                                        @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                                        @Header("locale") locale: String?,
                                        @Body request: FindCalendarRequest)
            : Response<BaseResponse<List<Calendar>>>

    /**
     * Unlike the read calls, creation sends no locale header.
     */
    @POST("/api/calendars")
    suspend fun createCalendar(@Header("Authorization") bearer: String?,
                               @Header("apikey") apikey: String,
                               @Header("secretkey") secretkey: String,
                               @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                               @Body calendar: CreateUpdateCalendarRequest)
            : Response<BaseResponse<Calendar>>

    /**
     * Update reuses the create body type, with the target calendar taken from the path.
     */
    @PUT("/api/calendars/{calendarId}")
    suspend fun updateCalendar(@Header("Authorization") bearer: String?,
                               @Header("apikey") apikey: String,
                               @Header("secretkey") secretkey: String,
                               @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                               @Path("calendarId") calendarId: String?,
                               @Body calendar: CreateUpdateCalendarRequest)
            : Response<BaseResponse<Calendar>>

    /**
     * Deletion answers with a RemoveResponse inside the envelope rather than the removed calendar.
     */
    @DELETE("/api/calendars/{calendarId}")
    suspend fun deleteCalendar(@Header("Authorization") bearer: String?,
                               @Header("apikey") apikey: String,
                               @Header("secretkey") secretkey: String,
                               @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                               @Path("calendarId") calendarId: String?)
            : Response<BaseResponse<RemoveResponse>>

    /**
     * Slots are added in bulk: the body is a JSON array of CreateSlot and the reply lists the
     * resulting Slot objects.
     */
    @POST("/api/calendars/{calendarId}/slots")
    suspend fun addSlot(@Header("Authorization") bearer: String?,
                        @Header("apikey") apikey: String,
                        @Header("secretkey") secretkey: String,
                        @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                        @Header("locale") locale: String?,
                        @Path("calendarId") calendarId: String?,
                        @Body slots: List<CreateSlot>)
            : Response<BaseResponse<List<Slot>>>

    /**
     * Returns all slots of one calendar in a single list; no paging parameters are sent.
     */
    @GET("/api/calendars/{calendarId}/slots")
    suspend fun getSlots(@Header("Authorization") bearer: String?,
                         @Header("apikey") apikey: String,
                         @Header("secretkey") secretkey: String,
                         @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                         @Header("locale") locale: String?,
                         @Path("calendarId") calendarId: String?)
            : Response<BaseResponse<List<Slot>>>

    @GET("/api/calendars/{calendarId}/slots/{slotId}")
    suspend fun getSlot(@Header("Authorization") bearer: String?,
                        @Header("apikey") apikey: String,
                        @Header("secretkey") secretkey: String,
                        @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                        @Path("calendarId") calendarId: String?,
                        @Header("locale") locale: String?,
                        @Path("slotId") slotId: String?)
            : Response<BaseResponse<Slot>>

    /**
     * Replaces one slot addressed by both its calendar id and slot id with an UpdateSlot body.
     */
    @PUT("/api/calendars/{calendarId}/slots/{slotId}")
    suspend fun updateSlot(@Header("Authorization") bearer: String?,
                           @Header("apikey") apikey: String,
                           @Header("secretkey") secretkey: String,
                           @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                           @Path("calendarId") calendarId: String?,
                           @Path("slotId") slotId: String?,
                           @Body slot: UpdateSlot)
            : Response<BaseResponse<Slot>>

    @DELETE("/api/calendars/{calendarId}/slots/{slotId}")
    suspend fun deleteSlot(@Header("Authorization") bearer: String?,
                           @Header("apikey") apikey: String,
                           @Header("secretkey") secretkey: String,
                           @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                           @Path("calendarId") calendarId: String?,
                           @Path("slotId") slotId: String?)
            : Response<BaseResponse<RemoveResponse>>

    /**
     * Availability and schedule queries are POSTs to fixed paths that carry all their criteria in
     * the body.
     */
    @POST("/api/calendars/availability")
    suspend fun getCurrentAvailability(@Header("Authorization") bearer: String?,
                                       @Header("apikey") apikey: String,
                                       @Header("secretkey") secretkey: String,
                                       @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                                       @Body currentAvailability: CurrentAvailability)
            : Response<BaseResponse<AvailabilityResponse>>

    @POST("/api/calendars/schedule")
    suspend fun getSchedule(@Header("Authorization") bearer: String?,
                            @Header("apikey") apikey: String,
                            @Header("secretkey") secretkey: String,
                            @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                            @Body schedule: ScheduleRequest)
            : Response<BaseResponse<List<ScheduleResponse>>>


    @POST("/api/calendars/slots/search")
    suspend fun filterSlot(@Header("Authorization") bearer: String?,
                           @Header("apikey") apikey: String,
                           @Header("secretkey") secretkey: String,
                           @Header("x-auth-ws-token") xAuthWsToken: String? = null,
                           @Header("locale") locale: String?,
                           @Body filterSlotRequest: FilterSlotRequest?)
            : Response<BaseResponse<List<FilterSlotResponse>>>

    companion object {
        // Joins the keys with a colon and Base64-encodes the UTF-8 bytes; NO_WRAP keeps the result
        // on one line, as a header value needs. Example: apiKey "k" and secretKey "s" give "k:s"
        // and the value "Basic azpz".
        fun basicAuth(apiKey: String, secretKey: String) = "Basic ${Base64.encodeToString("$apiKey:$secretKey".toByteArray(), Base64.NO_WRAP)}"

        // This is the form the interceptor writes into Authorization after a successful refresh.
        fun bearerAuth(accessToken: String) = "Bearer $accessToken"

        fun create(context: Context, url: String, local: IPlannerLocal): PlannerV3RetrofitWS {
            // Holds the built service so the interceptor, which is created first, can call
            // refreshToken; it stays null until the final apply assigns it.
            var ws: PlannerV3RetrofitWS? = null
            // Retrofit requires a base URL ending in "/", so one is appended when missing. Because
            // every endpoint path starts with "/", the paths resolve from the host root and
            // replace any path in the base URL.
            val baseUrl = if (url.endsWith("/")) url else "$url/"
            return Retrofit.Builder().apply {
                // Gson reads and writes Date fields with milliseconds and a numeric zone offset
                // such as +0100.
                addConverterFactory(GsonConverterFactory.create(GsonBuilder().setDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSSZ").create()))
                baseUrl(baseUrl)
                client(OkHttpClient.Builder().run {
                    // Read and write timeouts are 30 seconds each; the connect timeout keeps the
                    // OkHttp default.
                    readTimeout(30, TimeUnit.SECONDS)
                    writeTimeout(30, TimeUnit.SECONDS)
                    // As an application interceptor it may call proceed more than once, which the
                    // single retry relies on.
                    addInterceptor {
                        var request = it.request()
                        var response = it.proceed(request)
                        // On 401, refresh the stored auth and retry the request
                        if (response.code == 401 && !request.url.encodedPath.endsWith("/api/auth/refresh")) runBlocking {
                            // runBlocking blocks the OkHttp calling thread while the suspend
                            // refresh runs. When no stored auth exists, the 401 response is
                            // returned unchanged.
                            val auth = local.getDirectAuth()
                            if (auth != null) {
                                // The first response is closed before proceeding again so its body
                                // and connection are released.
                                response.close()
                                // This call goes through the full service and so through this
                                // interceptor too. If ws is null or the refresh yields no body,
                                // nothing is saved and the request is retried with its old
                                // headers.
                                ws?.refreshToken(AuthRefreshRequest().apply {
                                    token = auth.token
                                    refreshToken = auth.refreshToken
                                })?.body()?.let {
                                    // The token is read before saving; a refreshed auth without a
                                    // token throws NullPointerException at the !! below.
                                    val token = it.data.token
                                    // Persists the new pair so the next 401 refresh reads it
                                    // through getDirectAuth.
                                    local.saveDirectAuth(it.data)
                                    // Only Authorization is replaced; apikey, secretkey and any
                                    // other headers stay as the caller sent them.
                                    request = request.newBuilder()
                                            .header("Authorization", bearerAuth(token!!))
                                            .build()
                                }
                                // Here "it" is the interceptor chain again, outside the let. The
                                // request is retried exactly once, and whatever that returns,
                                // including another 401, goes back to the caller.
                                response = it.proceed(request)
                            }
                        }
                        // This is either the untouched first response or the result of the retry.
                        response
                    }
                    build()
                })
            }.build().create(PlannerV3RetrofitWS::class.java).apply { ws = this }
        }
    }
}
