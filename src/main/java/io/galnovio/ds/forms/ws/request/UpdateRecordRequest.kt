/*
 * Holds a form name plus untyped data and criteria, all null until assigned.
 */
package io.galnovio.ds.forms.ws.request

class UpdateRecordRequest {
    var formName: String? = null
    var data: Any? = null
    var criteria: Any? = null
}
