/*
 * Realm-stored code entry with id as its primary key, holding nullable name, code and action
 * strings.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Qrcode: RealmObject()  {

    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var code: String? = null
    var action: String? = null
}
