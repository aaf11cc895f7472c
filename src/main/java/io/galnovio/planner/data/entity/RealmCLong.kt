/*
 * Realm object that wraps a single nullable Long value, which defaults to 0.
 */
package io.galnovio.planner.data.entity

import io.realm.RealmObject

open class RealmCLong(
    var value: Long? = 0
) : RealmObject()
