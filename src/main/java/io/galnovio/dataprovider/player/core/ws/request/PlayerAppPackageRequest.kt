/*
 * Request for an app package that sets the inherited appId from its constructor.
 */
package io.galnovio.dataprovider.player.core.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest

class PlayerAppPackageRequest(
    appId: Long
) : GalnovioBaseRequest() {
    init {
        this.appId = appId
    }
}
