/*
 * Generic wrapper that pairs an optional timestamp and typed data with a success flag that
 * defaults to false.
 */
package io.galnovio.ds.forms.ws.response

class BaseResponse<T> {

    var responseTimestamp: Long? = null

    var success: Boolean = false

    var data: T? = null

}
