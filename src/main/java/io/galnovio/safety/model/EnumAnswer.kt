/*
 * Realm-stored answer choice whose label becomes the button text and whose value becomes the
 * intent action.
 */
package io.galnovio.safety.model

import io.realm.RealmObject

open class EnumAnswer : RealmObject() {
    var label: String? = null
    var value: String? = null
}
