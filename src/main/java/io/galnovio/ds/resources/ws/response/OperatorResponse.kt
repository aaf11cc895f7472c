package io.galnovio.ds.resources.ws.response

/**
 * A comparison a search element offers (its value is the operator sent back in a search).
 */
class OperatorResponse {
    var _id: String? = null
    var title: String? = null
    var order: Long = 0
    var value: String? = null
    var defaultValue: String? = null
}
