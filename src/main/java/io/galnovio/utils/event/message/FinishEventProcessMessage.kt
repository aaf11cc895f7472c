/*
 * Event whose constructor copies the given id into the inherited processId.
 */
package io.galnovio.utils.event.message

class FinishEventProcessMessage(processId: String) : EventProcess() {
    init {
        this.processId = processId
    }
}
