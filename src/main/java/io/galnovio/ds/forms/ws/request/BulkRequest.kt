/*
 * Holds one operation: a type string, a form name and three untyped payloads, all null by default.
 */
package io.galnovio.ds.forms.ws.request

class BulkRequest {

    var type: String? = null

    var formName: String? = null

    var criteria: Any? = null

    var fields: Any? = null

    var data: Any? = null

}
