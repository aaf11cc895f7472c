/*
 * Realm font record keyed by id, holding a url, the regular, italic and bold variant names, and
 * nullable saveDate and modification longs.
 */
package io.galnovio.domain.app.structure

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Font : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var url: String? = null
    var regularName: String? = null
    var italicName: String? = null
    var boldName: String? = null

    var saveDate: Long? = null
    var modification: Long? = null

}
