/*
 * Realm record, keyed by question id, of the action string that reopens its modal.
 */
package io.galnovio.safety.model

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class PersistantAction : RealmObject() {

    @PrimaryKey
    var idQuestion: String? = null

    var action: String? = null
}
