/*
 * Holds an optional timestamp and a list of unspecified element type, both null by default.
 */
package io.galnovio.ds.forms.ws.response

class FindResponse {

    var responseTimestamp: Long? = null

    var data: List<*>? = null

}
