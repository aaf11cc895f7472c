/*
 * In-memory stand-in for Realm Java (which needs an Android-only native library), written for
 * this app. The app only names it in @Throws; the stand-in never throws it.
 */
package io.realm.internal;

public class IOException extends RuntimeException {

    public IOException(String message) {
        super(message);
    }
}
