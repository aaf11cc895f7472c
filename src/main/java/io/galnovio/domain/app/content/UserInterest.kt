/*
 * Realm-stored interest with id as its primary key, non-null text fields that default to empty,
 * and a subscription flag that starts false.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.domain.SimpleSwContent

open class UserInterest : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var label: String = ""
    var icon: SimpleSwContent? = null
    var information: String = ""
    var subscription: Boolean = false
}
