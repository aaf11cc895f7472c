/*
 * Favorite-list request carrying only fields inherited from GalnovioBaseRequest.
 */
package io.galnovio.dataprovider.player.core.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest

class PlayerFavoriteAppRequest: GalnovioBaseRequest()
