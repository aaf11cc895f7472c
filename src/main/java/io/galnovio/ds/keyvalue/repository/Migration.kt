package io.galnovio.ds.keyvalue.repository

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.galnovio.utils.Log

class Migration : RealmMigration {
    companion object{
        private val LOG_TAG = Migration::class.java.simpleName
    }
    /**
     * Only logs; no schema is transformed, so changes rely on deleteRealmIfMigrationNeeded.
     */
    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Log.d(false, LOG_TAG, "" + "Realm Schema Version changed from: " + oldVersion + " to:" + newVersion)
    }

    /**
     * Realm compares migrations of configurations for the same file; returning true lets them
     * match.
     */
    override fun equals(other: Any?): Boolean {
        // in case your migrate() method does perform some changes to the DynamicRealm
        // be sure to return distinct values per individual migration
        return true
    }
}
