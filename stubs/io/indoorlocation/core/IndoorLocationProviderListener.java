/*
 * Stand-in for the IndoorLocation library's core (io.indoorlocation:core, not served here): what a
 * provider tells its listeners.
 */
package io.indoorlocation.core;

public interface IndoorLocationProviderListener {

    void onProviderStarted();

    void onProviderStopped();

    void onProviderError(Error error);

    void onIndoorLocationChange(IndoorLocation indoorLocation);
}
