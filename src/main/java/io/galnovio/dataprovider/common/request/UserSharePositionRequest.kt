/*
 * Request naming one user by id; userId defaults to 0.
 */
package io.galnovio.dataprovider.common.request

class UserSharePositionRequest : GalnovioBaseRequest() {

    var userId: Long = 0
}
