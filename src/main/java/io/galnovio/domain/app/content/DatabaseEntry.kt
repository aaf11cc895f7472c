package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.realm.annotations.RealmClass

/**
 * Simple Realm entry to store Strings key/value
 */
@RealmClass
open class DatabaseEntry : RealmObject() {
    /**
     * Unique string key; writing an existing key overwrites its stored item.
     */
    @PrimaryKey
    var key: String? = null
    var item: String? = null
}
