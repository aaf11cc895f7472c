/*
 * Stand-in for the Mapbox Maps SDK for Android (native renderer, can't load here): the device's
 * heading.
 */
package com.mapbox.mapboxsdk.location;

public interface CompassEngine {

    float getLastHeading();
}
