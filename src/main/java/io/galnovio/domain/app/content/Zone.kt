/*
 * Realm-stored area with id as its primary key; x, y, width and height hold its integer bounds,
 * each zero by default.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Zone: RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var action: String? = null
    var active: Boolean = false
    var disable: Boolean = false
    var x: Int = 0
    var y: Int = 0
    var width: Int = 0
    var height: Int = 0
}
