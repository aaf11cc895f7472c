/*
 * Holds a form name and an untyped fields payload, both null until assigned.
 */
package io.galnovio.ds.forms.ws.request

class AddRecordRequest {
    var formName: String? = null
    var fields: Any? = null
}
