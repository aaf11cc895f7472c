/*
 * Read-only resource type; every field defaults to null, and data accepts any value.
 */
package io.galnovio.ds.resources.ws.response

class TypeResponse {
    val id: String? = null
    val applicationId: String? = null
    val spaceId: String? = null
    val title: String? = null
    val typeCode: String? = null
    val code: String? = null
    val description: String? = null
    val data: Any? = null
}
