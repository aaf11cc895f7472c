/*
 * Plain holder for an authentication result: record id, session, optional user and three optional
 * tokens.
 */
package io.galnovio.domain

open class AuthenticationResponse(
    var id: Long = 0,
    var sessionId: String,
    var user: WSUser? = null,
    var tokenJwt: String? = null,
    var tokenWs: String? = null,
    var refreshToken: String? = null
)
