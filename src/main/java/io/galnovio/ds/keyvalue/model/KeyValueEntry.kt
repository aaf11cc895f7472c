/*
 * Realm row holding one named value under a numeric primary key, tagged with param and scope;
 * KVRepo gives scope "USER" to entries it adds.
 */
package io.galnovio.ds.keyvalue.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class KeyValueEntry: RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var value: String? = null
    var name: String? = null
    var param: String? = null
    var scope: String? = null

    override fun toString(): String {
        return "KeyValueEntry(id=$id, param=$param, scope=$scope, name=$name, value=$value)"
    }
}
