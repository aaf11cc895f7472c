/*
 * Realm record of an event title, with its start and end dates stored as strings.
 */
package io.galnovio.domain.app.content

import io.realm.RealmObject

open class Event : RealmObject() {
    var title: String = ""
    var startDate: String = ""
    var endDate: String = ""
}
