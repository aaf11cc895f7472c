package io.galnovio.dataprovider.player.core.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest

/**
 * Lists the apps of an owner, or every app the viewer may open when owner is null.
 */
class PlayerAppRequest : GalnovioBaseRequest() {
    var owner: String? = null
}
