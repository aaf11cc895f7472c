/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Only what the app's migrations use: the configuration being opened. The stand-in keeps no
 * schema, so there is nothing for a migration to transform.
 */
package io.realm;

public class DynamicRealm {

    private final RealmConfiguration configuration;

    DynamicRealm(RealmConfiguration configuration) {
        this.configuration = configuration;
    }

    public RealmConfiguration getConfiguration() {
        return configuration;
    }
}
