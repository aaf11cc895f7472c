/*
 * Declares the Retrofit endpoints of the planner service: a POST that takes a RequestPlanner JSON
 * body and returns planner details, and a GET with no body that lists planners, both sending
 * token, client id and version id as headers.
 */
package com.galnovio.planner.ws;

import com.galnovio.planner.data.entity.FakeTabPlanner;
import com.galnovio.planner.data.entity.Planner;
import com.galnovio.planner.ws.request.RequestPlanner;
import com.galnovio.planner.ws.response.BaseResponse;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;

public interface IPlannerWSRetrofit {

    @POST("/api/planner/v1/getDetailsPlanners")
    Call<BaseResponse<FakeTabPlanner[]>> getDetailsPlanners(@Header("x-application-token") String token,
                                                            @Header("x-client-id") String projectId,
                                                            @Header("x-version-id") String visionId,
                                                            @Body RequestPlanner requestPlanner);

    /**
     * A GET with only headers, so no filter or date range can be sent.
     */
    @GET("/api/planner/v1/getListPlanners")
    Call<BaseResponse<Planner[]>> getListPlanners(@Header("x-application-token") String token,
                                                  @Header("x-client-id") String projectId,
                                                  @Header("x-version-id") String visionId);
}
