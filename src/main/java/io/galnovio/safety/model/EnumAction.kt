/*
 * Realm-stored action entry holding a label, an action string and extra data.
 */
package io.galnovio.safety.model

import io.realm.RealmObject

open class EnumAction : RealmObject() {

    var label: String? = null

    var action: String? = null

    var extraData: String? = null
}
