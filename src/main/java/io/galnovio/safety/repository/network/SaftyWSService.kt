/*
 * Declares the four endpoints that Retrofit turns into calls. Each path is relative to the
 * config's base URL, and each call carries the user token in x-auth-token and the API key in
 * x-api-key. The GET calls pass their parameters as query strings. The POST calls send JSON bodies
 * through the gson converter that SafetyWS installs.
 */
package io.galnovio.safety.repository.network

import io.galnovio.safety.model.Question
import io.galnovio.safety.repository.network.request.Answer
import io.galnovio.safety.repository.network.request.UpdateSensors
import io.galnovio.safety.repository.network.response.BaseResponse
import io.galnovio.safety.repository.network.response.EmptyResponse
import retrofit2.Call
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Query

interface SaftyWSService {
    /**
     * The success payload is only a list of EmptyResponse, so callers learn the outcome from
     * success or the error code.
     */
    @GET("api/v1/crise/authws")
    fun authws(
        @Header("x-auth-token") token: String,
        @Header("x-api-key") apiKey: String
    ): Call<BaseResponse<MutableList<EmptyResponse>>>

    @GET("api/v1/crise/question")
    fun getQuestion(
        @Header("x-auth-token") token: String,
        @Header("x-api-key") apiKey: String,
        @Query("idCrise") idCrise: String,
        @Query("idQuestion") idQuestion: String,
        @Query("locale") lang: String
    ): Call<BaseResponse<Question>>

    /**
     * The body carries idCrise, idQuestion and the answer list, as filled in by
     * SafetyWS.postAnswer.
     */
    @POST("api/v1/crise/answer")
    fun postAnswer(
        @Header("x-auth-token") token: String,
        @Header("x-api-key") apiKey: String,
        @Body answer: Answer
    ): Call<BaseResponse<EmptyResponse>>

    /**
     * This path sits under mobile, not crise, and takes the battery and optional position body.
     */
    @POST("api/v1/mobile/updateSensors")
    fun updateSensor(
        @Header("x-auth-token") token: String,
        @Header("x-api-key") apiKey: String,
        @Body updateSensors: UpdateSensors
    ): Call<BaseResponse<EmptyResponse>>
}
