/*
 * Plain settings holder, not a Realm object; every flag starts false.
 */
package io.galnovio.domain.app.content

open class UserSettings {
    var cgu_state: Boolean = false
    var tracking: Boolean = false
    var analytics: Boolean = false
    var push: Boolean = false
}
