/*
 * Favorite toggle request that sets the inherited appId and adds an isFavorite flag.
 */
package io.galnovio.dataprovider.player.core.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest

class PlayerSetFavoriteAppRequest(
    appId: Long,
    val isFavorite: Boolean
) : GalnovioBaseRequest() {
    init {
        this.appId = appId
    }
}
