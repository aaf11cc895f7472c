/*
 * Wraps a Retrofit service for the resources web API in suspend calls that run on the IO
 * dispatcher and return a Resource. Each Resource holds either the response body as a success, or
 * an error message and, for thrown failures, the exception. The service is built once at
 * construction from the configured URL and the local store, then shared by every call. auth and
 * getResources first require both configured keys. auth sends basic credentials, and the other
 * calls send the caller's access token as a bearer token. Inside the calls, HTTP exceptions and
 * all other throwables are logged and returned as errors instead of being thrown.
 */
package io.galnovio.ds.resources.ws

import android.content.Context
import io.galnovio.domain.app.datasource.ResourceDS
import io.galnovio.ds.resources.IResourcesLocal
import io.galnovio.ds.resources.ws.request.FindResourceRequest
import io.galnovio.ds.resources.ws.request.SearchRequest
import io.galnovio.ds.resources.ws.response.AuthResponse
import io.galnovio.ds.resources.ws.response.ReachabilityResponse
import io.galnovio.ds.resources.ws.response.ResourcesResponse
import io.galnovio.ds.resources.ws.response.TypeResponse
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.LocaleManager
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.withContext

class ResourcesRepoRemote(val context: Context, private val configDS: ResourceDS, local: IResourcesLocal) {

  private var service: ResourcesRetrofitWS
  /**
   * Each call switches to this context, so the network work runs on the IO dispatcher under one
   * SupervisorJob shared by all calls of this instance.
   */
  private val job = SupervisorJob()
  private val coroutineContext: CoroutineContext = Dispatchers.IO + job

  init {
    // Construction needs configDS.urlMS to be non-null, because the !! throws a
    // NullPointerException otherwise and no instance is created.
    service = ResourcesRetrofitWS.create(context, configDS.urlMS!!, local)
  }

  companion object {
    const val LOG_TAG = "javaClass"
  }

  /**
   * Sends basic credentials built from the configured apiKey and secretKey, along with a language
   * and the space id. The result is a success only when the response is successful and has a body.
   */
  suspend fun auth(galnovioConfig: IConfig): Resource<AuthResponse> =
    withContext(coroutineContext) {
      val client = configDS.apiKey
      val secret = configDS.secretKey

      if (!client.isNullOrEmpty() && !secret.isNullOrEmpty()) {

        val base64 = ResourcesRetrofitWS.basicAuth(client, secret)
        // Falls back to the default locale when the config has no language. A null spaceId stays
        // null instead of becoming the text "null".
        val lang = galnovioConfig.lang ?: LocaleManager.defautLocal
        val id = galnovioConfig.spaceId?.toString()
        try {
          val response = service.auth(base64, lang, id)
          // A successful response with a null body gives the "empty !" error. An unsuccessful
          // response gives a generic error with no exception attached, so its status code is not
          // passed on from this branch.
          if (response.isSuccessful) {
            val authResponse = response.body()
            authResponse?.let {
              Resource.success(it)
            } ?: Resource.error("empty !")
          } else {
            Resource.error("bouh ! ")
          }
        } catch (e: retrofit2.HttpException) {
          Log.e(false, LOG_TAG, "httpException : ${e.code()} mess= ${e.message()}")
          Resource.error("httpException : ${e.code()} mess= ${e.message()}", e)
        } catch (ex: Throwable) {
          Log.e(false, LOG_TAG, "exception : ${ex.message}")
          Resource.error("mess = ${ex.message}", ex)
        }
      } else {
        // When the apiKey or secret is null or empty it is printed as it is; any other value is
        // masked as "****".
        val mess = "Config error : apikey(${if (client.isNullOrEmpty()) client else "****"}) and secretKey(${if (secret.isNullOrEmpty()) secret else "****"}) can't be null"
        Log.e(false, LOG_TAG, "exception : $mess")
        Resource.error("mess = $mess")
      }
    }


  /**
   * Checks for both configured keys as auth does, even though the request itself carries the
   * caller's bearer token. Without the keys it returns a config error and sends no request.
   */
  suspend fun getResources(
    spaceId: String?,
    locale: String?,
    accessToken: String,
    withChild: Boolean,
    withType: Boolean,
    deep: Int,
    withoutFields: List<String>,
  ): Resource<List<ResourcesResponse>> =
    withContext(coroutineContext) {
      val client = configDS.apiKey
      val secret = configDS.secretKey

      if (!client.isNullOrEmpty() && !secret.isNullOrEmpty()) {

        val token = ResourcesRetrofitWS.bearerAuth(accessToken)
        try {
          // Only the body is read here. Whenever it is null, the result is the "empty" error.
          val response =
            service.getResources(
              token,
              locale,
              spaceId,
              ResourcesResponse.getField(withoutFields = withoutFields),
              withChild,
              withType,
              deep
            ).body()
          response?.let {
            Resource.success(it)
          } ?: kotlin.run {
            Resource.error("empty")
          }
        } catch (e: retrofit2.HttpException) {
          Log.e(false, LOG_TAG, "httpException : ${e.code()} mess= ${e.message()}")
          Resource.error("httpException : ${e.code()} mess= ${e.message()}", e)
        } catch (ex: Throwable) {
          Log.e(false, LOG_TAG, "exception : ${ex.message}")
          Resource.error("mess = ${ex.message}", ex)
        }
      } else {
        val mess = "Config error : apikey(${if (client.isNullOrEmpty()) client else "****"}) and secretKey(${if (secret.isNullOrEmpty()) secret else "****"}) can't be null"
        Log.e(false, LOG_TAG, "exception : $mess")
        Resource.error("mess = $mess")
      }
    }

  /**
   * Fetches one resource by id with no check on the configured keys. A null body is reported as
   * "not init" rather than "empty".
   */
  suspend fun getResource(
    resourceId: String,
    locale: String?,
    accessToken: String,
    withChild: Boolean,
    withType: Boolean,
    deep: Int,
    withoutFields: List<String>,
  ): Resource<ResourcesResponse> =
    withContext(coroutineContext) {
      val token = ResourcesRetrofitWS.bearerAuth(accessToken)
      try {
        val response = service.getResource(
          token,
          locale,
          resourceId,
          ResourcesResponse.getField(withoutFields = withoutFields),
          withChild,
          withType,
          deep
        ).body()
        response?.let {
          Resource.success(it)
        } ?: kotlin.run {
          Resource.error("not init")
        }
      } catch (e: retrofit2.HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${e.code()} mess= ${e.message()}")
        Resource.error("httpException : ${e.code()} mess= ${e.message()}", e)
      } catch (ex: Throwable) {
        Log.e(false, LOG_TAG, "exception : ${ex.message}")
        Resource.error("mess = ${ex.message}", ex)
      }
    }

  /**
   * Sends true and the fixed "mobileApp" value on every call. Only the token, locale and space id
   * vary.
   */
  suspend fun getReachabilities(
    spaceId: String?,
    locale: String?,
    accessToken: String,
  ): Resource<List<ReachabilityResponse>> =
    withContext(coroutineContext) {
      val token = ResourcesRetrofitWS.bearerAuth(accessToken)
      try {
        val response = service.getReachabilities(
          token,
          locale,
          true,
          "mobileApp",
          spaceId
        ).body()
        response?.let {
          Resource.success(it)
        } ?: kotlin.run {
          Resource.error("empty")
        }
      } catch (e: retrofit2.HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${e.code()} mess= ${e.message()}")
        Resource.error("httpException : ${e.code()} mess= ${e.message()}", e)
      } catch (ex: Throwable) {
        Log.e(false, LOG_TAG, "exception : ${ex.message}")
        Resource.error("mess = ${ex.message}", ex)
      }
    }

  suspend fun search(
    spaceId: String?,
    locale: String?,
    accessToken: String,
    reachabilitiesId: String?,
    request: SearchRequest,
  ): Resource<List<ResourcesResponse>> =
    withContext(coroutineContext) {
      val token = ResourcesRetrofitWS.bearerAuth(accessToken)
      // Overwrites returnedFields on the caller's request object with the default field list
      // before sending. Any fields the caller set are replaced, and the caller sees the change
      // after the call.
      request.returnedFields = ResourcesResponse.getField().toMutableList()

      try {
        val response = (service.search(
          token,
          locale,
          spaceId,
          reachabilitiesId,
          request
        )).body()
        response?.let {
          Resource.success(it)
        } ?: kotlin.run {
          Resource.error("empty")
        }
      } catch (e: retrofit2.HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${e.code()} mess= ${e.message()}")
        Resource.error("httpException : ${e.code()} mess= ${e.message()}", e)
      } catch (ex: Throwable) {
        Log.e(false, LOG_TAG, "exception : ${ex.message}")
        Resource.error("mess = ${ex.message}", ex)
      }
    }

  /**
   * Passes the request through the named find parameter. A null body becomes the "empty" error, as
   * in the other list calls.
   */
  suspend fun findResource(
    spaceId: String?,
    accessToken: String,
    locale: String?,
    findResourceRequest: FindResourceRequest,
  ): Resource<List<ResourcesResponse>> =
    withContext(coroutineContext) {
      val token = ResourcesRetrofitWS.bearerAuth(accessToken)
      try {
        val response = service.findResources(
          token,
          locale,
          spaceId,
          find = findResourceRequest
        ).body()
        response?.let {
          Resource.success(it)
        } ?: kotlin.run {
          Resource.error("empty")
        }
      } catch (e: retrofit2.HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${e.code()} mess= ${e.message()}")
        Resource.error("httpException : ${e.code()} mess= ${e.message()}", e)
      } catch (ex: Throwable) {
        Log.e(false, LOG_TAG, "exception : ${ex.message}")
        Resource.error("mess = ${ex.message}", ex)
      }
    }

  suspend fun getTypes(accessToken: String, locale: String?): Resource<List<TypeResponse>> =
    withContext(coroutineContext) {
      val token = ResourcesRetrofitWS.bearerAuth(accessToken)
      try {
        // The third argument is always 1 here. Callers can choose only the token and the locale.
        val response = service.getTypes(token, locale, 1).body()

        response?.let {
          Resource.success(it)
        } ?: kotlin.run {
          Resource.error("empty")
        }
      } catch (e: retrofit2.HttpException) {
        Log.e(false, LOG_TAG, "httpException : ${e.code()} mess= ${e.message()}")
        Resource.error("httpException : ${e.code()} mess= ${e.message()}", e)
      } catch (ex: Throwable) {
        Log.e(false, LOG_TAG, "exception : ${ex.message}")
        Resource.error("mess = ${ex.message}", ex)
      }
    }
}
