/*
 * Realm object that pairs the audio and sign detector settings of a Checkin.
 */
package io.galnovio.planner.data.entity

import io.realm.RealmObject

open class Detectors(
    var audio: DetectorsAudio? = null,

    var sign: DetectorsAudio? = null
) : RealmObject()
