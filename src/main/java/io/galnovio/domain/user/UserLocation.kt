/*
 * Realm-stored, serializable location sample with optional coordinates, a numeric date and a place
 * string.
 */
package io.galnovio.domain.user

import io.realm.RealmObject
import java.io.Serializable

open class UserLocation: RealmObject(), Serializable {
    var longitude: Double? = null
    var latitude: Double? = null
    var altitude: Double? = null
    var date: Long = 0
    var pellatroPlace: String? = null
    /**
     * Destructuring gives latitude first, then longitude: val (lat, lon) = location.
     */
    operator fun component1() = latitude
    operator fun component2() = longitude
}
