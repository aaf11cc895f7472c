/*
 * Gson-mapped image entry: file name, link, width and height, relative URLs for original and
 * preview, and a layout position string.
 */
package io.galnovio.ds.resources.db.bean

import com.google.gson.annotations.SerializedName

data class Media(
    @SerializedName("fileName") val fileName: String,
    @SerializedName("link") val link: String,
    @SerializedName("width") val width: Long = 0,
    @SerializedName("height") val height: Long = 0,
    @SerializedName("originalRelativeUrl") val originalRelativeUrl: String,
    @SerializedName("previewRelativeUrl") val previewRelativeUrl: String,
    @SerializedName("layoutPosition") val layoutPosition: String,
    )
