/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * receives an alert each time the position enters a geofence of the site.
 */
package com.telmeno.naosdk.api.external;

public interface NAOGeofencingListener {
    void onFireNaoAlert(NaoAlert alert);

    void onError(NAOERRORCODE errorCode, String message);
}
