package io.galnovio.ds.resources.ws.request

/**
 * One criterion of a search: the element, the operator (type) and the value compared.
 */
class ElementRequest {
    var searchElementId: String? = null
    var type: String? = null
    var value: Any? = null
}
