/*
 * Realm-stored record of when a user's picture was last updated, with idUser as its primary key.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ProfilPictureDate : RealmObject() {
    @PrimaryKey
    var idUser: Long? = null
    var lastUpdate: Long? = null

    /**
     * Prints both fields; a null field prints as "null".
     */
    override fun toString(): String {
        return "ProfilPictureDate(idUser=$idUser, lastUpdate=$lastUpdate)"
    }
}
