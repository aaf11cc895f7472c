/*
 * Realm-stored record holding one named, typed configuration value, all nullable strings.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject

open class PluginConfiguration: RealmObject() {
    var name: String? = null
    var type: String? = null
    var value: String? = null
}
