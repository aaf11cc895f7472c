/*
 * Stand-in for the IndoorLocation library's core (io.indoorlocation:core, not served here): a
 * source of indoor locations that keeps its last location and hands each new one, and its start
 * and stop, to its listeners.
 */
package io.indoorlocation.core;

import java.util.ArrayList;
import java.util.List;

public abstract class IndoorLocationProvider {

    private final List<IndoorLocationProviderListener> listeners = new ArrayList<>();
    private IndoorLocation lastLocation;

    public abstract void start();

    public abstract void stop();

    public abstract boolean isStarted();

    public void addListener(IndoorLocationProviderListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(IndoorLocationProviderListener listener) {
        listeners.remove(listener);
    }

    public IndoorLocation getLastLocation() {
        return lastLocation;
    }

    protected void dispatchIndoorLocationChange(IndoorLocation location) {
        lastLocation = location;
        for (IndoorLocationProviderListener listener : new ArrayList<>(listeners)) {
            listener.onIndoorLocationChange(location);
        }
    }

    protected void dispatchOnProviderStarted() {
        for (IndoorLocationProviderListener listener : new ArrayList<>(listeners)) {
            listener.onProviderStarted();
        }
    }

    protected void dispatchOnProviderStopped() {
        for (IndoorLocationProviderListener listener : new ArrayList<>(listeners)) {
            listener.onProviderStopped();
        }
    }
}
