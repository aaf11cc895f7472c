/*
 * Realm record pairing its own primary key with a poiId number.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DataPellaTroLink: RealmObject() {

    @PrimaryKey
    var id: Long = 0
    var poiId: Long = 0

}
