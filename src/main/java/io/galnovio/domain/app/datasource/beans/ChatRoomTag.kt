/*
 * A Realm object that pairs a numeric primary key with an optional tag string.
 */
package io.galnovio.domain.app.datasource.beans

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ChatRoomTag : RealmObject() {
    @PrimaryKey var id: Long = 0
    var tag: String? = null
}
