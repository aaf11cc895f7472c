/*
 * Adapts a single-URI callback to IImageSelector by wrapping the URI in a one-element list; a null
 * selector ignores it.
 */
package io.galnovio.core.base

import android.net.Uri

import io.galnovio.utils.base.IImageSelector

import java.util.ArrayList

class ImageSelectedCallback(private val imageSelector: IImageSelector?) : (Uri) -> Unit {

    override fun invoke(imageUri: Uri) {
        val list = ArrayList<Uri>()
        list.add(imageUri)
        imageSelector?.onImageSelected(list)
    }
}
