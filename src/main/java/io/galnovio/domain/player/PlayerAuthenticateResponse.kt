package io.galnovio.domain.player

import io.galnovio.domain.AuthenticationResponse

/**
 * Answer to a viewer's login: the viewer's session, user and teams.
 */
class PlayerAuthenticateResponse(
    var teams: List<Team> = emptyList()
) : AuthenticationResponse(sessionId = "")
