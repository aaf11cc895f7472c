/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only what the app reads from Realm.sharedRealm.
 */
package io.realm.internal;

public final class OsSharedRealm {

    private final String path;

    public OsSharedRealm(String path) {
        this.path = path;
    }

    public String getPath() {
        return path;
    }

    public boolean isSyncRealm() {
        return false;
    }
}
