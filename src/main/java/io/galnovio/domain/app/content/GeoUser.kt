package io.galnovio.domain.app.content

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.app.commons.RealmLong

/**
 * GeoUser Object
 *
 * A GeoUser represents a person with a login, a name, an email and a last known position.
 *
 * A GeoUser can be in several [GeoGroup].
 *
 */
open class GeoUser : RealmObject() {

    /**
     * The unique id of the user
     */
    @PrimaryKey
    var id: Long = 0

    /**
     * The login for this user
     */
    var login: String? = null

    /**
     * The lastlatitude of this user
     */
    var lastLatitude: Double = 0.toDouble()

    /**
     * The lastLongitude of this user
     */
    var lastLongitude: Double = 0.toDouble()

    /**
     * The lastSeen date of this user
     */
    var lastSeen: Long = 0

    /**
     * The firstname of this user
     */
    var firstname: String? = null

    /**
     * The Lastname of this user
     */
    var lastname: String? = null

    /**
     * the email of this User
     */
    var email: String? = null

    /**
     * Link to groups
     */
    var groups: RealmList<RealmLong>? = null

}
