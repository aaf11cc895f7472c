/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * while started, fires one alert each time the device's position enters a geofence of the API key's
 * site (see NAOServicesConfig).
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;
import android.location.Location;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class NAOGeofencingHandle {
    private final String apiKey;
    private final NAOGeofencingListener listener;
    private final NAOSensorsListener sensorsListener;
    private final PositionWatcher watcher;
    private final Set<Integer> inside = new HashSet<>();
    private TPOWERMODE powerMode = TPOWERMODE.HIGH;

    public NAOGeofencingHandle(Context context, Class<?> service, String apiKey, NAOGeofencingListener listener, NAOSensorsListener sensorsListener) {
        this.apiKey = apiKey;
        this.listener = listener;
        this.sensorsListener = sensorsListener;
        this.watcher = new PositionWatcher(context) {
            @Override
            public void onLocationChanged(Location location) {
                check(location);
            }
        };
    }

    private void check(Location location) {
        List<NAOGeofenceData> site = NAOServicesConfig.geofences(apiKey);
        if (site == null) {
            return;
        }
        for (NAOGeofenceData geofence : site) {
            if (!geofence.contains(location)) {
                inside.remove(geofence.getId());
            } else if (inside.add(geofence.getId())) {
                listener.onFireNaoAlert(new NaoAlert(geofence.getId(), geofence.getName(), geofence.getMessage()));
            }
        }
    }

    public void synchronizeData(NAOSyncListener syncListener) {
        if (NAOServicesConfig.geofences(apiKey) == null) {
            syncListener.onSynchronizationFailure(NAOERRORCODE.INVALID_API_KEY, "no site data for this key");
        } else {
            syncListener.onSynchronizationSuccess();
        }
    }

    public void setPowerMode(TPOWERMODE mode) {
        powerMode = mode;
    }

    public boolean start() {
        if (NAOServicesConfig.geofences(apiKey) == null) {
            listener.onError(NAOERRORCODE.INVALID_API_KEY, "no site data for this key");
            return false;
        }
        if (!watcher.startWatching()) {
            sensorsListener.requiresLocationOn();
            return false;
        }
        return true;
    }

    public void stop() {
        watcher.stopWatching();
        inside.clear();
    }

    public NAOGeofenceData getGeofenceData(int id) {
        List<NAOGeofenceData> site = NAOServicesConfig.geofences(apiKey);
        if (site != null) {
            for (NAOGeofenceData geofence : site) {
                if (geofence.getId() == id) {
                    return geofence;
                }
            }
        }
        return null;
    }
}
