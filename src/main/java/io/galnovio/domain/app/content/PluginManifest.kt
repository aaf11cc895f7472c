/*
 * Realm-stored plugin record whose configuration field links a nullable list of
 * PluginConfiguration entries.
 */
package io.galnovio.domain.app.content

import io.realm.RealmList
import io.realm.RealmObject

open class PluginManifest: RealmObject() {
    var apiKey: String? = null
    var version: String? = null
    var name: String? = null
    var configuration: RealmList<PluginConfiguration>? = null
}
