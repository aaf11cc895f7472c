/*
 * Realm object holding a timeslot's chat and lesson identifiers as text.
 */
package io.galnovio.ds.planner.v2.entity

import io.realm.RealmObject

open class TimeslotProperties : RealmObject() {
    var chatId: String? = null
    var chatExternalId: String? = null
    var lessonId: String? = null
}
