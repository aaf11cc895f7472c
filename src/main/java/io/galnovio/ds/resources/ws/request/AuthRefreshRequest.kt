/*
 * Carries a token and a refresh token, each null by default.
 */
package io.galnovio.ds.resources.ws.request

class AuthRefreshRequest {
    var token: String? = null
    var refreshToken: String? = null
}
