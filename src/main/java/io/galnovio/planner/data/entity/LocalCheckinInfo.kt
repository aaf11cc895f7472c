/*
 * Realm record of a check-in captured on the device, keyed by timeslotId. It holds an audio code,
 * a signature file path, the capture time and the mandatory flags.
 */
package io.galnovio.planner.data.entity

import io.realm.RealmObject
import io.realm.annotations.PrimaryKey
import io.galnovio.planner.data.utils.LocalCheckinState

open class LocalCheckinInfo(
    @PrimaryKey
    var timeslotId: String? = null,

    var checkinId: String? = null,

    var audioCode: String? = null,

    var signaturePath: String? = null,

    var timeCheckin: Long = 0,

    var syncState: Int? = LocalCheckinState.NOT_SYNC.ordinal,

    var isAudioMandatory: Boolean = false,

    var isSignatureMandatory: Boolean = false,

    var timeSync: Long? = 0,

    var idConfig: Long = 0
) : RealmObject()
