/*
 * Wraps the forms web service in coroutine calls that turn each HTTP exchange into a Resource
 * holding either a success or an error. Public methods switch to Dispatchers.IO, check
 * connectivity through NetUtils, build a request object from their arguments and call the
 * Retrofit-style object held in service. JSON strings given as criteria, fields or data are parsed
 * with Gson into generic trees before sending. Results come back in one of two shapes: some
 * methods return the Resource directly, others return a MutableLiveData that gets a single posted
 * Resource. find, findD, create, update and bulk can also take a callback that hears FETCH_STARTED
 * and later FETCH_STOPPED, so callers can show progress.
 */
package io.galnovio.ds.forms.ws

import android.content.Context
import android.os.Build

import androidx.lifecycle.MutableLiveData

import com.google.gson.Gson

import io.galnovio.domain.forms.Events
import io.galnovio.ds.forms.ws.request.AddRecordRequest
import io.galnovio.ds.forms.ws.request.BulkRequest
import io.galnovio.ds.forms.ws.request.BulksRequest
import io.galnovio.ds.forms.ws.request.DeltaRequest
import io.galnovio.ds.forms.ws.request.FindRequest
import io.galnovio.ds.forms.ws.request.IncrementRequest
import io.galnovio.ds.forms.ws.request.UpdateRecordRequest
import io.galnovio.ds.forms.ws.response.DecrementResponse
import io.galnovio.ds.forms.ws.response.DeltaResponse
import io.galnovio.ds.forms.ws.response.FindResponse
import io.galnovio.ds.forms.ws.response.IncrementResponse
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Network
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.Log
import io.galnovio.utils.NetUtils

import java.io.File
import java.net.URLConnection
import java.nio.file.Files

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

import okhttp3.MediaType.Companion.toMediaTypeOrNull
import okhttp3.MultipartBody
import okhttp3.RequestBody.Companion.asRequestBody
import okhttp3.RequestBody.Companion.toRequestBody

import retrofit2.HttpException

/**
 * Remote access to the forms web service. Every call sends the same three credentials (tokenGalnovio,
 * apiKey, token) in that order, and each call checks connectivity before it builds a request.
 */
class FormsRemoteRepo(val context: Context, url:String, val apiKey: String, val token: String, val tokenGalnovio: String) {
    /**
     * Internal and mutable, so code in the same module can replace the service. Each call reads
     * the current value when it runs.
     */
    internal var service = FormsRetrofitWS.create(context, url)

    /**
     * Null-safe relay to the optional listener, passing the form name (or "bulks") along with the
     * event.
     */
    private fun processEvent(event: ((String, Events) -> Unit)?, formName:String, event2:Events){
        event?.invoke(formName, event2)
    }

    /**
     * Returns the LiveData almost at once. The request runs in a separate launched job, so the
     * Resource usually arrives after the return. withParent is sent only by this method and not by
     * findD.
     */
    suspend fun find(
        formName: String,
        criteria: String? = null,
        locale: String? = null,
        emiter: String? = null,
        withParent: Boolean? = null,
        event: ((String, Events) -> Unit)? = null): MutableLiveData<Resource<FindResponse>>
    {
        return withContext(Dispatchers.IO) {
            MutableLiveData<Resource<FindResponse>>().apply {
                if (NetUtils.hasActiveInternetConnection(context))
                    // GlobalScope makes this job independent of the caller's coroutine. Cancelling
                    // the caller does not stop the request, and the result is still posted to the
                    // LiveData.
                    GlobalScope.launch() {
                        // Guards FETCH_STOPPED so it fires once. It is set after the normal stop
                        // event, and the finally block sends the event only if an exception came
                        // first.
                        var stopped = false
                        val req = FindRequest()
                        req.formName = formName
                        req.emiter = emiter
                        req.local = locale
                        req.withParent = withParent

                        try {
                            processEvent(event, formName, Events.FETCH_STARTED)
                            // The criteria string is parsed as JSON into a generic tree, and a null
                            // criteria sends an empty object. A parse failure is caught below and
                            // turned into an error Resource.
                            req.criteria = criteria?.let { Gson().fromJson(it, Any::class.java) } ?: Any()
                            val res = service.find(tokenGalnovio,apiKey, token, req)
                            val res2 = res.body()
                            // data is always a fresh non-null object, so process decides only on
                            // res2?.success. A null body gives a null success flag and so an error
                            // Resource.
                            val data = FindResponse()
                            // A payload that is not a list throws, and the catch below turns that
                            // into an error Resource.
                            data.data = res2?.data
                            data.responseTimestamp = res2?.responseTimestamp
                            processEvent(event, formName, Events.FETCH_STOPPED)
                            stopped = true
                            // Example: a body with success true posts success, carrying that
                            // body's list and timestamp. A body with success false or null posts
                            // "forms error".
                            process(res2?.success, data, this@apply)
                        } catch (httpException: HttpException) {
                            Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                            // Network.defaultError gets the exception before the error Resource is
                            // posted. The message combines the HTTP code and message, such as
                            // "httpException : 404 mess= ...".
                            Network.defaultError(httpException)
                            this@apply.postValue(Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException))
                        } catch (e: Throwable) {
                            Log.e(false, LOG_TAG, "exception : " + e.message)
                            this@apply.postValue(Resource.error("mess = " + e.message, e))
                        } finally {
                            if (!stopped) processEvent(event, formName, Events.FETCH_STOPPED)
                        }
                    }
                else {
                    // Posted before the LiveData is returned. An observer that attaches afterwards
                    // still receives it, because LiveData delivers its latest value to new active
                    // observers.
                    this.postValue(
                        Resource.error("No network", NoNetWorkException())
                    )
                }
            }
        }
    }

    /**
     * Suspends until the delta request finishes and returns the Resource itself. lastUpdate is
     * sent as the request's since value, and success carries the body's data field.
     */
    suspend fun deltaD(
            formName: String,
            criteria: String? = null,
            lastUpdate: Long
    ): Resource<DeltaResponse>
    {
        return withContext(Dispatchers.IO) {
            if (!NetUtils.hasActiveInternetConnection(context))
                Resource.error("No network", NoNetWorkException())
            else {
                val req = DeltaRequest()
                req.formName = formName
                req.since = lastUpdate
                // This parse runs before the try, so malformed criteria JSON escapes deltaD as an
                // exception instead of becoming an error Resource. With Gson, "{\"age\":3}"
                // becomes a map whose age is 3.0, because untyped numbers parse as Double.
                req.criteria = criteria?.let { Gson().fromJson(it, Any::class.java) } ?: Any()
                try {
                    val res = service.delta(tokenGalnovio,apiKey, token, req)
                    val reqData = res.body()
                    // A payload that is not a DeltaResponse throws, and the Throwable catch
                    // below reports it as an error.
                    val data = reqData?.data
                    // Both conditions are needed. A body with success true but no data still
                    // yields "forms error", and so does a missing body.
                    if (reqData?.success == true && data != null)
                        Resource.success(data)
                    else
                        Resource.error("forms error")
                } catch (httpException: HttpException) {
                    Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                    Network.defaultError(httpException)
                    Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException)
                } catch (e: Throwable) {
                    Log.e(false, LOG_TAG, "exception : " + e.message)
                    Resource.error("mess = " + e.message, e)
                }
            }
        }
    }

    /**
     * Maps the find outcome onto the LiveData with postValue, so it can be called off the main
     * thread. Only an explicit true with non-null data counts as success.
     */
    fun process(isSuccess:Boolean?, data:FindResponse?, liveData:MutableLiveData<Resource<FindResponse>>){
        if(isSuccess == true && data != null)
            liveData.postValue(Resource.success(data))
        else
            liveData.postValue(Resource.error("forms error"))
    }

    suspend fun findD(
        formName: String,
        criteria: String? = null,
        locale: String? = null,
        emiter: String? = null,
        event: ((String, Events) -> Unit)? = null
    ): Resource<FindResponse>
    {
        return withContext(Dispatchers.IO) {
            if (!NetUtils.hasActiveInternetConnection(context))
                Resource.error("No network", NoNetWorkException())
            else {
                val req = FindRequest()
                req.formName = formName
                req.emiter = emiter
                req.local = locale
                req.criteria = criteria?.let { Gson().fromJson(it, Any::class.java) } ?: Any()
                var stopped = false
                try {
                    processEvent(event, formName, Events.FETCH_STARTED)
                    val res = service.find(tokenGalnovio,apiKey, token, req)
                    // Here FETCH_STOPPED fires as soon as the network call returns, before the
                    // body is checked. The event timing therefore measures the exchange only.
                    processEvent(event, formName, Events.FETCH_STOPPED)
                    stopped = true
                    val res2 = res.body()
                    if(res2?.success == true && res2.data != null) {
                        val data = FindResponse()
                        // The cast requires the payload to be a list. Any other shape throws
                        // ClassCastException, which the Throwable catch turns into an error
                        // Resource.
                        data.data = res2.data as List<*>
                        data.responseTimestamp = res2.responseTimestamp
                        Resource.success(data)
                    }
                    else
                        Resource.error("forms error")
                } catch (httpException: HttpException) {
                    Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                    Network.defaultError(httpException)
                    Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException)
                } catch (e: Throwable) {
                    Log.e(false, LOG_TAG, "exception : " + e.message)
                    Resource.error("mess = " + e.message, e)
                }
                finally {
                    if (!stopped) processEvent(event, formName, Events.FETCH_STOPPED)
                }
            }
        }
    }

    /**
     * fields must be valid JSON. The parse happens before processRecord and outside its try, so a
     * parse failure leaves this method as an exception and nothing is posted.
     */
    suspend fun create(formName:String, fields: String, event: ((String, Events) -> Unit)? = null) : MutableLiveData<Resource<Any>>{
        return withContext(Dispatchers.IO) {
            MutableLiveData<Resource<Any>>().apply {
                if (NetUtils.hasActiveInternetConnection(context)) {
                    val req = AddRecordRequest()
                    req.formName = formName
                    req.fields = Gson().fromJson(fields, Any::class.java)
                    processRecord(formName, req, this, event)
                }
                else{
                    this.postValue(
                        Resource.error("No network", NoNetWorkException())
                    )
                }
            }
        }
    }

    /**
     * A null criteria sends an empty object. data is parsed like create's fields and has the same
     * precondition: a parse failure is thrown from here before any request is made.
     */
    suspend fun update(formName:String, criteria: String? = null, data:String, event: ((String, Events) -> Unit)? = null): MutableLiveData<Resource<Any>> {
        return withContext(Dispatchers.IO) {
            MutableLiveData<Resource<Any>>().apply {
                if (NetUtils.hasActiveInternetConnection(context)) {
                    val req = UpdateRecordRequest()
                    req.formName = formName
                    // Same outcome as the let/elvis form used in find and findD.
                    req.criteria = if(criteria != null) Gson().fromJson(criteria, Any::class.java) else Any()
                    req.data = Gson().fromJson(data, Any::class.java)
                    processRecord(formName, req, this, event)
                }
                else{
                    this.postValue(
                        Resource.error("No network", NoNetWorkException())
                    )
                }
            }
        }
    }
    /**
     * Shared by create and update. It does no connectivity check, because both callers check
     * before calling it. It posts one Resource to the given LiveData whatever the outcome.
     */
    private suspend fun processRecord(formName: String, body: Any, liveData: MutableLiveData<Resource<Any>>, event: ((String, Events) -> Unit)? = null) {
        try {
            processEvent(event, formName, Events.FETCH_STARTED)
            // The request type alone chooses the endpoint. Any other body type gives a null
            // result, which falls through to "forms error" without a network call.
            val result = when (body) {
                is UpdateRecordRequest -> service.updateRecord(tokenGalnovio, apiKey, token, body)
                is AddRecordRequest -> service.addRecord(tokenGalnovio, apiKey, token, body)
                else -> null
            }
            val res2 = result?.body()
            val responseData = res2?.data
            // Success needs both an explicit true flag and non-null data. A reply with success
            // true but no data is reported as an error.
            if(res2?.success == true && responseData != null)
                liveData.postValue(Resource.success(responseData))
            else
                liveData.postValue(Resource.error("forms error"))
        } catch (httpException: HttpException) {
            Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
            Network.defaultError(httpException)
            liveData.postValue(Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException))
        } catch (e: Throwable) {
            Log.e(false, LOG_TAG, "exception : " + e.message)
            liveData.postValue(Resource.error("mess = " + e.message, e))
        } finally {
            // Unlike find and findD, the stop event is sent only here, so it fires once per call,
            // after the Resource has been posted.
            processEvent(event, formName, Events.FETCH_STOPPED)
        }
    }

    /**
     * Sends every operation in one BulksRequest and returns the Resource directly. Events use the
     * fixed key "bulks" instead of a form name.
     */
    suspend fun bulk(list:List<BulkRequest>, event: ((String, Events) -> Unit)? = null):Resource<Any>{
        return withContext(Dispatchers.IO) {
            if (!NetUtils.hasActiveInternetConnection(context))
                Resource.error("No network", NoNetWorkException())
            else {
                try {
                    processEvent(event, "bulks", Events.FETCH_STARTED)
                    val req = BulksRequest()
                    // Operations keep the order of the given list. An empty list still sends a
                    // request with no operations.
                    req.operations.addAll(list)
                    val result = service.bulkRecord(tokenGalnovio, apiKey, token, req)
                    // Success depends on the HTTP status range (isSuccessful), not on a success
                    // flag in the body. The returned data can therefore be null inside a success
                    // Resource.
                    if(result.isSuccessful)
                        Resource.success(result.body()?.data)
                    else
                        Resource.error("forms error")
                } catch (httpException: HttpException) {
                    Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                    Network.defaultError(httpException)
                    Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException, false)
                } catch (e: Throwable) {
                    Log.e(false, LOG_TAG, "exception : " + e.message)
                    Resource.error("mess = " + e.message, e)
                }
                finally {
                    // Runs on every path through the try, so each bulk call emits exactly one
                    // FETCH_STOPPED after FETCH_STARTED.
                    processEvent(event, "bulks", Events.FETCH_STOPPED)
                }
            }
        }
    }

    /**
     * Uploads one file as multipart form data and returns a LiveData that has already been posted
     * to when this method returns. The success value is always true; every failure is reported as
     * an error.
     */
    suspend fun uploadMedia(formName:String, fieldName:String, recordId:String , file: File): MutableLiveData<Resource<Boolean>>{
        return withContext(Dispatchers.IO) {
            MutableLiveData<Resource<Boolean>>().apply {
                if (!NetUtils.hasActiveInternetConnection(context)) {
                    this.postValue(Resource.error("No network", NoNetWorkException()))
                }
                else {
                    // On API 26 and above the type is probed from the file path. Older versions
                    // guess it from the file name's extension through the URLConnection file-name
                    // map.
                    val type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                        Files.probeContentType(file.toPath())
                    } else {
                        URLConnection.getFileNameMap().getContentTypeFor(file.name)
                    }
                    // An undetected type cannot be sent, so an error is posted instead.
                    if (type == null) {
                        this.postValue(Resource.error("mess = unknown type of " + file.name, null, false))
                        return@apply
                    }

                    // toMediaTypeOrNull returns null for a malformed type string, and the file
                    // body is then built without a content type. The type string itself is still
                    // sent as a separate part.
                    val requestFile = file.asRequestBody(type.toMediaTypeOrNull())
                    // MultipartBody.Part is used to send also the actual file name
                    val body = MultipartBody.Part.createFormData("file", file.name, requestFile)

                    // The four text parts go to recordMedia as form name, field name, record id
                    // and type, followed by the file part. That order must match the service
                    // method's parameters.
                    val name = fieldName.toRequestBody("text/plain".toMediaTypeOrNull())
                    val FormName = formName.toRequestBody("text/plain".toMediaTypeOrNull())
                    val typeRequestBody = type.toRequestBody("text/plain".toMediaTypeOrNull())
                    val recordIdRequestBody = recordId.toRequestBody("text/plain".toMediaTypeOrNull())

                    val resource: Resource<Boolean> = try {
                        val responseEntity = service.recordMedia(tokenGalnovio, apiKey, token, FormName, name, recordIdRequestBody, typeRequestBody, body)
                        val data = responseEntity.body()
                        // Only an explicit true is a success. A false, null or missing body gives
                        // "forms error", never success(false).
                        if (data?.success == true) {
                            Resource.success(true)
                        } else {
                            Resource.error("forms error")
                        }
                    } catch (httpException: HttpException) {
                        Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                        Network.defaultError(httpException)
                        Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException, false)
                    } catch (e: Throwable) {
                        Log.e(false, LOG_TAG, "exception : " + e.message)
                        Resource.error("mess = " + e.message, e, false)
                    }
                    // Posts exactly once, after the try has produced a Resource on every path.
                    this.postValue(resource)
                }
            }
        }
    }

    /**
     * Asks the service to increment one field of one record and posts the service's
     * IncrementResponse. No events are emitted. Success needs both a true flag and non-null data.
     */
    suspend fun increment(formName:String, recordId:String , fieldName: String, emiter: String? = null): MutableLiveData<Resource<IncrementResponse>>{
        return withContext(Dispatchers.IO) {
            MutableLiveData<Resource<IncrementResponse>>().apply {
                if (!NetUtils.hasActiveInternetConnection(context)) {
                    this.postValue(Resource.error("No network", NoNetWorkException()))
                }
                else {
                    val req = IncrementRequest()
                    req.formName = formName
                    req.recordId = recordId
                    req.fieldName = fieldName
                    req.emiter = emiter
                    val resource: Resource<IncrementResponse> = try {
                        val responseEntity = service.incrementField(tokenGalnovio, apiKey, token, req)
                        val data = responseEntity.body()?.data
                        if (responseEntity.body()?.success == true && data != null) {
                            Resource.success(data)
                        } else {
                            Resource.error("forms error")
                        }
                    } catch (httpException: HttpException) {
                        Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                        Network.defaultError(httpException)
                        Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException)
                    } catch (e: Throwable) {
                        Log.e(false, LOG_TAG, "exception : " + e.message)
                        Resource.error("mess = " + e.message, e)
                    }
                    this.postValue(resource)
                }
            }
        }
    }

    /**
     * Mirrors increment, but calls decrementField. The no-network branch comes second here, yet
     * the outcomes match increment's.
     */
    suspend fun decrement(formName:String, recordId:String , fieldName: String, emiter: String? = null): MutableLiveData<Resource<DecrementResponse>>{
        return withContext(Dispatchers.IO) {
            MutableLiveData<Resource<DecrementResponse>>().apply {
                if (NetUtils.hasActiveInternetConnection(context)) {
                    // The decrement call reuses IncrementRequest, so both endpoints take the same
                    // four fields.
                    val req = IncrementRequest()
                    req.formName = formName
                    req.recordId = recordId
                    req.fieldName = fieldName
                    req.emiter = emiter
                    val resource: Resource<DecrementResponse> = try {
                        val responseEntity = service.decrementField(tokenGalnovio, apiKey, token, req)
                        val data = responseEntity.body()?.data
                        if (responseEntity.body()?.success == true && data != null) {
                            Resource.success(data)
                        } else {
                            Resource.error("forms error")
                        }
                    } catch (httpException: HttpException) {
                        Log.e(false, LOG_TAG, "httpException : " + httpException.code() + " mess= " + httpException.message())
                        Network.defaultError(httpException)
                        Resource.error("httpException : " + httpException.code() + " mess= " + httpException.message(), httpException)
                    } catch (e: Throwable) {
                        Log.e(false, LOG_TAG, "exception : " + e.message)
                        Resource.error("mess = " + e.message, e)
                    }
                    this.postValue(resource)
                } else {
                    this.postValue(
                        Resource.error("No network", NoNetWorkException())
                    )
                }
            }
        }
    }

    companion object{
        /**
         * Tag passed to every Log.e call in this class.
         */
        private const val LOG_TAG: String = "javaClass"
    }
}
