/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * reports the device's positions to its listener while started, running the app's location service
 * (a NaoServiceManager) meanwhile.
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;
import android.content.Intent;
import android.location.Location;

public class NAOLocationHandle {
    private final Class<?> service;
    private final String apiKey;
    private final NAOLocationListener listener;
    private final NAOSensorsListener sensorsListener;
    private final PositionWatcher watcher;

    public NAOLocationHandle(Context context, Class<?> service, String apiKey, NAOLocationListener listener, NAOSensorsListener sensorsListener) {
        this.service = service;
        this.apiKey = apiKey;
        this.listener = listener;
        this.sensorsListener = sensorsListener;
        this.watcher = new PositionWatcher(context) {
            @Override
            public void onLocationChanged(Location location) {
                NAOLocationHandle.this.listener.onLocationChanged(location);
            }
        };
    }

    public void synchronizeData(NAOSyncListener syncListener) {
        if (apiKey == null || apiKey.isEmpty()) {
            syncListener.onSynchronizationFailure(NAOERRORCODE.INVALID_API_KEY, "no API key");
        } else {
            syncListener.onSynchronizationSuccess();
        }
    }

    public boolean start() {
        if (apiKey == null || apiKey.isEmpty()) {
            listener.onError(NAOERRORCODE.INVALID_API_KEY, "no API key");
            return false;
        }
        if (!watcher.startWatching()) {
            sensorsListener.requiresLocationOn();
            listener.onError(NAOERRORCODE.NO_LOCATION_PERMISSION, "location permission missing");
            return false;
        }
        watcher.getContext().startService(new Intent(watcher.getContext(), service));
        listener.onLocationStatusChanged(TNAOFIXSTATUS.NAO_FIX_AVAILABLE);
        return true;
    }

    public void stop() {
        watcher.stopWatching();
        listener.onLocationStatusChanged(TNAOFIXSTATUS.NAO_FIX_UNAVAILABLE);
    }
}
