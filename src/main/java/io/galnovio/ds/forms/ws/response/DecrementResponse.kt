/*
 * Holds a single Int newValue, which is zero until assigned.
 */
package io.galnovio.ds.forms.ws.response

class DecrementResponse {

    var newValue: Int = 0

}
