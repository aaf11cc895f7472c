/*
 * Loads a remote image for an HTML text container and swaps it into a placeholder UrlDrawable once
 * it arrives. getImage records the url, waits, then asks ImageProvider.getPrivate for the image,
 * keyed by the url's last path segment. The listener from awaitCallback turns success or failure
 * into a nullable Drawable. On success the fetch callback computes a width scale, sizes the image
 * and passes it to onPostExecute, which copies those bounds onto the placeholder, stores the image
 * and makes the getter's container redraw. The field scale is shared state: the callback writes it
 * before onPostExecute reads it.
 */
package io.galnovio.dataprovider.image.html

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.Log
import android.view.View
import io.galnovio.dataprovider.image.ImageProvider
import io.galnovio.dataprovider.image.ImageRequestListener
import io.galnovio.utils.config.IConfig
import java.lang.ref.WeakReference
import kotlinx.coroutines.delay

class ImageGetterProcess (
    val config : IConfig,
    d: UrlDrawable,
    private val imageGetter: HtmlHttpImageGetter,
    private val container: View,
    private val matchParentWidth: Boolean,
    private var compressImage: Boolean,
    qualityImage: Int) {

    companion object {
        private val TAG: String = ImageGetterProcess::class.java.simpleName
    }


    /**
     * Held weakly, so this process does not keep the placeholder alive; once it is collected,
     * onPostExecute drops the result.
     */
    private val drawableReference: WeakReference<UrlDrawable> = WeakReference(d)
    private var qualityImage: Int = qualityImage
    private var source: String? = null
    /**
     * Written by the fetch callback before it calls onPostExecute, which reuses it to size the
     * placeholder; it is 0 until then.
     */
    private var scale: Float = 0.toFloat()


    suspend fun getImage(context: Context, url: String){

                source = url

                // Suspends the calling coroutine for 500 ms before the request without blocking
                // its thread.
                delay(500)
                Log.d(TAG, "getImage => start : " + compressImage)

                if (compressImage) {
                    fetchCompressedDrawable(context, getFileName(url), url, ::onPostExecute)
                }
                else{
                    fetchDrawable(context, getFileName(url), url, ::onPostExecute)
                }

    }

    /**
     * Keeps the text after the last '/', so "img/a.png" gives "a.png"; with no '/', lastIndexOf
     * returns -1 and the whole url is kept.
     */
    private fun getFileName(url: String) = url.substring(url.lastIndexOf('/') + 1, url.length)



    /**
     * A null result leaves the placeholder empty, so the container keeps drawing nothing for this
     * image.
     */
    fun onPostExecute(result: Drawable?) {
        Log.d(TAG, "onPostExecute : result = " + result)
        if (result == null) {
            Log.d(TAG, "Drawable result is null! (source: $source)")
            return
        }

        val d = drawableReference.get() ?: return

        // Uses the same scale as the image's own bounds, so the placeholder takes exactly the
        // space the scaled image needs in the text layout.
        d.setBounds(0, 0, (result.intrinsicWidth * scale).toInt(),
                (result.intrinsicHeight * scale).toInt())
        Log.d(TAG, "onPostExecute : set drawable")
        d.drawable = result

        val imageGetter = imageGetter
        Log.d(TAG, "onPostExecute : imageGetter = " + imageGetter)
        Log.d(TAG, "onPostExecute : imageGetter.container = " + imageGetter.container)
        imageGetter.container.invalidate()
        // re-set the html to force the TextView to refresh
        imageGetter.container.text = imageGetter.container.text
    }

    /**
     * The lambda runs from the provider's listener; a failed load reaches it as null and block is
     * never called.
     */
    private fun fetchDrawable(context: Context, fileName: String?, urlString: String?, block: (Drawable) -> Unit) {
        Log.d(TAG, "fetchDrawable")
        ImageProvider.getPrivate(config = config, context = context, fileName = fileName ?: "",url = urlString, listener =
        awaitCallback<Drawable> {
            Log.d(TAG, "getPrivate : $it")
            if (it != null){

                scale = getScale(it!!)
                Log.d(TAG, "getPrivate scale: $scale")
                it!!.setBounds(0, 0, (it!!.intrinsicWidth * scale).toInt(), (it!!.intrinsicHeight * scale).toInt())
                block(it!!)

            }

        })
    }

    /**
     * Adapts the listener's two callbacks to one lambda: onResourceReady passes the resource and
     * onLoadFailed passes null.
     */
    private fun <T> awaitCallback(block: (T?) -> Unit): ImageRequestListener<T> =
            object : ImageRequestListener<T>() {
                override fun onResourceReady(resource: T) {
                    block(resource)
                }
                override fun onLoadFailed() {
                    block(null)
                }
            }

    private fun fetchCompressedDrawable(context: Context, fileName: String?, urlString: String?, block: (Drawable) -> Unit) {
        Log.d(TAG, "fetchCompressedDrawable")
        ImageProvider.getPrivate(config = config, context = context, fileName=fileName ?: "", url = urlString,listener=awaitCallback {
            Log.d(TAG, "getPrivate : " + it)

            if (it != null){

                scale = getScale(it!!)
                Log.d(TAG, "getPrivate scale: $scale")
                it!!.setBounds(0, 0, (it!!.intrinsicWidth * scale).toInt(), (it!!.intrinsicHeight * scale).toInt())
                block(it!!)

            }

        })

    }

    /**
     * With matchParentWidth, a 540 px wide image in a 1080 px wide container gives 1080 / 540 =
     * 2.0; otherwise the scale stays 1.0.
     */
    private fun getScale(d: Drawable): Float {

                var scale = 1.0f
                Log.d(TAG, "getPrivate matchParentWidth: " + matchParentWidth)
                // Read when the image arrives, so it is the container's laid-out width at that
                // moment.
                val maxWidth = container.width.toFloat()
                Log.d(TAG, "getPrivate maxWidth: " + maxWidth)
                if (matchParentWidth) {
                    val originalDrawableWidth = d.intrinsicWidth.toFloat()
                    Log.d(TAG, "getPrivate originalDrawableWidth: " + originalDrawableWidth)
                    // Determine how much we scale the image
                    scale = maxWidth / originalDrawableWidth
                }

                return scale

    }
}
