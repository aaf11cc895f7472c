/*
 * Read-only attachment metadata; every field defaults to null.
 */
package io.galnovio.ds.resources.ws.response

class AttachmentResponse {
    val url: String? = null
    val fileName: String? = null
    val mimeType: String? = null
    val updatedAt: String? = null
    val size: Int? = null
}
