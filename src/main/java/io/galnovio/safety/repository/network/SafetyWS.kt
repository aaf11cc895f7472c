/*
 * Wraps one Retrofit client bound to a single SafetyConfig. The base URL comes from urlMS, JSON
 * goes through the shared RealmParserUtil gson, and reads and connects time out after 30 seconds.
 * Each request sends tokenUser as x-auth-token and apiKey as x-api-key. Requests are enqueued
 * asynchronously, and MyCallBack reports the result to the CBResultWS passed in, if there is one.
 */
package io.galnovio.safety.repository.network

import android.content.Context
import android.os.Build
import io.galnovio.safety.SafetyConfig
import io.galnovio.safety.model.Question
import io.galnovio.planner.data.utils.RealmParserUtil
import io.galnovio.safety.repository.network.request.Answer
import io.galnovio.safety.repository.network.request.Battery
import io.galnovio.safety.repository.network.request.Position
import io.galnovio.safety.repository.network.request.UpdateSensors
import io.galnovio.safety.repository.network.response.BaseResponse
import io.galnovio.safety.repository.network.response.EmptyResponse
import java.util.concurrent.TimeUnit
import okhttp3.OkHttpClient
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

class SafetyWS(aContext: Context, aConfig: SafetyConfig) {
    /**
     * Public so that AnswerReceiver can hand this same config to the repository when it dismisses
     * a persistent action.
     */
    public var aConfig: SafetyConfig = aConfig

    private var mService: SaftyWSService
    private val retrofit: Retrofit

    init {
        val gson = RealmParserUtil.gson
        val builder = OkHttpClient.Builder()
        builder.readTimeout(30, TimeUnit.SECONDS)
        builder.connectTimeout(30, TimeUnit.SECONDS)
        val okHttp = builder.build()
        retrofit = Retrofit.Builder()
            .baseUrl(aConfig.urlMS)
            .addConverterFactory(GsonConverterFactory.create(gson))
            .client(okHttp)
            .build()

        mService = retrofit.create(SaftyWSService::class.java)
    }

    fun getQuestion(idCrise: String, idQuestion: String, onResult: CBResultWS<BaseResponse<Question>>) {
        // tokenUser and apiKey must be set; if either is null, the !! throws before any request is
        // queued.
        val apikey = aConfig.tokenUser!!

        val useragent = aConfig.apiKey!!
        // The config's lang is sent as the locale query parameter.
        val getQuestion = mService.getQuestion(apikey, useragent, idCrise, idQuestion, aConfig.lang)
        getQuestion.enqueue(MyCallBack<BaseResponse<Question>>(onResult));
    }

    fun authWS(onResult: CBResultWS<BaseResponse<MutableList<EmptyResponse>>>? = null) {
        // On API 21 and below, this blocks the calling thread for 3 seconds before the request is
        // enqueued.
        if (Build.VERSION.SDK_INT <= 21) {
            Thread.sleep(3000)
        }

        val apikey = aConfig.tokenUser!!
        val useragent = aConfig.apiKey!!
        val authWS = mService.authws(apikey, useragent)
        authWS.enqueue(MyCallBack<BaseResponse<MutableList<EmptyResponse>>>(onResult));
    }

    /**
     * The answer list goes into the Answer body as given. AnswerReceiver passes a one-element list
     * holding the intent action.
     */
    fun postAnswer(idCrise: String, idQuestion: String, answer: List<String>, onResult: CBResultWS<BaseResponse<EmptyResponse>>? = null) {
        val data = Answer()
        data.idCrise = idCrise
        data.idQuestion = idQuestion
        data.answer = answer

        val apikey = aConfig.tokenUser!!
        val useragent = aConfig.apiKey!!
        mService.postAnswer(apikey, useragent, data).enqueue(MyCallBack(onResult))
    }

    /**
     * Battery is set from the value and unit on every call; position stays null unless the caller
     * supplies one.
     */
    fun postUpdateSensors(batteryValue: Int, batteryUnit: String, position: Position? = null, onResult: CBResultWS<BaseResponse<EmptyResponse>>? = null) {
        val data = UpdateSensors()
        data.position = position
        data.battery = Battery(batteryValue, batteryUnit)

        val apikey = aConfig.tokenUser!!
        val useragent = aConfig.apiKey!!
        mService.updateSensor(apikey, useragent, data).enqueue(MyCallBack(onResult))
    }
}
