/*
 * Event carrying an ms string and an action string, both nullable and mutable; toString prints
 * both for logging.
 */
package io.galnovio.utils.event.message

class ActionMSMessage(
    var ms: String?,
    var action: String?
) : EventProcess() {

    override fun toString(): String {
        return "ActionMSMessage{" +
                "ms='" + ms + '\'' +
                ", action='" + action + '\'' +
                '}'
    }
}
