/*
 * Realm object that holds the sign validator settings of a Checkin, reusing the DetectorsAudio
 * shape.
 */
package io.galnovio.planner.data.entity

import io.realm.RealmObject

open class Validators(
    var sign: DetectorsAudio? = null
) : RealmObject()
