/*
 * Realm record of text content and a numeric last-modification value, with no primary key.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject

open class CGUContent : RealmObject() {
    var content: String? = null
    var lastModification: Long = 0
}
