/*
 * Event holding a mutable list of permission names, empty until callers add to it.
 */
package io.galnovio.utils.event.message

class PermissionAcceptMessage : EventProcess() {
    var permissions: MutableList<String> = ArrayList()
}
