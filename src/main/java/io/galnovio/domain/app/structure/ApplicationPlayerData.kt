/*
 * Persists, under a Realm primary key, the cgu flag and its cguAccept date.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.util.Date

open class ApplicationPlayerData : RealmObject() {
    @PrimaryKey var id: Long? = null
    var cgu: Boolean = false
    var cguAccept: Date? = null
}
