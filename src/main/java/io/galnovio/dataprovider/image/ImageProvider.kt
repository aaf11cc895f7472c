/*
 * Loads, caches and downloads images with Glide (through GlideApp) and Android's DownloadManager,
 * and deletes cached user pictures from the app's media folder. A private load first asks
 * ImageCacheHelper.checkLocal for a local copy and, if there is none, fetches the URL with a
 * Cookie header built by GalnovioAuthCookie. A chain of options then sets the GIF or drawable
 * type, animation, crop, circle, placeholder and rounded corners. The request is either put into
 * an ImageView on the main thread or submitted and awaited in an IO coroutine. The getPrivateIcon
 * and string getPrivate overloads wrap a filename and url into a SimpleSwContent and pass it to an
 * overload that takes one, while the public loaders skip both the cookie and the local lookup.
 */
package io.galnovio.dataprovider.image

import android.app.DownloadManager
import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.net.Uri
import android.os.Environment
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.load.model.GlideUrl
import com.bumptech.glide.load.model.LazyHeaders
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.Request
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition

import io.galnovio.dataprovider.image.player.PlayerImage
import io.galnovio.domain.SimpleSwContent
import io.galnovio.utils.AppUtils
import io.galnovio.utils.Log
import io.galnovio.utils.config.IConfig

import java.util.Locale
import java.util.concurrent.ExecutionException

import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

object ImageProvider {
    private const val DEBUG = false
    /**
     * When true, loads use DiskCacheStrategy.DATA instead of NONE, so as set here Glide writes
     * nothing to its disk cache for private images.
     */
    private const val DEBUG_CACHE_IMAGE = false

    internal val LOG_TAG: String = ImageProvider::class.java.simpleName

    /**
     * Keys are user ids and values are compared with lastSyncDate: a value newer than lastSyncDate
     * deletes that user's local photo, and an equal or older value keeps it. For example, with
     * lastSyncDate=100 and {5→150, 6→90}, user 5's photo is removed and user 6's is kept.
     */
    fun clearUserPictures(config: IConfig, lastSyncDate: Long, ids: Map<Long, Long>) {
        Log.e(DEBUG, LOG_TAG, "clearUserPictures lastSyncDate=$lastSyncDate size=${ids.size}")
        ids.forEach {
            if (it.value > lastSyncDate) {
                val mediaLocalName = config.getPhotoLocalName(it.key)
                val aPath = ImageCacheHelper.getLocalPath(config, mediaLocalName)

                // A user with no local file is simply skipped, so repeated calls are harmless.
                if (aPath.exists()) {
                    Log.e(DEBUG, LOG_TAG, "clearUserPictures delete : ${aPath.name}")
                    aPath.delete()
                }
            } else {
                Log.e(DEBUG, LOG_TAG, "clearUserPictures on garde : ${it.key} : ${it.value} < $lastSyncDate")
            }
        }
    }

    /**
     * Returns the ids of users that have a cached picture, in directory listing order, or an empty
     * list when the media folder does not exist.
     */
    fun getUsersIdPictures(config: IConfig): List<Long> {
        Log.e(DEBUG, LOG_TAG, "getUsersIdPictures")

        val result = mutableListOf<Long>()

        val aPath = AppUtils.getAppPackageMediaPath(config)

        if (aPath.exists() && aPath.isDirectory) {
            val files = aPath.listFiles()
            for (file in files) {
                val name = file.nameWithoutExtension
                // The prefix test ignores case, so both "userId_" and "USERID_" match.
                if (name.startsWith("userId_", true)) {
                    // The 7 skips the "userId_" prefix: "userId_42.jpg" has the base name
                    // "userId_42" and yields 42, and a non-numeric rest such as "userId_x" gives
                    // null and is ignored.
                    val aUserId = name.subSequence(7, name.length).toString().toLongOrNull()
                    aUserId?.let {
                        // The same id can appear under several extensions, for example .jpg and
                        // .png, but it is added only once.
                        if (!result.contains(it)) {
                            result.add(it)

                            Log.e(DEBUG, LOG_TAG, "traitement de : ${file.name} => ${file.nameWithoutExtension} (${file.absolutePath})  ==> $aUserId")
                        }
                    }
                }
            }
        }

        return result
    }


    /**
     * Runs on the IO dispatcher and blocks that thread until Glide returns the decoded bitmap,
     * returning null if the load throws.
     */
    suspend fun downloadImage(config: IConfig?, ctx: Context, simpleSwContent: SimpleSwContent): Bitmap? {
        return withContext(Dispatchers.IO) {
            var localImg: Uri? = null
            // The local cache is checked only when a config is given, because checkLocal needs it.
            config?.let { config ->
                localImg = ImageCacheHelper.checkLocal(config, ctx.assets, simpleSwContent)
            }

            val request = GlideApp
                    .with(ctx)
                    .asBitmap()
                    .let { req ->
                        localImg
                                ?.let { it ->
                                    req.load(it)
                                }
                                ?: run {
                                    // The Cookie header is added only when there is a config, so
                                    // without one the URL is requested with no authentication
                                    // header.
                                    val url = LazyHeaders.Builder().apply {
                                        config?.let { config ->
                                            addHeader("Cookie", GalnovioAuthCookie.buildCookie(config))
                                        }
                                    }.build().let {
                                        GlideUrl(simpleSwContent.url, it)
                                    }
                                    req.load(url!!)
                                }
                    }

            // The get call waits for the full load, and any failure, whether a network, decode or
            // cancellation error, is turned into null.
            return@withContext try {
                request
                        .submit()!!
                        .get()!!
            } catch (ex: Exception) {
                null
            }
        }
    }

    /**
     * Queues a system download and returns at once. Nothing happens when url is null, and the
     * returned download ID is only logged.
     */
    fun downloadWithManager(config: IConfig?, ctx: Context, name: String, extension: String, url: String?) {
        url?.let {
            val uri = Uri.parse(it)
            val token = config?.let { GalnovioAuthCookie.buildCookie(it) }
            val downloadManager = ctx.getSystemService(Context.DOWNLOAD_SERVICE) as DownloadManager
            val downloadUri = uri

            val request = DownloadManager.Request(downloadUri).apply {
                setTitle(name)
                // The file is saved in the public Downloads folder as "name.extension". The
                // notification stays visible while downloading and after completion.
                setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, "$name.$extension")
                setNotificationVisibility(DownloadManager.Request.VISIBILITY_VISIBLE_NOTIFY_COMPLETED)
                allowScanningByMediaScanner()
                // The session cookie is sent only when a config is given.
                token?.let { addRequestHeader("Cookie", it) }
            }

            val downloadID = downloadManager.enqueue(request)

            Log.d(DEBUG, LOG_TAG, "download en cours : $downloadID")
        }
    }

    /**
     * Uses the view's own context. A blank url does nothing.
     */
    fun getPrivateIcon(config: IConfig, aView: ImageView, url: String, listener: ImageRequestListener<Drawable>? = null) {
        if (url.isNotBlank()) {
            val uri = Uri.parse(url)
            val simpleSwContent = SimpleSwContent()
            // The cache file name comes from the URL's last path segment: a path ending in
            // "/a/b/42" gives "icon_42.png", which checkLocal then uses to find a local copy.
            simpleSwContent.filename = "icon_${uri.lastPathSegment}.png"
            simpleSwContent.url = url

            getPrivate(config, null, aView, simpleSwContent, listener)
        }

    }

    fun getPrivateIcon(config: IConfig, context: Context, aView: ImageView, url: String, listener: ImageRequestListener<Drawable>? = null) {
        if (url.isNotBlank()) {
            val uri = Uri.parse(url)
            val simpleSwContent = SimpleSwContent()
            simpleSwContent.filename = "icon_${uri.lastPathSegment}.png"
            simpleSwContent.url = url

            getPrivate(config, context, aView, simpleSwContent, listener)
        }
    }

    /**
     * Without a view, the full getPrivate downloads the image in the background and hands it only
     * to the listener.
     */
    fun getPrivateIcon(config: IConfig, context: Context, url: String, listener: ImageRequestListener<Drawable>? = null) {
        if (url.isNotBlank()) {
            val uri = Uri.parse(url)
            val simpleSwContent = SimpleSwContent()
            simpleSwContent.filename = "icon_${uri.lastPathSegment}.png"
            simpleSwContent.url = url

            getPrivate(config, context, null, simpleSwContent, listener)
        }
    }

    fun getPrivate(config: IConfig, aView: ImageView, fileName: String, url: String, listener: ImageRequestListener<Drawable>? = null) {
        // Both the file name and the url must be non-blank, otherwise the call does nothing.
        if (fileName.isNotBlank() && url.isNotBlank()) {
            val simpleSwContent = SimpleSwContent()
            simpleSwContent.filename = fileName
            simpleSwContent.url = url

            getPrivate(config, null, aView, simpleSwContent, listener)
        }
    }

    fun getPrivate(
            config: IConfig,
            context: Context? = null,
            aView: ImageView? = null,
            fileName: String,
            url: String? = "",
            listener: ImageRequestListener<Drawable>? = null,
            placeholder: Drawable? = null) {
        // The url defaults to "", so a call that omits it returns without loading anything.
        if (fileName.isNotBlank() && !url.isNullOrBlank()) {
            val simpleSwContent = SimpleSwContent()
            simpleSwContent.filename = fileName
            simpleSwContent.url = url

            getPrivate(config, context, aView, simpleSwContent, listener, placeholder = placeholder)
        }
    }

    /**
     * Builds one Glide request from local or remote data and the style flags. With a view it loads
     * into that view; without one it downloads the image and passes it to the listener.
     */
    fun getPrivate(
            config: IConfig,
            context: Context? = null,
            aView: ImageView? = null,
            simpleSwContent: SimpleSwContent,
            listener: ImageRequestListener<Drawable>? = null,
            crop: Boolean = true,
            roundedCorners: Boolean = false,
            roundedCornersInt: Int = 14,
            placeholder: Drawable? = null,
            isCircle: Boolean = false) {
        // An explicit context takes priority over the view's context. With neither, the call is
        // logged and abandoned.
        val requestContext = context ?: aView?.context ?: run {
            Log.d(LOG_TAG, "getPrivate : context can't be null")

            return
        }

        if (simpleSwContent.url == null && simpleSwContent.filename == null) {
            Log.d(LOG_TAG, "getPrivate : simpleSwContent.url == null && simpleSwContent.filename == null")

            return
        }

        // A file is treated as a GIF when ".gif" appears anywhere in its name; this check is
        // case-sensitive.
        val isGif = simpleSwContent.filename?.contains(".gif") ?: false
        // A local copy, when present, is always loaded instead of the URL.
        val localImg = ImageCacheHelper.checkLocal(config, requestContext.assets, simpleSwContent)

        if (localImg == null && simpleSwContent.url == null) {
            Log.d(LOG_TAG, "getPrivate : no local media and simpleSwContent.url == null")

            return
        }

        var request = GlideApp.with(requestContext)
                .let { requestManager ->
                    // If GIF
                    if (isGif) {
                        // asGif makes Glide decode an animated GifDrawable rather than a static
                        // drawable.
                        requestManager.asGif()
                    } else {
                        requestManager.asDrawable()
                    }
                }
                .let { requestManager ->
                    localImg
                            ?.let {
                                Log.d(DEBUG, LOG_TAG, "getPrivate : loading local media = $it")
                                // Local files are read directly, with no disk caching in normal
                                // builds.
                                requestManager.load(it)
                                        .diskCacheStrategy(if (DEBUG_CACHE_IMAGE) DiskCacheStrategy.DATA else DiskCacheStrategy.NONE)
                            }
                            ?: run {
                                Log.d(DEBUG, LOG_TAG, "getPrivate : loading distant url = ${simpleSwContent.url}")
                                // A fresh cookie is built for each remote load, so the header
                                // reflects the session at the time of the request.
                                val url = GalnovioAuthCookie.buildCookie(config).let { token ->
                                    LazyHeaders.Builder().apply {
                                        addHeader("Cookie", token)
                                    }.build().let {
                                        GlideUrl(simpleSwContent.url, it)
                                    }
                                }

                                GlideApp.with(requestContext)
                                        .load(url)
                                        .diskCacheStrategy(if (DEBUG_CACHE_IMAGE) DiskCacheStrategy.DATA else DiskCacheStrategy.NONE)
                            }
                }
                .let { requestBuilder ->
                    simpleSwContent.filename?.let {
                        // Animation is turned off unless the name ends in ".gif", and this test
                        // ignores case. A missing file name also turns animation off.
                        if (!it.toLowerCase(Locale.getDefault()).endsWith(".gif")) {
                            requestBuilder.dontAnimate()
                        } else {
                            requestBuilder
                        }
                    } ?: requestBuilder.dontAnimate()
                }
                .let { requestBuilder ->
                    if (!crop || isGif) {
                        // GIFs, and calls with crop=false, are fitted inside the view; everything
                        // else is center-cropped to fill it.
                        requestBuilder.centerInside()
                    } else {
                        requestBuilder.centerCrop()
                    }
                }
                .let { requestBuilder ->
                    if (isCircle) requestBuilder.circleCrop() else requestBuilder
                }
                .let { requestBuilder ->
                    placeholder?.let {
                        // Without a placeholder, the view shows nothing until the image arrives.
                        requestBuilder.placeholder(it)
                    } ?: requestBuilder
                }
                .let { requestBuilder ->
                    if (roundedCorners) {
                        // CenterCrop runs before RoundedCorners, so the corners are rounded on the
                        // cropped image. The radius defaults to 14 pixels.
                        requestBuilder.transform(CenterCrop(), RoundedCorners(roundedCornersInt))
                    } else {
                        requestBuilder
                    }
                }

        // The coroutine runs in GlobalScope, so it is not cancelled when the view or screen goes
        // away.
        GlobalScope.launch(Dispatchers.IO) {
            aView?.let {
                listener?.let { listener ->
                    // The cast is unchecked: a GIF request yields a GifDrawable, which is still a
                    // Drawable, so the listener receives it as one.
                    @Suppress("UNCHECKED_CAST")
                    request = (request as GlideRequest<Drawable>).listener(listener)
                }
                // Glide's into must be called on the main thread, so only that step switches from
                // IO to Main.
                withContext(Dispatchers.Main) {
                    Log.d(DEBUG, LOG_TAG, "getPrivate listener=$listener aView=$aView")
                    request.into(it)
                }
            } ?: run {

                Log.d(DEBUG, LOG_TAG, "getPrivate download and prevent listener")
                try {
                    // Without a view, this blocks the IO thread until the image is loaded and
                    // decoded.
                    val result = request.submit().get()

                    Log.d(DEBUG, LOG_TAG, "getPrivate image downloaded listener=$listener")
                    listener?.let { listener ->
                        withContext(Dispatchers.Main) {
                            // The listener is called on the main thread, and only when the result
                            // is a Drawable.
                            when (result) {
                                is Drawable -> listener.onResourceReady(result)
                            }
                        }
                    }
                } catch (ex: GlideException) {
                    // GlideException is logged and ExecutionException is ignored. In both cases
                    // the listener is never told that the load failed.
                    Log.e(LOG_TAG, "getPrivate GlideException : ${ex.message} url=${simpleSwContent.url}")
                } catch (ex: ExecutionException) {
                    // Failed downloads are ignored
                }
            }
        }
    }

    fun getPrivate(config: IConfig, context: Context? = null, imageView: ImageView? = null, content: SimpleSwContent?, listener: ImageRequestListener<Drawable>? = null, fitCenter: Boolean = false) {
        // A null content does nothing. fitCenter=true becomes crop=false, which fits the image
        // inside the view.
        content?.let { getPrivate(config, context, imageView, it, listener, crop = !fitCenter) }
    }

    /**
     * Loads a PlayerImage model built from the url. An ImageView receives the image directly, and
     * any other view gets it as its background. If both context and view are null, the chain
     * yields null and nothing loads.
     */
    fun getPrivateFromViewer(context: Context? = null, aView: View? = null, url: String, listener: ((Drawable) -> Unit)? = null) {
        val image = PlayerImage(url)

        when {
            // The request manager is tied to the context when one is given, and otherwise to the
            // view.
            aView is ImageView -> context?.let { GlideApp.with(it) } ?: GlideApp.with(aView)
            else -> context?.let { GlideApp.with(it) } ?: aView?.let { GlideApp.with(it) }
        }
                ?.load(image)
                ?.dontAnimate()
                ?.listener(object : ImageRequestListener<Drawable>() {
                    override fun onResourceReady(resource: Drawable) {
                        // The optional lambda receives the drawable once the image is ready, in
                        // addition to it being shown.
                        listener?.invoke(resource)
                    }
                })
                ?.centerCrop()
                ?.let { request ->
                    when {
                        aView is ImageView -> request.into(aView)

                        else -> request.into(object : CustomTarget<Drawable>() {
                            // Clearing the load leaves the view's background unchanged.
                            override fun onLoadCleared(placeholder: Drawable?) {

                            }

                            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                                Log.d(DEBUG, LOG_TAG, "getPrivateFromViewer -> onResourceReady")
                                aView?.let { view -> view.background = resource }
                            }
                        })
                    }
                }
                ?.request
    }

    /**
     * Decodes a 20×20 bitmap, sends no cookie and does not check the local cache. The returned
     * target lets the caller clear the load. The callback receives the bitmap when it is ready and
     * null when the load is cleared.
     */
    fun getUrlImage(context: Context, url: String, result: (Bitmap?) -> Unit): CustomTarget<Bitmap> {
        return GlideApp
                .with(context)
                .asBitmap()
                .load(url)
                .apply(RequestOptions().override(20, 20))
                .into(object : CustomTarget<Bitmap>() {
                    override fun onResourceReady(resource: Bitmap, transition: Transition<in Bitmap>?) {
                        result(resource)
                    }

                    override fun onLoadCleared(placeholder: Drawable?) {
                        result(null)
                    }
                })
    }

    /**
     * Loads without a cookie or local lookup and returns the Glide Request bound to the view. The
     * view's current drawable is the placeholder, so the old image stays visible while the new one
     * loads.
     */
    fun getPublic(aView: ImageView, url: String?, listener: ImageRequestListener<Drawable>? = null): Request? {

        return GlideApp
                .with(aView)
                .load(url)
                .dontAnimate()
                .listener(listener)
                .placeholder(aView.drawable)
                .centerCrop()
                .into(aView)
                .request
    }

    /**
     * Works like getPublic but rounds the cropped image with a fixed 16-pixel radius and returns
     * nothing.
     */
    fun getRoundedPublic(aView: ImageView, url: String, listener: ImageRequestListener<Drawable>? = null) {
        GlideApp
                .with(aView)
                .load(url)
                .dontAnimate()
                .listener(listener)
                .placeholder(aView.drawable)
                .transform(CenterCrop(), RoundedCorners(16))
                .into(aView)
                .request
    }
}
