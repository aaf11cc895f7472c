/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * told when the site data of an API key has been synchronized.
 */
package com.telmeno.naosdk.api.external;

public interface NAOSyncListener {
    void onSynchronizationSuccess();

    void onSynchronizationFailure(NAOERRORCODE errorCode, String message);
}
