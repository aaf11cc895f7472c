/*
 * Read-only reachability result holding types and search elements; lists default empty, other
 * fields null.
 */
package io.galnovio.ds.resources.ws.response

class ReachabilityResponse {
    val id: String? = null
    val applicationId: String? = null
    val spaceId: String? = null
    val title: String? = null
    val addCriteriaTitle: String? = null
    val types: List<String> = emptyList()

    val elements: List<SearchElementResponse> = emptyList()
}
