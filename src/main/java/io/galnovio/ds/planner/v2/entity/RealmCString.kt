/*
 * Realm object holding a single nullable String; Timeslot stores its id lists as these.
 */
package io.galnovio.ds.planner.v2.entity

import io.realm.RealmObject

open class RealmCString : RealmObject {
    var value: String? = null

    constructor() : super()

    constructor(value: String) : super() {
        this.value = value
    }
}
