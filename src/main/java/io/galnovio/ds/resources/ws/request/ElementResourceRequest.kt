/*
 * Immutable request element fixed at construction; value accepts any type.
 */
package io.galnovio.ds.resources.ws.request

class ElementResourceRequest(
    val path: String,
    val value: Any,
    val type: String,
    val objectType: String): BaseResourcesReq()
