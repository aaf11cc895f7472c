package io.galnovio.dataprovider.player.auth.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest

/**
 * Sets a new viewer password with the code the viewer received.
 */
class PlayerChangePasswordRequest : GalnovioBaseRequest() {
    var code: String? = null
    var newPassword: String? = null
}
