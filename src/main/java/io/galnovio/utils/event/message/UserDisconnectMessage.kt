/*
 * Disconnect event for a project; finishCentral defaults to true when omitted.
 */
package io.galnovio.utils.event.message

class UserDisconnectMessage(val projectId: Long, val finishCentral: Boolean = true) : EventProcess()
