/*
 * Waits 200 ms, then posts an accept message carrying the same permissions as the ask event, so it
 * must be called from a coroutine.
 */
package io.galnovio.core.base

import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.PermissionAcceptMessage
import io.galnovio.utils.event.message.PermissionAskMessage

import kotlinx.coroutines.delay

internal suspend fun postPermissionAccept(event: PermissionAskMessage) {
    delay(200)
    val message = PermissionAcceptMessage()
    message.permissions.addAll(event.permissions)
    EventManager.postEvent(message)
}
