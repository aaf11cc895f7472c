/*
 * Session snapshot in which only the app and project ids are required and every other field is
 * nullable; the player session nests as its own data class, so the generated equals compares it
 * field by field.
 */
package io.galnovio.utils.event.message.model

data class SessionMessage(var appId: Long,
                          var projectId: Long,
                          var secret: String?,
                          var basePath: String?,
                          var playerSessionMessage: PlayerSessionMessage? = null,
                          var userId: Long? = null,
                          var login: String? = null,
                          var sessionID: String? = null,
                          var spaceId: Long? = null,
                          var token: String? = null,
                          var refreshToken: String? = null,
                          var tokenWs: String? = null,
                          var settings: String? = null,
                          var lang: String? = null) {
    /**
     * Lists every constructor field except tokenWs, though the generated equals, hashCode and copy
     * still include tokenWs.
     */
    override fun toString(): String {
        return "SessionMessage(appId=" + appId + ", projectId=" + projectId + ", userId=" + userId + ", login=" + login +
                ",  spaceId=" + spaceId + ", basePath=" + basePath + ", secret=" + secret + ", sessionID=" + sessionID +
                ", token=" + token + ", refreshToken=" + refreshToken + ", settings=" + settings + ", lang=" + lang +
                ", playerSessionMessage=" + playerSessionMessage + ")"
    }
}
