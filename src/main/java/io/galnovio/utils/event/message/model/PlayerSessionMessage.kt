/*
 * Player login, token and session id, all nullable and defaulting to null.
 */
package io.galnovio.utils.event.message.model

data class PlayerSessionMessage(var loginPlayer: String? = null, var tokenPlayer: String? = null, var sessionIDPlayer: String? = null)
