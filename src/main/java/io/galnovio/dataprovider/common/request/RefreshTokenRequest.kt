/*
 * Carries a refresh token; forceRefresh defaults to false unless it is set.
 */
package io.galnovio.dataprovider.common.request

class RefreshTokenRequest : GalnovioBaseRequest() {

    var refreshToken: String? = null
    var forceRefresh: Boolean = false
}
