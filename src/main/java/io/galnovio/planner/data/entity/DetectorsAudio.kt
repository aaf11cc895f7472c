/*
 * Realm object with a detector's id and whether it is mandatory; used for both audio and sign.
 */
package io.galnovio.planner.data.entity

import io.realm.RealmObject

open class DetectorsAudio(
    var id: String? = null,

    var isMandatory: Boolean = false
) : RealmObject()
