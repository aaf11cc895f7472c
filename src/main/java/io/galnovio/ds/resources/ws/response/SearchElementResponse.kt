/*
 * Read-only search element with its operators; order defaults to zero, Boolean flags to null,
 * operators to empty.
 */
package io.galnovio.ds.resources.ws.response

class SearchElementResponse {
    val id: String? = null
    val label: String? = null
    val field: String? = null
    val type: String? = null
    val title: String? = null
    val defaultDisplay: Boolean? = null
    val transparent: Boolean? = null
    val order: Int = 0
    val operators: Array<OperatorResponse> = emptyArray()
}
