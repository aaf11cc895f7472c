/*
 * Shows a video thumbnail inside an inflated preview layout, with a spinner while it loads.
 * Passing an id to setVideoId starts a RequestTask. Its background step asks the Dailymotion video
 * API for the large thumbnail address. Its main-thread step hands that address, with the preview
 * ImageView, to ImageProvider. The view fields bound by init are shared with the task and its
 * listener, which null-check them, so a view built in edit mode still sends the request but
 * changes nothing on screen.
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
 * DMImageView
 */
class DMImageView : RelativeLayout {

    /**
     * Holds the id with any video page prefix removed; the background task reads it when it builds
     * the request.
     */
    private var videoId: String? = null
    private var dmPreview: ImageView? = null
    private var previewLayout: View? = null
    /**
     * Hidden by the image listener when the load ends either way; stays null in edit mode.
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
     * The four-argument RelativeLayout constructor exists only from API 21, so this constructor
     * can only be used there.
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
        // A null id is ignored, leaving any earlier id and preview in place and starting no
        // request.
        if (videoId != null) {
            // Strips the page prefix so a full link and a bare id give the same value, e.g.
            // ".../video/x7abc" becomes "x7abc"; other text passes through unchanged into the
            // request path.
            this.videoId = videoId.replace("http://www.dailymotion.com/video/", "")
            // Each call starts its own task; tasks started by earlier calls are not cancelled.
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
        // In the layout editor nothing is inflated, so the three view fields stay null and all
        // later uses check for that.
        if (!isInEditMode) {
            // Inflating with this as root attaches the layout to this view and returns this view,
            // so the lookups below search the new children.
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
                // Asks only for the thumbnail_large_url field; e.g. id "x7abc" is placed directly
                // after the video path.
                val videoUrl = URL("https://api.dailymotion.com/video/" + this@DMImageView.videoId + "?fields=thumbnail_large_url")
                val conn = videoUrl.openConnection()
                inputStream = BufferedInputStream(
                        conn.getInputStream())

                val str = StringBuilder()
                val reader = BufferedReader(InputStreamReader(inputStream))
                // readLine drops line terminators, so the body is joined into one string without
                // newlines, which the JSON parser accepts.
                var line = reader.readLine()
                while (line != null) {
                    str.append(line)
                    line = reader.readLine()
                }
                val jsonObject = JSONObject(str.toString())
                // getString throws JSONException when the field is absent, which is caught below
                // and leaves the result null.
                imageUrl = jsonObject.getString("thumbnail_large_url")

            } catch (e: MalformedURLException) {
                // Each caught failure is logged and the method returns null, which onPostExecute
                // treats as nothing to show.
                e.printStackTrace()
            } catch (e: IOException) {
                e.printStackTrace()
            } catch (e: JSONException) {
                e.printStackTrace()
            } finally {
                try {
                    // Closing the buffered stream also closes the connection stream it wraps; it
                    // is still null if the failure came before the stream was opened.
                    inputStream?.close()
                } catch (e: IOException) {
                    e.printStackTrace()
                }

            }
            return imageUrl
        }

        /**
         * Runs on the main thread with the background result; a null address leaves every view
         * untouched.
         */
        override fun onPostExecute(imageUrl: String?) {
            super.onPostExecute(imageUrl)
            if (imageUrl != null) {
                try {
                    if (dmPreview != null)
                        // Both listener callbacks hide the spinner, so it disappears whether the
                        // image arrives or the load fails.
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
                    // The preview layout is made visible as soon as the load is requested, before
                    // the image has arrived.
                    if (previewLayout != null)
                        previewLayout!!.visibility = View.VISIBLE

                } catch (e: IllegalArgumentException) {
                    // An IllegalArgumentException from the load request ends the method before the
                    // preview layout is made visible.
                    return
                }

            }
        }


    }
}
