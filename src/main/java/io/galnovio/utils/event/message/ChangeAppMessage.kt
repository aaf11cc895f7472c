/*
 * Event bundling project and app ids, a secret and a base path; the player session message is
 * optional and null by default.
 */
package io.galnovio.utils.event.message

import io.galnovio.utils.event.message.model.PlayerSessionMessage

class ChangeAppMessage(val projectId: Long, val appId: Long, val secret:String, val basePath:String, val playerSessionMessage: PlayerSessionMessage? = null) : EventProcess()
