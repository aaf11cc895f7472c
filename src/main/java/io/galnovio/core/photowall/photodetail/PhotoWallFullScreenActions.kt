package io.galnovio.core.photowall.photodetail

import android.content.DialogInterface
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import androidx.core.graphics.drawable.toBitmap
import com.bumptech.glide.load.DataSource
import com.bumptech.glide.load.engine.GlideException
import com.bumptech.glide.request.RequestListener
import com.bumptech.glide.request.target.Target
import com.galnovio.app.utils.ShareUtils
import java.io.File

/**
 * Cancelling the login request puts the like button back to unliked.
 */
internal fun likedAuthBuilder(fragment: PhotoWallFullScreenFragment): (DialogInterface) -> Unit = {
    fragment.binding.lbPhotoWallFullFav.isLiked = false
}

/**
 * Cancelling the login request puts the like button back to liked.
 */
internal fun unLikedAuthBuilder(fragment: PhotoWallFullScreenFragment): (DialogInterface) -> Unit = {
    fragment.binding.lbPhotoWallFullFav.isLiked = true
}

/**
 * Once the photo is loaded, it is written to the cache and shared as a picture.
 */
internal fun shareImageListener(fragment: PhotoWallFullScreenFragment) = object : RequestListener<Drawable> {
    override fun onLoadFailed(e: GlideException?, model: Any?, target: Target<Drawable>?, isFirstResource: Boolean) = false

    override fun onResourceReady(resource: Drawable, model: Any?, target: Target<Drawable>?, dataSource: DataSource?, isFirstResource: Boolean): Boolean {
        val context = fragment.context ?: return false
        val file = File(context.cacheDir, "photowall_share.jpg")
        file.outputStream().use { resource.toBitmap().compress(Bitmap.CompressFormat.JPEG, 90, it) }
        fragment.activity?.runOnUiThread { ShareUtils.shareSelfie(context, file) }
        return false
    }
}

/**
 * Reports the photo shown on the current page for moderation.
 */
internal fun signalMediaConfirm(fragment: PhotoWallFullScreenFragment): (DialogInterface) -> Unit = {
    val photo = fragment.imageList[fragment.binding.elementViewPager.currentItem]
    fragment.viewModel.signalContent(photo).observe(fragment.viewLifecycleOwner) {}
}

internal fun signalMediaDismiss(): (DialogInterface) -> Unit = { it.dismiss() }
