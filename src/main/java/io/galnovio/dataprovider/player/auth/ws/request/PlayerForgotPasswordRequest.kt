/*
 * Request body for the forgot-password call that only adds a toString over fields inherited from
 * GalnovioBaseRequest, wrapping hash, deviceId and login in single quotes.
 */
package io.galnovio.dataprovider.player.auth.ws.request

import io.galnovio.dataprovider.common.request.GalnovioBaseRequest

class PlayerForgotPasswordRequest : GalnovioBaseRequest() {
    override fun toString(): String {
        return "PlayerForgotPasswordRequest{" +
                "hash='" + hash + '\''.toString() +
                ", time=" + time +
                ", lang=" + lang +
                ", appId=" + appId +
                ", osType=" + osType +
                ", deviceId='" + deviceId + '\''.toString() +
                ", login='" + login + '\''.toString() +
                '}'.toString()
    }
}
