/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. The app only catches it; the stand-in never throws it.
 */
package io.realm.internal.async;

public class BadVersionException extends Exception {

    public BadVersionException(String detailMessage) {
        super(detailMessage);
    }
}
