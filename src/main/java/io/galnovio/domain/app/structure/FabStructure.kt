/*
 * Realm object linked as ApplicationStructure.fab, holding one optional ActionGamo.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject
import io.galnovio.domain.app.commons.ActionGamo

open class FabStructure : RealmObject() {
    var action: ActionGamo? = null
}
