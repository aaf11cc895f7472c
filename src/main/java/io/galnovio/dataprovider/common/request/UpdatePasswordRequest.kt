/*
 * Request that carries the current password and its replacement.
 */
package io.galnovio.dataprovider.common.request

class UpdatePasswordRequest : GalnovioBaseRequest() {
    var oldPassword: String? = null
    var newPassword: String? = null
}
