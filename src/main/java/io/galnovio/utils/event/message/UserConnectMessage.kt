/*
 * An EventProcess message with a project id, plus nullable login and names.
 */
package io.galnovio.utils.event.message

class UserConnectMessage(val projectId: Long, val login: String?, val firstName: String?, val lastName: String?) : EventProcess()
