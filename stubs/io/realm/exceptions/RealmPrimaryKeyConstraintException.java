/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Thrown when creating (not upserting) an object whose primary key value is already stored.
 */
package io.realm.exceptions;

public class RealmPrimaryKeyConstraintException extends RuntimeException {

    public RealmPrimaryKeyConstraintException(String detailMessage) {
        super(detailMessage);
    }
}
