/*
 * Read-only media entry; width and height default to zero, all other fields to null.
 */
package io.galnovio.ds.resources.ws.response

class MediaResponse {
    val previewRelativeUrl: String? = null
    val originalRelativeUrl: String? = null
    val link: String? = null
    val fileName: String? = null
    val layoutPosition: String? = null
    val width: Long = 0
    val height: Long = 0
}
