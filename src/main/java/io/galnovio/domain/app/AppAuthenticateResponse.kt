/*
 * App authentication response that forwards id, session, user and refresh token to its parent and
 * keeps optional settings.
 */
package io.galnovio.domain.app

import io.galnovio.domain.AuthenticationResponse
import io.galnovio.domain.WSUser

open class AppAuthenticateResponse(
    id: Long,
    sessionId: String,
    validity: Long,
    user: WSUser?,
    refreshToken: String?,
    var settings: String? = null
) : AuthenticationResponse(id, sessionId, user, refreshToken = refreshToken)
