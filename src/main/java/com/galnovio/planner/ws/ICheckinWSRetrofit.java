/*
 * Declares the Retrofit endpoints of the check-in service. Every call is a POST that carries the
 * application token, client id and version id as headers, and every result is wrapped in
 * BaseResponse. The two summary queries send a RequestCheckin as a JSON body, the single lookup
 * sends form fields, and the two writes send a multipart request with a checkinInfo part and an
 * optional file part.
 */
package com.galnovio.planner.ws;

import com.galnovio.planner.data.entity.Checkin;
import com.galnovio.planner.data.entity.CheckinStatus;
import com.galnovio.planner.ws.request.RequestCheckin;
import com.galnovio.planner.ws.response.BaseResponse;
import com.galnovio.planner.ws.response.EmptyResponse;
import com.galnovio.planner.ws.response.SetCheckinResponse;

import okhttp3.MultipartBody;
import okhttp3.RequestBody;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

public interface ICheckinWSRetrofit {

    /**
     * Paths start with a slash, so Retrofit resolves them from the host root of the base URL and
     * drops any path the base URL carries.
     */
    @POST("/api/checkin/v1/getCheckins")
    Call<BaseResponse<Checkin[]>> getCheckins(@Header("x-application-token") String token,
                                              @Header("x-client-id") String projectId,
                                              @Header("x-version-id") String versionId,
                                              @Body RequestCheckin requestCheckin);

    /**
     * Shares the RequestCheckin body type with getCheckins but returns status summaries instead of
     * check-ins.
     */
    @POST("/api/checkin/v1/getCheckinsSummary")
    Call<BaseResponse<CheckinStatus[]>> getCheckinsStatus(@Header("x-application-token") String token,
                                                          @Header("x-client-id") String projectId,
                                                          @Header("x-version-id") String versionId,
                                                          @Body RequestCheckin requestCheckin);

    /**
     * Form encoded, so userId and timeslotId travel as URL-encoded body fields; the result is
     * still an array of check-ins.
     */
    @FormUrlEncoded
    @POST("/api/checkin/v1/getCheckin")
    Call<BaseResponse<Checkin[]>> getCheckin(@Header("x-application-token") String token,
                                             @Header("x-client-id") String projectId,
                                             @Header("x-version-id") String visionId,
                                             @Field("userId") String userId,
                                             @Field("timeslotId") String timeSlotId);


    /**
     * The file part carries its own name and content disposition, built by the caller as
     * "signature"; callers pass null when no signature exists.
     */
    @Multipart
    @POST("/api/checkin/v1/setCheckin")
    Call<BaseResponse<SetCheckinResponse>> setCheckin(@Header("x-application-token") String token,
                                                      @Header("x-client-id") String projectId,
                                                      @Header("x-version-id") String visionId,
                                                      @Part("checkinInfo") RequestBody description,
                                                      @Part MultipartBody.Part file);

    /**
     * Same multipart layout as setCheckin, with an empty response payload.
     */
    @Multipart
    @POST("/api/checkin/v1/forceCheckin")
    Call<BaseResponse<EmptyResponse>> forceCheckin(@Header("x-application-token") String token,
                                                          @Header("x-client-id") String projectId,
                                                          @Header("x-version-id") String visionId,
                                                          @Part("checkinInfo") RequestBody description,
                                                          @Part MultipartBody.Part file);
}
