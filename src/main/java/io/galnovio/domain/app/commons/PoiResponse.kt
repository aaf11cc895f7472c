/*
 * Realm-stored point of interest holding map coordinates, display text, a category, an icon and an
 * image URL, and TypePoiResponse collects these rows in its pois list.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent

open class PoiResponse : RealmObject() {

    /**
     * Unique per stored row, separate from pellatroId, which carries no such constraint.
     */
    @PrimaryKey
    var id: Long = 0
    var pellatroId: Long = 0

    var action: String? = null
    var active: Boolean = false
    var category: String? = null
    var icon: SimpleSwContent? = null
    /**
     * Both coordinates default to 0.0, so an unset point reads as latitude 0, longitude 0 rather
     * than as missing.
     */
    var latitude: Double = 0.toDouble()
    var longitude: Double = 0.toDouble()

    var pellatroAlias: String? = null
    var pellatroPlace: String? = null
    var mediaName: String? = null
    var subtitle: String? = null
    var title: String? = null
    var urlImage: String? = null
}
