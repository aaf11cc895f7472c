/*
 * Holds two Int counters, recordsCount and recordsUpdatedCount, which both start at zero.
 */
package io.galnovio.ds.forms.ws.response

class DeltaResponse {

    var recordsCount: Int = 0

    var recordsUpdatedCount: Int = 0

}
