/*
 * Abstracts the remote question calls that the repository uses, taking a token and a GenericDS and
 * returning Resource-wrapped results.
 */
package io.galnovio.questions.repository.ws

import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.questions.model.AnswerResponseData
import io.galnovio.questions.model.QuestionData
import io.galnovio.swizibase.network.Resource

interface QuestionsWSInterface {
    suspend fun getQuestion(
        token: String,
        questionDS: GenericDS,
        idQuestion: String
    ): Resource<QuestionData>

    suspend fun getQuestions(token: String, questionDS: GenericDS): Resource<List<QuestionData>>
    /**
     * Takes the answers as plain strings, while the Retrofit endpoint's request body is a
     * List<AnswerResponseData>.
     */
    suspend fun postAnswers(
        token: String,
        questionDS: GenericDS,
        idQuestion: String,
        answers: List<String>
    ): Resource<List<AnswerResponseData>>
}
