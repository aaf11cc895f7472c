/*
 * Adds a password to the base request; toString lists hash, time, appId, osType, deviceId and
 * login under a PlayerAuthenticatedRequest label and leaves the password out.
 */
package io.galnovio.dataprovider.common.request

open class AuthenticatedRequest : GalnovioBaseRequest() {

    var password: String? = null

    override fun toString(): String {
        return "PlayerAuthenticatedRequest{" +
                "hash='" + hash + '\''.toString() +
                ", time=" + time +
                ", appId=" + appId +
                ", osType=" + osType +
                ", deviceId='" + deviceId + '\''.toString() +
                ", login='" + login + '\''.toString() +
                '}'.toString()
    }
}
