/*
 * Declares the Retrofit endpoints for questions and answers, where every method sends the same
 * five headers (credentials, authorization token, the getanswersevenifanswered integer flag and
 * locale) and returns the parsed body directly.
 */
package io.galnovio.questions.repository.ws

import io.galnovio.questions.model.AnswerResponseData
import io.galnovio.questions.model.QuestionData
import retrofit2.http.Body
import retrofit2.http.GET
import retrofit2.http.Header
import retrofit2.http.POST
import retrofit2.http.Path

interface QuestionsWS {
    /**
     * The leading slash makes Retrofit resolve this against the host root of the base URL,
     * dropping any path segment there, and questionId fills the braces.
     */
    @GET("/api/questions/{questionId}")
    suspend fun getQuestion(
        @Header("apiKey") apiKey: String,
        @Header("secretKey") secretKey: String,
        @Header("Authorization") token: String,
        @Header("getanswersevenifanswered") debug: Int,
        @Header("locale") locale: String,
        @Path("questionId") questionId: String
    ): QuestionData

    /**
     * As a suspend function returning a plain body type, this throws an HttpException on a non-2xx
     * status rather than returning it.
     */
    @GET("/api/questions")
    suspend fun getQuestions(
        @Header("apiKey") apiKey: String,
        @Header("secretKey") secretKey: String,
        @Header("Authorization") token: String,
        @Header("getanswersevenifanswered") debug: Int,
        @Header("locale") locale: String
    ): List<QuestionData>

    @POST("/api/questions/{questionId}/answers")
    suspend fun postAnswers(
        @Header("apiKey") apiKey: String,
        @Header("secretKey") secretKey: String,
        @Header("Authorization") token: String,
        @Header("getanswersevenifanswered") debug: Int,
        @Header("locale") locale: String,
        @Path("questionId") questionId: String,
        @Body answers: List<AnswerResponseData>
    ): List<AnswerResponseData>
}
