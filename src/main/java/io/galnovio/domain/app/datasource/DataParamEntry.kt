/*
 * Realm-persisted record keyed by a unique id, holding nullable param, scope, name and value
 * strings.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DataParamEntry: RealmObject() {

    @PrimaryKey var id: Long = 0
    var param: String?=null
    var scope: String?=null
    var name: String?=null
    var value: String?=null

}
