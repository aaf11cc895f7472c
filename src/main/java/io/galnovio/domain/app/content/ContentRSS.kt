/*
 * Realm record keyed by id that links a section id and an RSS URL to ItemRSS entries.
 */
package io.galnovio.domain.app.content

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class ContentRSS : RealmObject() {
    @PrimaryKey var id: Long = 0
    var idSection: Long = 0
    var urlRSS: String? = null
    var itemRSS: RealmList<ItemRSS>? = null
}
