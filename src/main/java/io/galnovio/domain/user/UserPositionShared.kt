/*
 * Realm-stored, serializable entry linking a user id to a shared location and a request state.
 */
package io.galnovio.domain.user

import io.realm.RealmObject
import java.io.Serializable

open class UserPositionShared: RealmObject(), Serializable {
    var userId: Long = -1
    var location: UserLocation? = null
    var requester: Boolean = false
    /**
     * Inferred as String; new entries start as PENDING.
     */
    var state = "PENDING"
}
