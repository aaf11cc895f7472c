/*
 * Fetches questions and posts answers through a Retrofit-backed QuestionsWS, which is built once
 * at construction from the given base URL by WSBuilder. Each call switches to the IO dispatcher
 * joined with this instance's SupervisorJob. It passes the data source's apiKey and secretKey, the
 * token, the debug value and a fixed "fr" argument, then wraps the outcome in a Resource.
 * getQuestion and getQuestions log any failure and turn it into Resource.error. postAnswers has no
 * catch, so its exceptions leave withContext and reach the caller.
 */
package io.galnovio.questions.repository.ws

import io.galnovio.domain.app.datasource.GenericDS
import io.galnovio.questions.model.AnswerResponseData
import io.galnovio.questions.model.QuestionData
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.Log

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

import retrofit2.HttpException

class QuestionsWebServices(url: String) : QuestionsWSInterface {

    /**
     * withContext makes each call's coroutine a child of this job, and a SupervisorJob stays
     * active when one child fails, so later calls from the same instance can still run.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.IO + job


    /**
     * WSBuilder rebuilds its Retrofit builder only when this url differs from the last one it was
     * given.
     */
    internal var service: QuestionsWS = WSBuilder.buildService(url, QuestionsWS::class.java)


    /**
     * Sent unchanged as the debug argument of every request.
     */
    internal var debug = 0

    companion object {
        private val LOG_TAG = QuestionsWebServices::class.java.simpleName
    }

    override suspend fun getQuestion(token: String, questionDS: GenericDS, idQuestion: String): Resource<QuestionData> {

        return withContext(coroutineContext) {
            try {
                val data = service.getQuestion(questionDS.apiKey, questionDS.secretKey, token, debug, "fr", idQuestion)
                Resource.success(data)
            } catch (httpException: HttpException) {
                // The error text holds the HTTP status code and its message, e.g. "httpException :
                // 404 mess= Not Found".
                Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException)
            } catch (throwable: Throwable) {
                Log.e(false, LOG_TAG, "exception : " + throwable.message)
                Resource.error("mess = " + throwable.message, throwable)
            }
        }

    }

    override suspend fun getQuestions(token: String, questionDS: GenericDS): Resource<List<QuestionData>> {

        return withContext(coroutineContext) {
            try {
                val list = service.getQuestions(questionDS.apiKey, questionDS.secretKey, token, debug, "fr")
                Resource.success(list)
            } catch (httpException: HttpException) {
                Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException)
            } catch (throwable: Throwable) {
                Log.e(false, LOG_TAG, "exception : " + throwable.message)
                Resource.error("mess = " + throwable.message, throwable)
            }
        }


    }

    override suspend fun postAnswers(token: String, questionDS: GenericDS, idQuestion: String, answers: List<String>): Resource<List<AnswerResponseData>> {

        return withContext(coroutineContext) {
            // Each answer string becomes one AnswerResponseData, kept in input order. An empty
            // answers list is still posted, as an empty list.
            val postData: MutableList<AnswerResponseData> = ArrayList()
            for (answer in answers) {
                postData.add(AnswerResponseData(answer))
            }
            val response = service.postAnswers(questionDS.apiKey, questionDS.secretKey, token, debug, "fr", idQuestion, postData)
            Resource.success(response)
        }
    }
}
