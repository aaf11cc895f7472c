/*
 * Realm-stored record keyed by id, pairing an optional name with a signal string.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class AudioSignal : RealmObject() {
    @PrimaryKey var id: Long = 0
    var name: String? = null
    var signal: String? = null
}
