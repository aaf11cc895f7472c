/*
 * Event carrying a nullable, mutable space id and nothing else of its own.
 */
package io.galnovio.utils.event.message

class ShowSwitchSpacePicker(var spaceId: Long?) : EventProcess()
