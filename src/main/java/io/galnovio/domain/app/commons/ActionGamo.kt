/*
 * Realm-stored action record keyed by id, holding the text, position, dimension, colour and icon
 * that describe one action.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ActionGamo : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var action: String? = null
    var title: String? = null
    var position: Int = 0
    var dimension: String? = null
    var backgroundColor: String? = null
    var icon: String? = null
}
