/*
 * Read-only data profile entry; order defaults to zero, other fields to null.
 */
package io.galnovio.ds.resources.ws.response

class DataProfileResponse {
    val type: String? = null
    val value: String? = null
    val _id: String? = null
    val label: String? = null
    val order: Int = 0
    val valueType: String? = null
}
