/*
 * Realm row for one dictionary, keyed by a string id, with a label, a datasource type and a list
 * of linked KeyValueEntry rows.
 */
package io.galnovio.ds.keyvalue.model

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class KeyValueDict: RealmObject() {
    @PrimaryKey
    var id: String? = null
    var label: String? = null
    var datasourceType: String? = null
    /**
     * liste de tuple (name, value)
     */
    var list: RealmList<KeyValueEntry>? = null

    override fun toString(): String {
        return "KeyValueDict(id=$id, label=$label, datasourceType=$datasourceType, list=$list)"
    }
}
