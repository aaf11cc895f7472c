/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Thrown when opening needs a migration the configuration does not provide.
 */
package io.realm.exceptions;

public class RealmMigrationNeededException extends RuntimeException {

    public RealmMigrationNeededException(String canonicalRealmPath, String detailMessage) {
        super(detailMessage + " (" + canonicalRealmPath + ")");
    }
}
