/*
 * Realm object holding only a primary-key id, so Realm stores each id once.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SimpleId : RealmObject() {

    @PrimaryKey
    var id: Long = 0
}
