/*
 * Realm-persisted record pairing a name with a section id, uniquely keyed by id.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Links : RealmObject() {

    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var sectionId: Long = 0
}
