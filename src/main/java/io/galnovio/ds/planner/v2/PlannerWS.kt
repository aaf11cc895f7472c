/*
 * Wraps the planner web service in Retrofit. The constructor chooses a base URL, builds an OkHttp
 * client and creates the IPlannerWSRetrofit proxy that all four suspend methods call. Each call
 * sends the token plus project id, version id, locale and space id, read from the config objects
 * at call time. A method returns the body only when the HTTP status is successful and body.success
 * is true. It returns null for other completed responses, and a BaseResponse carrying an ErrorMS
 * for a missing project id or a thrown exception.
 */
package io.galnovio.ds.planner.v2

import android.content.Context
import android.webkit.URLUtil
import com.galnovio.utils.TextUtils
import io.galnovio.ds.planner.common.ConfigPlanner
import io.galnovio.ds.planner.v2.entity.FakeTabPlanner
import io.galnovio.ds.planner.v2.entity.Planner
import io.galnovio.ds.planner.v2.utils.RealmParserUtil
import io.galnovio.ds.planner.v2.ws.IPlannerWSRetrofit
import io.galnovio.ds.planner.v2.ws.request.FilterPlanner
import io.galnovio.ds.planner.v2.ws.request.RequestAddTimeslot
import io.galnovio.ds.planner.v2.ws.request.RequestPlanner
import io.galnovio.ds.planner.v2.ws.request.RequestSchedule
import io.galnovio.ds.planner.v2.ws.response.BaseResponse
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.PlayerPreferencesUtils
import io.galnovio.utils.config.IConfig
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlin.coroutines.cancellation.CancellationException
import okhttp3.OkHttpClient
import retrofit2.HttpException
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * aContext is used only in init to read a custom planner URL; it is not kept as a field. The base
 * URL is fixed once the instance is built, so later URL changes in configPlanner do not reach an
 * existing instance.
 */
internal class PlannerWS(
    aContext: Context,
    private val configPlanner: ConfigPlanner,
    private val config: IConfig,
) {
    companion object {
        private val LOG_TAG = PlannerWS::class.java.simpleName
    }

    private val retrofit: Retrofit

    private val mPService: IPlannerWSRetrofit

    init {

        val okHttpClientBuilder = OkHttpClient.Builder()

        // The same 30 seconds applies to read and connect timeouts. The write timeout keeps the
        // OkHttp default.
        val duration = 30L
        okHttpClientBuilder.readTimeout(duration, TimeUnit.SECONDS)
        okHttpClientBuilder.connectTimeout(duration, TimeUnit.SECONDS)

        val client: OkHttpClient = okHttpClientBuilder.build()

        // urlMS is asserted non-null, so a missing URL throws NullPointerException while the
        // object is being built.
        var urlMSPlanner: String = configPlanner.urlMS!!
        Log.d(false, LOG_TAG, "urlMSPlanner=$urlMSPlanner")

        // URL planner en custom
        if (configPlanner.isPlayer) {
            // In player mode only, a "PLANNER" preference overrides the configured URL. An empty
            // value silently keeps the default. A non-empty value that URLUtil rejects is logged
            // and the default is kept.
            val urlCustom =
                PlayerPreferencesUtils.getMSPropertyOption(aContext, "PLANNER")
            if (TextUtils.isNotEmpty(urlCustom)) {
                if (URLUtil.isValidUrl(urlCustom)) {
                    urlMSPlanner = urlCustom!!

                    Log.e(LOG_TAG, "##########################################")
                    Log.e(LOG_TAG, "Utilisation d'une URL custom : $urlCustom")
                    Log.e(LOG_TAG, "##########################################")
                } else {
                    Log.e(
                        LOG_TAG,
                        "URL mal formé pour le planner en custom : $urlCustom retour à l'url par défaut"
                    )
                }
            }
        }

        // Retrofit needs a base URL that ends in '/'; otherwise this builder throws. The Gson from
        // RealmParserUtil serializes request bodies and parses responses.
        this.retrofit = Retrofit.Builder()
            .baseUrl(urlMSPlanner)
            .addConverterFactory(GsonConverterFactory.create(RealmParserUtil.gson))
            .client(client)
            .build()

        this.mPService = retrofit.create(IPlannerWSRetrofit::class.java)
    }

    /**
     * These getters are evaluated on every access, so each request uses the current language,
     * space, project and version. The locale falls back to LocaleManager.defautLocal when
     * config.lang is null.
     */
    private val locale get(): String? = config.lang ?: LocaleManager.defautLocal
    private val spaceId get(): Long? = config.spaceId
    private val projectId get(): Long? = configPlanner.projectId
    private val versionId get(): String? = configPlanner.getVersionId()

    suspend fun getDetailsPlanners(
        token: String?,
        plannerIdTab: List<String>?,
        start: Date? = null,
        end: Date? = null,
    ): BaseResponse<List<FakeTabPlanner>>? {
        try {
            Log.d(false, LOG_TAG, "getDetailsPlanners")

            val requestPlanner = RequestPlanner()
            // Either date may be omitted. A missing end is only logged, and the request is still
            // sent without an endDate. The elvis fires only when end is null, because the let
            // block yields Unit otherwise.
            start?.let { requestPlanner.startDate = it }
            end?.let { requestPlanner.endDate = it } ?: Log.e(LOG_TAG, "Le paramètre end est obligatoire")

            val filterPlanner = FilterPlanner()
            // Three cases for plannerIdTab: null leaves no ids; an empty list falls back to
            // configPlanner.plannerId when it is not blank; a non-empty list is copied as is. For
            // example, emptyList() with a blank configured id gives no ids.
            val plannerIdTabTemp = arrayListOf<String>()
            plannerIdTab?.also {
                if (plannerIdTab.isEmpty()) {
                    val plannerId = configPlanner.plannerId
                    if (!plannerId.isNullOrBlank()) plannerIdTabTemp.add(plannerId)
                } else {
                    plannerIdTabTemp.addAll(plannerIdTab)
                }
            }

            // Filters are attached only when at least one id was collected. Otherwise
            // requestPlanner keeps whatever filters it was created with.
            if (plannerIdTabTemp.isNotEmpty()) {
                filterPlanner.plannerId = plannerIdTabTemp
                requestPlanner.filters = filterPlanner
            }

            // The return inside the argument list leaves the method before any network call when
            // projectId is null. The caller gets an error response with code 400 instead of null.
            val results =
                mPService.getDetailsPlanners(
                    token,
                    projectId?.toString() ?: return BaseResponse<List<FakeTabPlanner>>().apply { error = BaseResponse.ErrorMS(400, "empty projectId") },
                    versionId,
                    locale,
                    spaceId,
                    requestPlanner
                )
            // A non-2xx status, a null body or success == false all return null rather than an
            // error object. Callers therefore see three outcomes: a body, null, or a response with
            // an error set.
            if (results.isSuccessful) {
                val body = results.body()
                if (body != null && body.success) {
                    return body
                }
            }

            return null
        } catch (httpException: HttpException) {
            // Failures in this class are logged under the "ResourcesRepo" tag, not LOG_TAG. Logcat
            // filters on LOG_TAG will miss them.
            Log.e(
                false,
                "ResourcesRepo",
                "httpException : " + httpException.code() + " mess= " + httpException.message()
            )
            return BaseResponse<List<FakeTabPlanner>>().apply { error = BaseResponse.ErrorMS(httpException.code(), httpException.message()) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            // Any other failure, such as a timeout after 30 seconds or a parsing error, becomes
            // code 500 with the exception message. That message may be null.
            Log.e(false, "ResourcesRepo", "exception : " + e.message)
            return BaseResponse<List<FakeTabPlanner>>().apply { error = BaseResponse.ErrorMS(500, e.message) }
        }
    }

    /**
     * Follows the same flow as getDetailsPlanners without a request body. It returns the planner
     * list, null, or an error response.
     */
    suspend fun getListPlanners(
        token: String?
    ): BaseResponse<List<Planner>>? {
        try {
            Log.d(false, LOG_TAG, "getListPlanners")
            val results =
                mPService.getListPlanners(
                    token,
                    projectId?.toString() ?: return BaseResponse<List<Planner>>().apply { error = BaseResponse.ErrorMS(400, "empty projectId") },
                    versionId,
                    locale,
                    spaceId
                )
            if (results.isSuccessful) {
                val body = results.body()
                if (body != null && body.success) {
                    return body
                }
            }

            return null
        } catch (httpException: HttpException) {
            Log.e(
                false,
                "ResourcesRepo",
                "httpException : " + httpException.code() + " mess= " + httpException.message()
            )
            return BaseResponse<List<Planner>>().apply { error = BaseResponse.ErrorMS(httpException.code(), httpException.message()) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e(false, "ResourcesRepo", "exception : " + e.message)
            return BaseResponse<List<Planner>>().apply { error = BaseResponse.ErrorMS(500, e.message) }
        }
    }

    /**
     * Sends the caller's RequestAddTimeslot unchanged as the body. The result and error mapping
     * match the other calls.
     */
    suspend fun addTimeslots(
        token: String?,
        timeslots: RequestAddTimeslot
    ): BaseResponse<List<FakeTabPlanner>>? {
        try {
            Log.d(false, LOG_TAG, "addTimeslots")
            val results =
                mPService.addTimeslots(
                    token,
                    projectId?.toString() ?: return BaseResponse<List<FakeTabPlanner>>().apply { error = BaseResponse.ErrorMS(400, "empty projectId") },
                    versionId,
                    locale,
                    spaceId,
                    timeslots
                )
            if (results.isSuccessful) {
                val body = results.body()
                if (body != null && body.success) {
                    return body
                }
            }
            return null
        } catch (httpException: HttpException) {
            Log.e(
                false,
                "ResourcesRepo",
                "httpException : " + httpException.code() + " mess= " + httpException.message()
            )
            return BaseResponse<List<FakeTabPlanner>>().apply { error = BaseResponse.ErrorMS(httpException.code(), httpException.message()) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e(false, "ResourcesRepo", "exception : " + e.message)
            return BaseResponse<List<FakeTabPlanner>>().apply { error = BaseResponse.ErrorMS(500, e.message) }
        }
    }

    /**
     * Sends the RequestSchedule as given, with no date or id defaults filled in here. It shares
     * the same null-or-error contract as the other calls.
     */
    suspend fun getSchedule(
        token: String?,
        schedule: RequestSchedule
    ): BaseResponse<List<Planner>>? {
        try {
            Log.d(false, LOG_TAG, "getSchedule")
            val results =
                mPService.getSchedule(
                    token,
                    projectId?.toString() ?: return BaseResponse<List<Planner>>().apply { error = BaseResponse.ErrorMS(400, "empty projectId") },
                    versionId,
                    locale,
                    spaceId,
                    schedule
                )
            if (results.isSuccessful) {
                val body = results.body()
                if (body != null && body.success) {
                    return body
                }
            }
            return null
        } catch (httpException: HttpException) {
            Log.e(
                false,
                "ResourcesRepo",
                "httpException : " + httpException.code() + " mess= " + httpException.message()
            )
            return BaseResponse<List<Planner>>().apply { error = BaseResponse.ErrorMS(httpException.code(), httpException.message()) }
        } catch (e: CancellationException) {
            throw e
        } catch (e: Throwable) {
            Log.e(false, "ResourcesRepo", "exception : " + e.message)
            return BaseResponse<List<Planner>>().apply { error = BaseResponse.ErrorMS(500, e.message) }
        }
    }
}
