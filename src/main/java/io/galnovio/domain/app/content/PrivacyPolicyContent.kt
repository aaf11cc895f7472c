/*
 * Realm-stored policy text with a lastModification number that defaults to zero.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject

open class PrivacyPolicyContent : RealmObject() {
    var content: String? = null
    var lastModification: Long = 0
}
