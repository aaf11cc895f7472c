/*
 * Holds a token and a refresh token, each null until set.
 */
package io.galnovio.ds.planner.v3.ws.request

class AuthRefreshRequest {
    var token: String? = null
    var refreshToken: String? = null
}
