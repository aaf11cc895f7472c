/*
 * Event carrying the id of a push as a mutable, non-null Long.
 */
package io.galnovio.utils.event.message

class ReplayPushEvent(var pushId: Long) : EventProcess()
