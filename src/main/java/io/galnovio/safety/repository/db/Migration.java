/*
 * Realm migration for the safety database that changes no schema and only logs the old and new
 * versions.
 */
package io.galnovio.safety.repository.db;

import com.galnovio.utils.Debug;
import io.galnovio.utils.Log;

import io.realm.DynamicRealm;
import io.realm.RealmMigration;

public class Migration implements RealmMigration {

    private static final String LOG_TAG = Migration.class.getSimpleName();

    @Override
    public void migrate(DynamicRealm realm, long oldVersion, long newVersion) {
        Log.d(Debug.DEBUG_DATA,  LOG_TAG, "Realm Schema Version changed from: " + oldVersion + " to:" + newVersion);
    }

    @Override
    public int hashCode() {
        return super.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        // Returns true for any argument, so any two Migration instances, and so two configurations
        // built with them, compare as equal.
        return true;
    }
}
