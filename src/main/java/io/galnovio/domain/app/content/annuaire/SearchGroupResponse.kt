/*
 * Realm-persisted search group keyed by id, whose children list nests further groups of the same
 * type to form a tree.
 */
package io.galnovio.domain.app.content.annuaire

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class SearchGroupResponse : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var label: String? = null
    var children: RealmList<SearchGroupResponse>? = null
}
