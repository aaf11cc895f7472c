/*
 * Adapts a Retrofit Callback to a CBResultWS listener. Successful responses that have a body go to
 * onSuccess, while HTTP errors and transport failures go to onError with a code and a message. A
 * null listener makes both paths no-ops, apart from the logging in onFailure.
 */
package io.galnovio.planner.ws.utils

import io.galnovio.planner.ws.CBResultWS
import io.galnovio.utils.Log
import java.io.IOException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class MyCallBack<I>(private val onResult: CBResultWS<I>?) : Callback<I> {

    override fun onResponse(call: Call<I>, response: Response<I>) {
        onResult?.let {
            if (response.isSuccessful) {
                // A successful response with a null body calls neither onSuccess nor onError.
                response.body()?.let {
                    onResult.onSuccess(it)
                }

            } else {
                // If reading the error body throws IOException, onError still runs, with this
                // empty message.
                var error = ""
                try {
                    error = response.errorBody()!!.string()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

                onResult.onError(response.code(), error)
            }
        }
    }

    override fun onFailure(call: Call<I>, t: Throwable) {
        Log.e(LOG_TAG, "Call WS onFailure : " + t.message)
        Log.e(LOG_TAG, "Call WS onFailure : $t")

        onResult?.let {
            Log.e(LOG_TAG, "Call WS onFailure : onResult$onResult")
            // No HTTP response exists here, so -1 takes the place of the status code.
            onResult.onError(-1, t.message ?: "")
        }
    }

    companion object {
        private val LOG_TAG = MyCallBack::class.java.simpleName
    }
}
