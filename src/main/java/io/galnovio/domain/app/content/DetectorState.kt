/*
 * Realm record keyed by id that holds a name, a last-detection value and a detection count.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class DetectorState : RealmObject() {
    @PrimaryKey
    var id: Long = 0
    var name: String? = null
    var lastDetect: Long = 0
    var nbDetect = 0
}
