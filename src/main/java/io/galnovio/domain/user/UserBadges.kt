/*
 * Realm record keyed by user id, holding a global integer plus a list of per-section Badges
 * entries.
 */
package io.galnovio.domain.user

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class UserBadges : RealmObject() {
    /**
     * Nullable primary key, so no two stored records may share the same idUser.
     */
    @PrimaryKey
    var idUser: Long? = null
    var global: Int? = null
    var badges: RealmList<Badges>? = null

    override fun toString(): String {
        return "UserBadges(idUser=$idUser, global=$global, badges=$badges)"
    }
}
