/*
 * Adapts a Retrofit Callback to CBResultWS. On an HTTP success the body goes to onSuccess. On an
 * HTTP error the status code and error-body text go to onError. On a transport failure, ERROR_IO
 * and the throwable's message go to onError. With a null onResult, responses are dropped and
 * failures are only logged.
 */
package io.galnovio.safety.repository.network

import io.galnovio.utils.Log
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyCallBack<I>(private val onResult: CBResultWS<I>?) : Callback<I> {

    companion object {
        private val LOG_TAG = "MyCallBack"
    }

    override fun onResponse(call: Call<I>, response: Response<I>) {
        if (onResult != null) {
            if (response.isSuccessful) {
                onResult.onSuccess(response.body()!!)
            } else {
                // If reading the error body throws an IOException, onError still runs, with an
                // empty message.
                var mess = ""
                try {
                    mess = response.errorBody()!!.string()
                } catch (ioe: IOException) {
                    ioe.printStackTrace()
                }

                onResult.onError(response.code(), mess)
            }
        }

    }

    override fun onFailure(call: Call<I>, t: Throwable) {
        Log.e(LOG_TAG, "Call WS onFailure : ${t.message}")
        if (onResult != null) {
            Log.e(LOG_TAG, "Call WS onFailure : onResult${onResult.toString()}")
            onResult.onError(CBResultWS.ERROR_IO, t.message ?: "")
        }

    }
}
