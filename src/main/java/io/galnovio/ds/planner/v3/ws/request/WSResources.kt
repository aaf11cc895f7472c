/*
 * Data class for a resource reference whose mandatory flag defaults to false.
 */
package io.galnovio.ds.planner.v3.ws.request

data class WSResources(
        val mandatory: Boolean = false,
        val type: String,
        val id: String
)
