/*
 * Realm-persisted pair of a section id and an integer value; both fields stay null until set.
 */
package io.galnovio.domain.user

import io.realm.RealmObject

open class Badges : RealmObject() {
    var sectionId: Long? = null
    var value: Int? = null

    override fun toString(): String {
        return "Badges(sectionId=$sectionId, value=$value)"
    }
}
