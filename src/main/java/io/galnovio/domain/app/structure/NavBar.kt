/*
 * Realm object linked as ApplicationStructure.navBar; showAccountButton stays on unless set false.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject

open class NavBar : RealmObject() {
    var showAccountButton : Boolean = true
}
