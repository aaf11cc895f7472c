/*
 * Realm-stored Azure sign-in settings linked from ApplicationStructure; each field may be null.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject

open class AzureConfig : RealmObject() {
    var clientId: String? = null
    var hashKeystore: String? = null
    var tenant: String? = null
}
