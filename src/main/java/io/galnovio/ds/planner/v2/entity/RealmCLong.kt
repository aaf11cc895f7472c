/*
 * Realm object holding a single Long; the no-argument constructor leaves it at zero.
 */
package io.galnovio.ds.planner.v2.entity

import io.realm.RealmObject

open class RealmCLong : RealmObject {
    var value: Long = 0

    constructor() : super()

    constructor(value: Long) : super() {
        this.value = value
    }
}
