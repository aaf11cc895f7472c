/*
 * Realm-persisted settings for a tab bar: whether to show the title, selected indicator and
 * central button, plus an optional action and picture content.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject
import io.galnovio.domain.SimpleSwContent
import io.galnovio.domain.app.commons.ActionGamo

open class TabBar : RealmObject() {

    var showTitle: Boolean = true
        get() = field

    var showSelectedIndicator: Boolean = false
        get() = field

    var showCentralButton: Boolean = false
        get() = field

    var action: ActionGamo? = null
        get() = field

    var pictureUrl: SimpleSwContent? = null
        get() = field
}
