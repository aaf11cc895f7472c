package io.galnovio.ds.resources.ws.response

/**
 * Tokens the resources data server hands out for its API key.
 */
class AuthResponse {
    var token: String? = null
    var refreshToken: String? = null
}
