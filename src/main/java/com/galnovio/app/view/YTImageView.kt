/*
 * Shows a video thumbnail by asking the Dailymotion video API for a large thumbnail address, then
 * loading that address into an ImageView of an inflated preview layout. setVideoId stores the id
 * and starts a RequestTask, which does the network read off the main thread. Its result handler
 * hands the address to ImageProvider and shows the preview. The task's listener hides the spinner
 * when the load finishes. The bound view fields stay null in edit mode, and every use checks for
 * that.
 */
package com.galnovio.app.view

import android.annotation.TargetApi
import android.content.Context
import android.graphics.drawable.Drawable
import android.os.AsyncTask
import android.os.Build
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import io.galnovio.core.R
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import java.io.BufferedInputStream
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStream
import java.io.InputStreamReader
import java.net.MalformedURLException
import java.net.URL
import org.json.JSONException
import org.json.JSONObject

/**
 * YTImageView
 */
class YTImageView : RelativeLayout {

    /**
     * Id with any video page prefix removed; read by the background task when it builds the
     * request.
     */
    private var videoId: String? = null
    private var dmPreview: ImageView? = null
    private var previewLayout: View? = null
    /**
     * Hidden by the image listener on success or failure; null in edit mode.
     */
    internal var spinner: View? = null

    constructor(context: Context) : super(context) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?) : super(context, attrs) {
        init(context)
    }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        init(context)
    }

    /**
     * Relies on the four-argument RelativeLayout constructor, which exists only from API 21.
     */
    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int, defStyleRes: Int) : super(context, attrs, defStyleAttr, defStyleRes) {
        init(context)
    }

    /**
     * Sets the video id.
     *
     * @param videoId the video id
     */
    fun setVideoId(videoId: String?) {
        // Null is ignored: the previous id stays and no task starts.
        if (videoId != null) {
            // A full page link and a bare id end up the same, e.g. ".../video/x7abc" becomes
            // "x7abc"; any other text goes unchanged into the request path.
            this.videoId = videoId.replace("http://www.dailymotion.com/video/", "")
            // Every call starts a separate task; earlier ones keep running.
            RequestTask().execute()
        }
    }

    /**
     * Inflates the layout and binds its views.
     *
     * @param context the context
     */
    fun init(context: Context) {
        val inflater = LayoutInflater.from(context)
        // Nothing is inflated in the layout editor, so the view fields remain null.
        if (!isInEditMode) {
            // The layout is attached to this view and the call returns this view, so the lookups
            // search its new children.
            val previewView = inflater.inflate(R.layout.dm_image_layout, this)
            dmPreview = previewView.findViewById(R.id.dm_preview)
            previewLayout = previewView.findViewById(R.id.preview_layout)
            spinner = previewView.findViewById(R.id.spinner)
        }
    }

    /**
     * Récupération de la vignette de la vidéo DM via appel à l'API Dailymotion
     */
    inner class RequestTask : AsyncTask<Void, Void, String>() {

        /**
         * Here we execute API request
         */
        override fun doInBackground(vararg args: Void): String? {
            var inputStream: InputStream? = null
            var imageUrl: String? = null
            try {
                // Only the thumbnail_large_url field is requested; the id is placed directly after
                // the video path.
                val videoUrl = URL("https://api.dailymotion.com/video/" + this@YTImageView.videoId + "?fields=thumbnail_large_url")
                val conn = videoUrl.openConnection()
                inputStream = BufferedInputStream(
                        conn.getInputStream())

                val str = StringBuilder()
                val reader = BufferedReader(InputStreamReader(inputStream))
                // Lines are appended without their terminators, giving one string for the JSON
                // parser.
                var line = reader.readLine()
                while (line != null) {
                    str.append(line)
                    line = reader.readLine()
                }
                val jsonObject = JSONObject(str.toString())
                // A missing field throws JSONException, caught below, so the method returns null.
                imageUrl = jsonObject.getString("thumbnail_large_url")

            } catch (e: MalformedURLException) {
                // Failures are logged and swallowed; the null result means onPostExecute does
                // nothing.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                try {
                    // Also closes the wrapped connection stream; null when the failure happened
                    // before the stream was opened.
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return imageUrl
        }

        /**
         * Receives the background result on the main thread; a null address changes no view.
         */
        override fun onPostExecute(imageUrl: String?) {
            super.onPostExecute(imageUrl)
            if (imageUrl != null) {
                try {
                    if (dmPreview != null)
                        // Either callback hides the spinner, so it is gone whether the image loads
                        // or fails.
                        ImageProvider.getPublic(dmPreview!!, imageUrl, object : ImageRequestListener<Drawable>() {
                            override fun onLoadFailed() {
                                super.onLoadFailed()
                                if (spinner != null) {
                                    spinner!!.visibility = View.GONE
                                }
                            }

                            override fun onResourceReady(resource: Drawable) {
                                super.onResourceReady(resource)
                                if (spinner != null) {
                                    spinner!!.visibility = View.GONE
                                }
                            }
                        })
                    // Shown right after the load is requested, not when the image arrives.
                    if (previewLayout != null)
                        previewLayout!!.visibility = View.VISIBLE

                } catch (e: IllegalArgumentException) {
                    // If the load request throws IllegalArgumentException, the method stops before
                    // showing the preview layout.
                    return
                }

            }
        }
    }
}
