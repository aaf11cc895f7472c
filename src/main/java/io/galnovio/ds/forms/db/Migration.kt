/*
 * Realm migration that only logs the old and new schema versions and applies no schema changes.
 * Its equals returns true for any argument.
 */
package io.galnovio.ds.forms.db

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.galnovio.utils.Log

class Migration : RealmMigration {
    companion object {
        private val LOG_TAG = Migration:: class.java.simpleName
    }
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Log.d(false, LOG_TAG, "Realm Schema Version changed from: $oldVersion to:$newVersion") }

    override fun equals(other: Any?) = true
}
