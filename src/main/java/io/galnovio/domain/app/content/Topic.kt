/*
 * Realm-stored id and label pair; with no primary key, two rows may share an id.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject

open class Topic: RealmObject() {
    var id: Int = 0
    var label: String = ""
}
