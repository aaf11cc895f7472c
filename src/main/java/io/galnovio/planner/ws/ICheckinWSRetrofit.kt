/*
 * Declares the Retrofit endpoints of the checkin service that CheckinWS calls. Every call carries
 * the application token, client id and version id as headers. The three read calls add a spaceId
 * header, while setCheckin and forceCheckin are multipart posts with a checkinInfo part and an
 * optional signature part. Each path starts with a slash, so Retrofit resolves it from the host
 * root of the base URL.
 */
package io.galnovio.planner.ws

import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.CheckinStatus
import io.galnovio.planner.ws.request.RequestCheckin
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.planner.ws.response.EmptyResponse
import io.galnovio.planner.ws.response.SetCheckinResponse

import okhttp3.MultipartBody
import okhttp3.RequestBody

import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.Field
import retrofit2.http.FormUrlEncoded
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

internal interface ICheckinWSRetrofit {

    /**
     * The token is non-null here, unlike in the other endpoints.
     */
    @POST("/api/checkin/v1/getCheckins")
    fun getCheckins(@Header("x-application-token") token: String,
                    @Header("x-client-id") clientId: String?,
                    @Header("x-version-id") versionId: String,
                    @Header("spaceId") spaceId: Long?,
                    @Body user: RequestCheckin): Call<BaseResponse<Array<Checkin>>>

    /**
     * Form-encoded rather than JSON, and Retrofit leaves out a null userId field.
     */
    @FormUrlEncoded
    @POST("/api/checkin/v1/getCheckin")
    fun getCheckin(@Header("x-application-token") token: String?,
                   @Header("x-client-id") clientId: String?,
                   @Header("x-version-id") versionId: String,
                   @Header("spaceId") spaceId: Long?,
                   @Field("userId") userId: String?,
                   @Field("timeslotId") timeslotId: String): Call<BaseResponse<Array<Checkin>>>

    /**
     * Retrofit skips a null signature part, so the form then holds only checkinInfo.
     */
    @Multipart
    @POST("/api/checkin/v1/setCheckin")
    fun setCheckin(@Header("x-application-token") token: String?,
                   @Header("x-client-id") clientId: String?,
                   @Header("x-version-id") versionId: String,
                   @Part("checkinInfo") checkinInfo: RequestBody,
                   @Part signature: MultipartBody.Part?): Call<BaseResponse<SetCheckinResponse>>

    /**
     * Takes the same RequestCheckin body type as getCheckins; CheckinWS fills its timeslotsId for
     * this call.
     */
    @POST("/api/checkin/v1/getCheckinsSummary")
    fun getCheckinsStatus(@Header("x-application-token") token: String?,
                          @Header("x-client-id") clientId: String?,
                          @Header("x-version-id") versionId: String,
                          @Header("spaceId") spaceId: Long?,
                          @Body timeslots: RequestCheckin): Call<BaseResponse<Array<CheckinStatus>>>

    /**
     * Mirrors setCheckin but replies with an EmptyResponse.
     */
    @Multipart
    @POST("/api/checkin/v1/forceCheckin")
    fun forceCheckin(@Header("x-application-token") token: String?,
                     @Header("x-client-id") clientId: String?,
                     @Header("x-version-id") versionId: String,
                     @Part("checkinInfo") checkinInfo: RequestBody,
                     @Part signature: MultipartBody.Part?): Call<BaseResponse<EmptyResponse>>
}
