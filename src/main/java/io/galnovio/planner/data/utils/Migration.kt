/*
 * Realm calls migrate when the stored schema version differs from the configured one; this
 * implementation only logs the configured and new version numbers and changes no schema.
 */
package io.galnovio.planner.data.utils

import io.realm.DynamicRealm
import io.realm.RealmMigration
import io.galnovio.utils.Log

class Migration : RealmMigration {

    companion object {
        private val LOG_TAG = Migration::class.java.simpleName
    }

    override fun migrate(realm: DynamicRealm, oldVersion: Long, newVersion: Long) {
        Log.d(LOG_TAG, "Realm Schema Version changed from: " + realm.configuration.schemaVersion + " to:" + newVersion)
    }

}
