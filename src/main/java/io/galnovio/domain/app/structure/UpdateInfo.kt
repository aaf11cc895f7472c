/*
 * Realm-persisted record with an update flag and a private description string.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject

open class UpdateInfo : RealmObject() {

    private var dataDescr: String? = null

    var update: Boolean = false
        get() = field

}
