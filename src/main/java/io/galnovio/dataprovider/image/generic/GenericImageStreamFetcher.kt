/*
 * Loads an image as an InputStream through an OkHttp Call.Factory on Glide's behalf. loadData
 * stores Glide's callback, builds a GET request from the wrapper's encoded URL and enqueues it,
 * with this object receiving the result. onResponse then hands Glide a length-wrapped body stream,
 * and onFailure or a non-success status reports an error instead. cleanup closes the stream and
 * body and drops the callback, so results arriving after it are not delivered. cancel stops the
 * call if one was started.
 */
package io.galnovio.dataprovider.image.generic

import android.util.Log
import com.bumptech.glide.Priority
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.HttpException
import com.bumptech.glide.load.data.DataFetcher
import com.bumptech.glide.util.ContentLengthInputStream
import com.bumptech.glide.util.Preconditions
import java.io.IOException
import java.io.InputStream
import okhttp3.Call
import okhttp3.Callback
import okhttp3.Request
import okhttp3.Response
import okhttp3.ResponseBody

/**
 * Fetches an [InputStream] using the okhttp networking library.
 */
class GenericImageStreamFetcher(private val client: Call.Factory, private val url: GenericImage)
    : DataFetcher<InputStream>, Callback {
    /**
     * Marked volatile because cancel may run on a different thread from the one that created the
     * call in loadData.
     */
    @Volatile
    private var call: Call? = null
    private var callback: DataFetcher.DataCallback<in InputStream>? = null
    private var responseBody: ResponseBody? = null
    private var stream: InputStream? = null

    override fun loadData(priority: Priority, callbackIn: DataFetcher.DataCallback<in InputStream>) {
        val stringUrl = url.toStringUrl()
        this.callback = callbackIn
        if (stringUrl != null) {
            val requestBuilder = Request.Builder().url(stringUrl)
            val request = requestBuilder.build()

            call = client.newCall(request)
            call?.enqueue(this)
        } else {
            // With no usable URL, the failure is reported at once and no request is made.
            callbackIn.onLoadFailed(IOException("Bad Url information"))
        }
    }

    override fun cleanup() {
        try {
            if (stream != null) {
                stream!!.close()
            }
        } catch (e: IOException) {
            // Ignored
        }

        if (responseBody != null) {
            responseBody!!.close()
        }
        // After this, the null-safe callback calls in the OkHttp handlers do nothing.
        callback = null
    }

    override fun cancel() {
        if (call != null) {
            call!!.cancel()
        }
    }

    override fun getDataClass(): Class<InputStream> {
        return InputStream::class.java
    }

    override fun getDataSource(): DataSource {
        return DataSource.REMOTE
    }

    override fun onFailure(call: Call, e: IOException) {
        if (Log.isLoggable(TAG, Log.DEBUG)) {
            Log.d(TAG, "OkHttp failed to obtain result", e)
        }
        callback?.onLoadFailed(e)
    }

    override fun onResponse(call: Call, response: Response) {
        // The body is stored before the success check, so cleanup can close it in both outcomes.
        responseBody = response.body
        if (response.isSuccessful) {
            val contentLength = Preconditions.checkNotNull(responseBody).contentLength()
            // The body stream is passed on together with the length from the response body.
            stream = ContentLengthInputStream.obtain(responseBody!!.byteStream(), contentLength)
            callback?.onDataReady(stream)
        } else {
            // A non-2xx status is reported as an HttpException that carries the HTTP message and
            // code.
            callback?.onLoadFailed(HttpException(response.message, response.code))
        }
    }

    companion object {
        private const val TAG = "OkHttpFetcher"
    }
}
