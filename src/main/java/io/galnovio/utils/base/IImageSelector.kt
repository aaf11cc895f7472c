package io.galnovio.utils.base

import android.net.Uri

fun interface IImageSelector {

    /**
     * Gets the URIs of the picked images.
     */
    fun onImageSelected(results: List<Uri>?)

    fun onResult(results: Array<Uri>) = onImageSelected(results.toList())

}
