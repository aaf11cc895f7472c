/*
 * Retrofit description of the forms record web API. Every call is a suspending POST that sends the
 * same three credential headers and, except for the multipart media upload, a JSON body. Responses
 * come back as Retrofit Response objects wrapping a BaseResponse, leaving the HTTP status and body
 * checks to the caller. The companion create builds the service with a Gson converter and a
 * default OkHttpClient.
 */
package io.galnovio.ds.forms.ws

import android.content.Context
import io.galnovio.ds.forms.ws.request.AddRecordRequest
import io.galnovio.ds.forms.ws.request.BulksRequest
import io.galnovio.ds.forms.ws.request.DeltaRequest
import io.galnovio.ds.forms.ws.request.FindRequest
import io.galnovio.ds.forms.ws.request.IncrementRequest
import io.galnovio.ds.forms.ws.request.UpdateRecordRequest
import io.galnovio.ds.forms.ws.response.BaseResponse
import io.galnovio.ds.forms.ws.response.DecrementResponse
import io.galnovio.ds.forms.ws.response.DeltaResponse
import io.galnovio.ds.forms.ws.response.IncrementResponse
import okhttp3.MultipartBody
import okhttp3.OkHttpClient
import okhttp3.RequestBody
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory
import retrofit2.http.Body
import retrofit2.http.Header
import retrofit2.http.Multipart
import retrofit2.http.POST
import retrofit2.http.Part

interface FormsRetrofitWS {

  /**
   * Authorization, x-api-key and x-secret-key are passed on each call rather than added by an
   * interceptor, so each caller must supply all three.
   */
  @POST("/api/v1/form/record/delta")
  suspend fun delta(
    @Header("Authorization") tokenGalnovio: String,
    @Header("x-api-key") apiKey: String,
    @Header("x-secret-key") token: String,
    @Body body: DeltaRequest
  ) : Response<BaseResponse<DeltaResponse>>


  @POST("/api/v1/form/record/find")
  suspend fun find(
    @Header("Authorization") tokenGalnovio: String,
    @Header("x-api-key") apiKey: String,
    @Header("x-secret-key") token: String,
    @Body body: FindRequest
  ) : Response<BaseResponse<List<Any>>>

  @POST("/api/v1/form/record/add")
  suspend fun addRecord(
    @Header("Authorization") tokenGalnovio: String,
    @Header("x-api-key") apiKey: String,
    @Header("x-secret-key") token: String,
    @Body body: AddRecordRequest
  ) : Response<BaseResponse<Any>>

  @POST("/api/v1/form/record/update")
  suspend fun updateRecord(
          @Header("Authorization") tokenGalnovio: String,
          @Header("x-api-key") apiKey: String,
          @Header("x-secret-key") token: String,
          @Body body: UpdateRecordRequest
  ) : Response<BaseResponse<Any>>

  @Multipart
  @POST("/api/v1/form/record/media")
  suspend fun recordMedia(
          @Header("Authorization") tokenGalnovio: String,
          @Header("x-api-key") apiKey: String,
          @Header("x-secret-key") token: String,
          @Part("formName") formName: RequestBody,
          @Part("fieldName") fieldName: RequestBody,
          @Part("recordId") recordId: RequestBody,
          @Part("mimeType") mimeType: RequestBody,
          @Part file: MultipartBody.Part
  ) : Response<BaseResponse<Any>>

  @POST("/api/v1/form/record/bulk")
  suspend fun bulkRecord(
    @Header("Authorization") tokenGalnovio: String,
    @Header("x-api-key") apiKey: String,
    @Header("x-secret-key") token: String,
    @Body body: BulksRequest
  ) : Response<BaseResponse<Any>>

  @POST("/api/v1/form/record/increment")
  suspend fun incrementField(
    @Header("Authorization") tokenGalnovio: String,
    @Header("x-api-key") apiKey: String,
    @Header("x-secret-key") token: String,
    @Body body: IncrementRequest
  ) : Response<BaseResponse<IncrementResponse>>

  /**
   * Decrement reuses IncrementRequest as its body but parses the reply as a DecrementResponse.
   */
  @POST("/api/v1/form/record/decrement")
  suspend fun decrementField(
    @Header("Authorization") tokenGalnovio: String,
    @Header("x-api-key") apiKey: String,
    @Header("x-secret-key") token: String,
    @Body body: IncrementRequest
  ) : Response<BaseResponse<DecrementResponse>>

  companion object {
    fun create(context: Context, url: String): FormsRetrofitWS {
      // Retrofit requires a base URL that ends in a slash, so a base of host/forms becomes
      // host/forms/. The endpoint paths start with "/", so they resolve against the host root and
      // any path in the base URL is dropped.
      val apiUrl = if (!url.endsWith("/")) "$url/" else url

      val retrofit = Retrofit.Builder()
          .addConverterFactory(GsonConverterFactory.create())
          .baseUrl(apiUrl)
          .client(OkHttpClient.Builder()
              .build())
          .build()

      return retrofit.create(FormsRetrofitWS::class.java)
    }
  }
}
