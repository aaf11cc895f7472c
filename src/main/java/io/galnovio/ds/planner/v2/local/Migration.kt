/*
 * Realm migration hook that changes no schema; when called it only logs the configured schema
 * version and the requested new one.
 */
package io.galnovio.ds.planner.v2.local

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.galnovio.utils.Log

class Migration: RealmMigration {

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Log.d(LOG_TAG, "Realm Schema Version changed from: " + realm.configuration.getSchemaVersion() + " to:" + newVersion)
    }

    override fun hashCode(): Int {
        return javaClass.hashCode()
    }

    /**
     * Every instance is equal to any other and shares its class hash.
     */
    override fun equals(other: Any?): Boolean {
        return true
    }

    companion object {
        private val LOG_TAG = Migration::class.java.simpleName
    }
}
