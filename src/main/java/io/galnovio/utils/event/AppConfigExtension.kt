/*
 * Builds a SessionMessage from an AppConfig and attaches player session data only when the config
 * holds some. Each access to the property builds a new message.
 */
package io.galnovio.utils.event

import io.galnovio.domain.AppConfig
import io.galnovio.utils.event.message.model.PlayerSessionMessage
import io.galnovio.utils.event.message.model.SessionMessage

val AppConfig.sessionMessage: SessionMessage
    get() {
        // A null appId or projectId becomes -1.
        val mess = SessionMessage(
            this.appId ?: -1,
            this.projectId ?: -1,
            this.secret,
            this.basePath,
            userId = this.userId,
            login = this.login,
            sessionID = this.sessionID,
            spaceId = this.spaceId,
            token = this.token,
            refreshToken = this.refreshToken,
            tokenWs = this.tokenWs,
            settings = this.settings,
            lang = this.lang
        )
        // When all three player fields are null, playerSessionMessage is left unset.
        if (this.sessionIDPlayer != null || this.tokenPlayer != null || this.loginPlayer != null) {
            mess.playerSessionMessage =
                PlayerSessionMessage(this.loginPlayer, this.tokenPlayer, this.sessionIDPlayer)
        }
        return mess
    }

/**
 * Renamed for the JVM because the property getter already compiles to getSessionMessage, and the
 * two signatures would clash.
 */
@JvmName("buildSessionMessage")
fun AppConfig.getSessionMessage() = sessionMessage
