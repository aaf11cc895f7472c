/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * asks the app to turn on a sensor it needs.
 */
package com.telmeno.naosdk.api.external;

public interface NAOSensorsListener {
    void requiresWifiOn();

    void requiresBLEOn();

    void requiresLocationOn();

    void requiresCompassCalibration();
}
