/*
 * Realm-stored generic data source keyed by id, with name, type, service URL and two keys.
 */
package io.galnovio.domain.app.datasource

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class GenericDS(
    id: Long = 0,
    name: String = "",
    type: String = "",
    urlMS: String = "",
    apiKey: String = "",
    secretKey: String = ""
) :
    RealmObject() {
    @PrimaryKey
    var id: Long
    var name: String
    var type: String
    var urlMS: String
    var apiKey: String
    var secretKey: String

    /**
     * Every parameter has a default, so Kotlin also provides a no-argument constructor.
     */
    init {
        this.id = id
        this.name = name
        this.type = type
        this.urlMS = urlMS
        this.apiKey = apiKey
        this.secretKey = secretKey
    }
}
