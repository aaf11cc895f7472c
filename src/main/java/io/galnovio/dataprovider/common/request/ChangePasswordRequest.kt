package io.galnovio.dataprovider.common.request

/**
 * Sets a new password with the code the user received.
 */
class ChangePasswordRequest : GalnovioBaseRequest() {
    var code: String? = null
    var newPassword: String? = null
}
