package io.galnovio.dataprovider.image

import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target

/**
 * A Glide listener told only of the loaded resource or of the failure; the image still goes to
 * its target.
 */
abstract class ImageRequestListener<T> : RequestListener<T> {

    open fun onResourceReady(resource: T) {}

    open fun onLoadFailed() {}

    override fun onResourceReady(resource: T, model: Any?, target: Target<T>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        onResourceReady(resource)
        return false
    }

    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<T>?, isFirstResource: Boolean): Boolean {
        onLoadFailed()
        return false
    }
}
