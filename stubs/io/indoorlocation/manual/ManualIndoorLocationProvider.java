/*
 * Stand-in for the IndoorLocation library's manual provider (io.indoorlocation:manualprovider, not
 * served here): a provider whose locations are set by the app itself, handed on while started.
 */
package io.indoorlocation.manual;

import io.indoorlocation.core.IndoorLocation;
import io.indoorlocation.core.IndoorLocationProvider;

public class ManualIndoorLocationProvider extends IndoorLocationProvider {

    private boolean started;

    @Override
    public void start() {
        if (!started) {
            started = true;
            dispatchOnProviderStarted();
        }
    }

    @Override
    public void stop() {
        if (started) {
            started = false;
            dispatchOnProviderStopped();
        }
    }

    @Override
    public boolean isStarted() {
        return started;
    }

    public void setIndoorLocation(IndoorLocation location) {
        if (started) {
            dispatchIndoorLocationChange(location);
        }
    }
}
