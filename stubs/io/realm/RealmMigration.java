/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Called when a Realm is opened with a higher schema version than the stored one and the
 * configuration does not use deleteRealmIfMigrationNeeded (which wipes the data instead).
 */
package io.realm;

public interface RealmMigration {
    void migrate(DynamicRealm realm, long oldVersion, long newVersion);
}
