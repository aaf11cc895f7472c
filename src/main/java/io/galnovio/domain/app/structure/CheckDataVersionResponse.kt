/*
 * Realm wrapper around a list of UpdateInfo entries; the list itself may be null.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmList
import io.realm.RealmObject

open class CheckDataVersionResponse : RealmObject() {
    var updateInfos: RealmList<UpdateInfo>? = null
}
