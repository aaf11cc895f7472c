package io.galnovio.domain.app.commons

import io.realm.Realm
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ElementStyle : RealmObject() {
    @PrimaryKey
    var id: Long? = null

    var name: String? = null

    var color: String? = null

    companion object {
        fun clear(realm: Realm) {
            // Copy the results first so deleting does not alter the collection being iterated
            val stylesPolice = ArrayList(realm.where(ElementStyle::class.java).findAll())
            // Deletions must run inside a write transaction, and all styles are removed together
            // on commit.
            realm.beginTransaction()
            stylesPolice.forEach {
                it.deleteFromRealm()
            }
            realm.commitTransaction()
        }
    }

}
