/*
 * Answers a position-share request by its id, with accept set or not.
 */
package io.galnovio.dataprovider.common.request

class UpdateSharePositionRequest : GalnovioBaseRequest() {
    var requestId: Long = 0
    var accept: Boolean = false
}
