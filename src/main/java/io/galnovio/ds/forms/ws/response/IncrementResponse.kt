/*
 * Holds a single Int newValue, which is zero until assigned.
 */
package io.galnovio.ds.forms.ws.response

class IncrementResponse {

    var newValue: Int = 0

}
