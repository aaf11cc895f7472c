/*
 * Wraps the checkin service's HTTP endpoints for the planner. The constructor builds one OkHttp
 * client with 30-second read and connect timeouts, and a Retrofit instance rooted at the
 * configured service URL that parses responses with RealmParserUtil's Gson into ICheckinWSRetrofit
 * calls. Each public method builds a request body or multipart form and sends the application
 * token plus the configured project and version ids as headers. It then enqueues the call with a
 * MyCallBack wrapping the caller's CBResultWS. The three read calls also send the app config's
 * spaceId, while the two write calls do not. forceCheckin is forceCheckinSignature called with no
 * context and no signature file.
 */
package io.galnovio.planner.ws

import android.content.Context
import android.net.Uri

import com.google.gson.Gson

import io.galnovio.dataprovider.Injection
import io.galnovio.planner.ConfigCheckin
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.data.entity.CheckinStatus
import io.galnovio.planner.data.utils.RealmParserUtil
import io.galnovio.planner.ws.request.ForceCheckin
import io.galnovio.planner.ws.request.RequestCheckin
import io.galnovio.planner.ws.request.SetCheckinRequest
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.planner.ws.response.EmptyResponse
import io.galnovio.planner.ws.response.SetCheckinResponse
import io.galnovio.planner.ws.utils.MyCallBack
import io.galnovio.utils.Log

import java.io.File
import java.util.Date
import java.util.concurrent.TimeUnit

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Manage http request to ms-checkin
 */
internal class CheckinWS (aContext: Context?, private val mConfig: ConfigCheckin) {

    /**
     * Retrofit proxy for the checkin endpoints; every public method sends its request through it.
     */
    private val mCService: ICheckinWSRetrofit
    /**
     * Kept after init only as the source of mCService.
     */
    private val retrofit: Retrofit

    init {
        //Initiate Gson Converter Factory
        val gson = RealmParserUtil.gson
        // No write timeout is set here, so signature uploads keep OkHttp's default write timeout.
        val clientBuilder = OkHttpClient.Builder()
        clientBuilder.readTimeout(30, TimeUnit.SECONDS)
        clientBuilder.connectTimeout(30, TimeUnit.SECONDS)
        val client = clientBuilder.build()
        //Initiate Retrofit
        retrofit = Retrofit.Builder().baseUrl(mConfig.urlMS)
                .addConverterFactory(GsonConverterFactory.create(gson))
                .client(client).build()
        // Must come after the Retrofit build, because the proxy takes its base URL, converter and
        // client from that instance.
        mCService = retrofit.create(ICheckinWSRetrofit::class.java)
    }

    companion object {
        /**
         * Resolves to "CheckinWS" and tags every log line of this class.
         */
        private val LOG_TAG = CheckinWS::class.java.simpleName
    }

    /* ### CHECKIN ### */
    fun getCheckins(token: String, start: Date?, end: Date?, plannerId: String?, onResult: CBResultWS<BaseResponse<Array<Checkin>>>) {
        // Fetches checkins in a date window, optionally for one planning; a null start or
        // plannerId leaves that RequestCheckin field as constructed.
        Log.d(false, LOG_TAG, "getCheckins end=$end")
        val bodyParam = RequestCheckin().apply {
            if (start != null) {
                startDate = start
            }
            if (end != null) {
                endDate = end
            } else {
                // A null end is only logged, and the body is still sent without an end set here.
                Log.e(LOG_TAG, "Le paramètre end est obligatoire")
            }
            if (plannerId != null) {
                planningId = plannerId
            }
        }

        // Read from the global app config on each call rather than from mConfig.
        val spaceId = Injection.requireAppConfig().spaceId
        // mConfig.projectId travels in the x-client-id header.
        val call = mCService.getCheckins(token, mConfig.projectId, mConfig.versionId, spaceId, bodyParam)
        call?.enqueue(MyCallBack(onResult))
    }

    /**
     * Looks up one user's checkins for one timeslot; userId and timeslotId are sent as url-encoded
     * form fields, and the reply is still an array.
     */
    fun getCheckin(token: String?, userId: String, timeslotId: String, onResult: CBResultWS<BaseResponse<Array<Checkin>>>) {
        Log.d(false, LOG_TAG, "getCheckin userId=$userId timeslotId=$timeslotId")

        val spaceId = Injection.requireAppConfig().spaceId
        val call = mCService.getCheckin(token, mConfig.projectId, mConfig.versionId, spaceId, userId, timeslotId)
        call?.enqueue(MyCallBack(onResult))
    }

    /**
     * Uploads a checkin as a multipart request. It always sends a checkinInfo JSON part built from
     * SetCheckinRequest, and adds a signature file part only when signatureFileUri is given. The
     * reply is decoded as a SetCheckinResponse.
     */
    fun setCheckinSignature(aContext: Context?, token: String?, timeslotId: String?, poiID: String?,
                            audioId: String?, signatureFileUri: Uri?, isValidatorSign: Boolean,
                            onResult: CBResultWS<BaseResponse<SetCheckinResponse>>) {
        Log.d(false, LOG_TAG, "setCheckinSignature")

        // Both callers send no poi; the request then carries an empty one.
        val checkinInfo = SetCheckinRequest(timeslotId, poiID ?: "", audioId, isValidatorSign)

        // create signature file (multipart)
        var signatureMultipart: MultipartBody.Part? = null
        if (signatureFileUri != null) {
            // The file is opened from the Uri's path directly, and the ContentResolver is
            // consulted only for the MIME type. With no context, or when the resolver knows no
            // type, the type stays image/jpeg.
            val path = signatureFileUri.path
            val file = File(path)
            val contentResolver = aContext?.contentResolver
            var mimeType = "image/jpeg"
            if (contentResolver != null) {
                mimeType = contentResolver.getType(signatureFileUri) ?: "image/jpeg"
            }
            val signatureFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
            // The form field is named signature and carries the file's own name, e.g. a Uri path
            // ending in /sig.png uploads as sig.png.
            signatureMultipart = MultipartBody.Part.createFormData("signature", file.name, signatureFile)
        }

        // Create json part
        val checkinInfoStr = Gson().toJson(checkinInfo)
        // The JSON was serialized with a plain Gson, not RealmParserUtil.gson, so the outgoing
        // body gets Gson's default mapping.
        val checkinInfoJson = checkinInfoStr.toRequestBody(MultipartBody.FORM)
        // Unlike the read calls, no spaceId header is sent.
        val call = mCService.setCheckin(token, mConfig.projectId, mConfig.versionId, checkinInfoJson, signatureMultipart)

        // setup retrofit callBack on Main Thread
        call?.enqueue(MyCallBack(onResult))
    }

    /**
     * Fetches checkin summaries for the given timeslot ids within the date window; end is handled
     * as in getCheckins.
     */
    fun getStatusCheckin(token: String?, start: Date?, end: Date?, timeslotsId: Array<String>, onResult: CBResultWS<BaseResponse<Array<CheckinStatus>>>) {
        Log.d(false, LOG_TAG, "getStatusCheckin")
        val bodyParam = RequestCheckin().apply {
            if (start != null) {
                startDate = start
            }
            if (end != null) {
                endDate = end
            } else {
                Log.e(LOG_TAG, "Le paramètre end est obligatoire")
            }
            // The this. is required, because inside apply the bare name resolves to the function
            // parameter, not the RequestCheckin property.
            this.timeslotsId = timeslotsId
        }

        val spaceId = Injection.requireAppConfig().spaceId
        val call = mCService.getCheckinsStatus(token, mConfig.projectId, mConfig.versionId, spaceId, bodyParam)
        call?.enqueue(MyCallBack(onResult))
    }

    /**
     * Delegates with a null context and a null Uri, so only the checkinInfo part is sent and no
     * signature is attached.
     */
    fun forceCheckin(token: String?, timeSlotId: String?, userId: String?, status: Boolean, reason: String?,
                     onResult: CBResultWS<BaseResponse<EmptyResponse>>) {
        Log.d(false, LOG_TAG, "forceCheckin")
        forceCheckinSignature(null, token, timeSlotId, userId, status, reason, null, onResult)
    }

    /**
     * Forces a user's checkin on a timeslot to status, with an optional reason and signature file.
     * It uses the same multipart layout as setCheckinSignature, but with a ForceCheckin JSON part
     * and an EmptyResponse reply.
     */
    fun forceCheckinSignature(aContext: Context?, token: String?, timeSlotId: String?, userId: String?, status: Boolean, reason: String?,
                              signatureFileUri: Uri?, onResult: CBResultWS<BaseResponse<EmptyResponse>>) {
        Log.d(false, LOG_TAG, "forceCheckinSignature")
        // timeslotId and checked need no this. because no parameter shares their names, unlike
        // userId and reason.
        val checkinInfo = ForceCheckin().apply {
            timeslotId = timeSlotId
            this.userId = userId
            checked = status
            this.reason = reason
        }

        // create signature file (multipart)
        var signatureMultipart: MultipartBody.Part? = null
        // Same path and MIME-type handling as in setCheckinSignature.
        if (signatureFileUri != null) {
            val file = File(signatureFileUri.path)
            val contentResolver = aContext?.contentResolver
            var mimeType = "image/jpeg"
            if (contentResolver != null) {
                mimeType = contentResolver.getType(signatureFileUri) ?: "image/jpeg"
            }
            val signatureFile = file.asRequestBody(mimeType.toMediaTypeOrNull())
            signatureMultipart = MultipartBody.Part.createFormData("signature", file.name, signatureFile)
        }

        // Create json part
        val checkinInfoStr = Gson().toJson(checkinInfo)
        val checkinInfoJson = checkinInfoStr.toRequestBody(MultipartBody.FORM)
        // No spaceId header is sent here either.
        val call = mCService.forceCheckin(token, mConfig.projectId, mConfig.versionId, checkinInfoJson, signatureMultipart)

        // setup retrofit callBack on Main Thread
        call?.enqueue(MyCallBack(onResult))
    }
}
