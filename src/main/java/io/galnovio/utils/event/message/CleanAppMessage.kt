/*
 * Event with no data beyond the inherited processId; its type alone matters.
 */
package io.galnovio.utils.event.message

class CleanAppMessage : EventProcess()
