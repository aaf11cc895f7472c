/*
 * Event carrying one required, non-null SessionMessage and nothing else of its own.
 */
package io.galnovio.utils.event.message

import io.galnovio.utils.event.message.model.SessionMessage

class ConfigChangeMessage(val sessionMessage: SessionMessage) : EventProcess()
