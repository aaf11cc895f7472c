/*
 * Realm object carrying one boolean flag, default false, that is also Java-Serializable.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmObject
import java.io.Serializable

open class SortValue : RealmObject(), Serializable {
    var empty: Boolean = false
}
