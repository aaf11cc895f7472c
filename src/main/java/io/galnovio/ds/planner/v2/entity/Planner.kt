/*
 * Realm-stored planner record keyed by id, holding descriptive text, category, external and app
 * identifiers, and its list of timeslots.
 */
package io.galnovio.ds.planner.v2.entity

import io.realm.RealmList
import io.realm.RealmObject
import io.realm.annotations.PrimaryKey

open class Planner : RealmObject() {
    /**
     * When this is null, toCalendar uses the literal text "null" as the calendar id, and
     * toSchedule returns null.
     */
    @PrimaryKey
    var id: String? = null
    var spaceId: String? = null
    var title: String? = null
    var description: String? = null
    var categoryName: String? = null
    var extId: String? = null
    var appId: String? = null
    var timeslots: RealmList<Timeslot>? = null
}
