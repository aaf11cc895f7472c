/*
 * Carries a form name, untyped criteria and an optional Long since value, all null by default.
 */
package io.galnovio.ds.forms.ws.request

class DeltaRequest {

    var formName: String? = null

    var criteria: Any? = null

    var since: Long? = null

}
