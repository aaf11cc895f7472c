/*
 * Realm-stored key and text pair, keyed by a nullable string primary key and also
 * Java-serializable.
 */
package io.galnovio.domain

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import java.io.Serializable

open class CustomProperties : RealmObject(), Serializable {
    @PrimaryKey var id : String? = null
    var textValue : String? = null
    var key: String? = null
}
