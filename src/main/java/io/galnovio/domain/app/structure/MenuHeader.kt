/*
 * Realm object linked as ApplicationStructure.menuHeader that pairs an optional header image with
 * an optional ActionGamo.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ActionGamo

open class MenuHeader : RealmObject() {
    var action: ActionGamo? = null
    var image: SimpleSwContent? = null
}
