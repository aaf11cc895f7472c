/*
 * Realm-stored group with id as its primary key; it also implements Serializable, so an instance
 * can go through Java serialization.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent
import java.io.Serializable

open class UserGroup : RealmObject(), Serializable {
    @PrimaryKey
    var id: Long = 0
    var type: String? = null
    var label: String? = null
    var icon: SimpleSwContent? = null
    var prop1: String? = null


}
