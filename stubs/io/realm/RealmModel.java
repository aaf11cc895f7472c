/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. Marker interface of Realm model classes (this stand-in stores RealmObject subclasses).
 */
package io.realm;

public interface RealmModel {
}
