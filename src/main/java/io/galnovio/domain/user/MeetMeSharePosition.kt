/*
 * Realm record tying a meeting location to the users sharing positions, with an optional end date.
 */
package io.galnovio.domain.user

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class MeetMeSharePosition: RealmObject() {
    /**
     * Primary key; -1 until assigned, so ids should be set before storing.
     */
    @PrimaryKey
    var id: Long = -1
    var meetingLocation: UserLocation? = null
    var users = RealmList<UserPositionShared>()
    var endDate: Long? = null
}
