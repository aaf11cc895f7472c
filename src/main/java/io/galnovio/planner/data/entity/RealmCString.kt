package io.galnovio.planner.data.entity

import io.realm.RealmObject

/**
 * Wraps a nullable String in a RealmObject so it can sit in a Realm list.
 */
open class RealmCString(
    var value: String? = null
) : RealmObject()
