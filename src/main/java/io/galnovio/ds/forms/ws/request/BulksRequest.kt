/*
 * Holds an ordered, mutable list of BulkRequest operations, which starts empty.
 */
package io.galnovio.ds.forms.ws.request

class BulksRequest {

    var operations: MutableList<BulkRequest> = ArrayList()

}
