/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app.
 */
package io.realm;

public enum Sort {
    ASCENDING,
    DESCENDING
}
