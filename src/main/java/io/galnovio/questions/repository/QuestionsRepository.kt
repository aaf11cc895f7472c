/*
 * Exposes question fetching and answer posting as LiveData streams of Resource values, each built
 * from a new anonymous NetworkBoundResource that wraps one call on the remote interface. None of
 * the three keeps local data: loadFromDb yields null, saveCallResults discards the result and
 * processResponse returns the response unchanged, so observers receive what the remote call
 * produced.
 */
package io.galnovio.questions.repository

import androidx.lifecycle.LiveData
import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.questions.model.AnswerResponseData
import io.galnovio.questions.model.QuestionData
import io.galnovio.questions.repository.ws.QuestionsWSInterface
import io.galnovio.swizibase.network.NetworkBoundResource
import io.galnovio.swizibase.network.Resource

class QuestionsRepository constructor(
    val remote: QuestionsWSInterface
) {

    suspend fun getQuestion(
        token: String,
        questionDS: GenericDS,
        idQuestion: String
    ): LiveData<Resource<QuestionData>> =
        object : NetworkBoundResource<QuestionData, QuestionData>() {
            // Identity mapping, since the network type and the exposed type are both QuestionData
            // and no conversion step is needed.
            override fun processResponse(response: QuestionData) = response

            override suspend fun saveCallResults(items: QuestionData) = Unit

            // Answers true for the null that loadFromDb always yields here.
            override fun shouldFetch(data: QuestionData?): Boolean = data == null

            // Nothing is cached locally, so every request goes to the remote source
            override suspend fun loadFromDb(): QuestionData? = null

            override suspend fun loadFromRemote(): Resource<QuestionData> =
                remote.getQuestion(token, questionDS, idQuestion)
        }.build().asLiveData()

    suspend fun getQuestions(
        token: String,
        questionDS: GenericDS
    ): LiveData<Resource<List<QuestionData>>> =
        object : NetworkBoundResource<List<QuestionData>, List<QuestionData>>() {
            override fun processResponse(response: List<QuestionData>) = response

            override suspend fun saveCallResults(items: List<QuestionData>) = Unit

            // Unlike the single-question check, an empty list also answers true, not only null.
            override fun shouldFetch(data: List<QuestionData>?): Boolean = data.isNullOrEmpty()

            override suspend fun loadFromDb(): List<QuestionData>? = null

            override suspend fun loadFromRemote(): Resource<List<QuestionData>> =
                remote.getQuestions(token, questionDS)
        }.build().asLiveData()

    /**
     * Each call captures its arguments in a new resource object, and the answers arrive as plain
     * strings that are handed unchanged to the remote interface.
     */
    suspend fun postAnswers(
        token: String,
        questionDS: GenericDS,
        idQuestion: String,
        answers: List<String>
    ): LiveData<Resource<List<AnswerResponseData>>> =
        object : NetworkBoundResource<List<AnswerResponseData>, List<AnswerResponseData>>() {
            override fun processResponse(response: List<AnswerResponseData>) = response

            override suspend fun saveCallResults(items: List<AnswerResponseData>) = Unit

            override fun shouldFetch(data: List<AnswerResponseData>?): Boolean =
                data.isNullOrEmpty()

            override suspend fun loadFromDb(): List<AnswerResponseData>? = null

            override suspend fun loadFromRemote(): Resource<List<AnswerResponseData>> =
                remote.postAnswers(token, questionDS, idQuestion, answers)
        }.build().asLiveData()

}
