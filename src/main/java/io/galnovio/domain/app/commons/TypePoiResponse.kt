/*
 * Realm record keyed by id that groups PoiResponse rows in its pois list under a shared label and
 * icon.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent

open class TypePoiResponse : RealmObject() {

    @PrimaryKey
    var id: Long = 0
    var icon: SimpleSwContent? = null
    var label = ""
    var pois: RealmList<PoiResponse>? = null
}
