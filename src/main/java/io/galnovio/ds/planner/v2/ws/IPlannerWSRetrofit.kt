/*
 * Declares the planner web service calls as Retrofit suspend functions. Every call sends the same
 * five headers: application token, client id, version id, locale and spaceId. Retrofit leaves out
 * any header whose value is null. Replies come wrapped in Response, so an HTTP error status does
 * not throw, and the caller must check the status before reading the BaseResponse body.
 */
package io.galnovio.ds.planner.v2.ws

import io.galnovio.ds.planner.v2.entity.FakeTabPlanner
import io.galnovio.ds.planner.v2.entity.Planner
import io.galnovio.ds.planner.v2.ws.request.RequestAddTimeslot
import io.galnovio.ds.planner.v2.ws.request.RequestPlanner
import io.galnovio.ds.planner.v2.ws.request.RequestSchedule
import io.galnovio.ds.planner.v2.ws.response.BaseResponse

import retrofit2.Response
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST

internal interface IPlannerWSRetrofit {
    /**
     * The path starts with a slash, so Retrofit resolves it from the host root of the base URL and
     * drops any path the base URL has; the reply carries Planner entries.
     */
    @POST("/api/planner/v2/getSchedule")
    suspend fun getSchedule(
        @Header("x-application-token") token: String?,
        @Header("x-client-id") clientId: String?,
        @Header("x-version-id") versionId: String?,
        @Header("locale") locale: String?,
        @Header("spaceId") spaceId: Long?,
        @Body request: RequestSchedule

    ): Response<BaseResponse<List<Planner>>>


    /**
     * Sends a RequestAddTimeslot and gets FakeTabPlanner entries back rather than Planner.
     */
    @POST("/api/planner/v2/admin/addTimeslots")
    suspend fun addTimeslots(
        @Header("x-application-token") token: String?,
        @Header("x-client-id") clientId: String?,
        @Header("x-version-id") versionId: String?,
        @Header("locale") locale: String?,
        @Header("spaceId") spaceId: Long?,
        @Body request: RequestAddTimeslot
    ): Response<BaseResponse<List<FakeTabPlanner>>>

    @POST("/api/planner/v2/getDetailsPlanners")
    suspend fun getDetailsPlanners(
        @Header("x-application-token") token: String?,
        @Header("x-client-id") clientId: String?,
        @Header("x-version-id") versionId: String?,
        @Header("locale") locale: String?,
        @Header("spaceId") spaceId: Long?,
        @Body request: RequestPlanner
    ): Response<BaseResponse<List<FakeTabPlanner>>>

    /**
     * The only GET here, it takes no body, so the headers alone select the result.
     */
    @GET("/api/planner/v2/getListPlanners")
    suspend fun getListPlanners(
        @Header("x-application-token") token: String?,
        @Header("x-client-id") clientId: String?,
        @Header("x-version-id") versionId: String?,
        @Header("locale") locale: String?,
        @Header("spaceId") spaceId: Long?
    ): Response<BaseResponse<List<Planner>>>
}
