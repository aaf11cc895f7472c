/*
 * Wraps a single Long in a Realm object so it can be persisted; it defaults to 0.
 */
package io.galnovio.domain.app.commons

import io.realm.RealmObject

open class RealmLong(var value: Long = 0) : RealmObject()
