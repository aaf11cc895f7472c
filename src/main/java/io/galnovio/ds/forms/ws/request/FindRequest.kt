/*
 * Carries a form name, untyped criteria, a nullable Boolean withParent and two strings, all null
 * by default.
 */
package io.galnovio.ds.forms.ws.request

class FindRequest {

    var formName: String? = null

    var criteria: Any? = null

    var withParent: Boolean? = null

    var local: String? = null

    var emiter: String? = null

}
