package io.galnovio.ds.planner.v3.ws.response

/**
 * Tokens the planner data server hands out for its API key.
 */
class AuthResponse {
    var token: String? = null
    var refreshToken: String? = null
}
