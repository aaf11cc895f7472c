/*
 * Holds a user group's type, label and prop1 as plain Java fields.
 */
package io.galnovio.pluginweb.ui.model

class UserGroupJS {
    @JvmField
    var type: String? = null
    @JvmField
    var label: String? = null
    @JvmField
    var prop1: String? = null
}
