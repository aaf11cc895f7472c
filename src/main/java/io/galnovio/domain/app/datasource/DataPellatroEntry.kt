/*
 * Realm record keyed by id, holding an identifier and a false-by-default display flag.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DataPellatroEntry: RealmObject() {

    @PrimaryKey var id: Long = 0
    var identifier: String?=null
    var display: Boolean = false

}
