/*
 * Carries four nullable strings for form, record, field and emiter, all null until set.
 */
package io.galnovio.ds.forms.ws.request

class IncrementRequest {

    var formName: String? = null

    var recordId: String? = null

    var fieldName: String? = null

    var emiter: String? = null

}
