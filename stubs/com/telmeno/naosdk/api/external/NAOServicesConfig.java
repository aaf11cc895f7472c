/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * holds the geofences of each API key (the site data the real SDK downloads; here they are put in
 * by the caller that sets up the site, a test or the start command) and the on-site wake-up, which
 * tells the app's NAOWakeUpNotifier when the position enters or leaves a geofence of the site.
 */
package com.telmeno.naosdk.api.external;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class NAOServicesConfig {
    private static final Map<String, List<NAOGeofenceData>> SITES = new HashMap<>();
    private static PositionWatcher wakeUp;

    private NAOServicesConfig() {
    }

    public static synchronized void putGeofence(String apiKey, NAOGeofenceData geofence) {
        List<NAOGeofenceData> site = SITES.get(apiKey);
        if (site == null) {
            site = new ArrayList<>();
            SITES.put(apiKey, site);
        }
        site.add(geofence);
    }

    static synchronized List<NAOGeofenceData> geofences(String apiKey) {
        List<NAOGeofenceData> site = SITES.get(apiKey);
        return site == null ? null : new ArrayList<>(site);
    }

    public static void enableOnSiteWakeUp(Context context, final String apiKey, final Class<? extends NAOWakeUpNotifier> notifier, NAOWakeUpRegistrationListener listener) {
        if (geofences(apiKey) == null) {
            listener.onStatusChanged(TNAOWAKEUP_REGISTER_STATUS.UNREGISTERED, "no site data for this key");
            return;
        }
        if (wakeUp != null) {
            wakeUp.stopWatching();
        }
        wakeUp = new PositionWatcher(context) {
            private boolean inside;

            @Override
            public void onLocationChanged(Location location) {
                boolean now = false;
                for (NAOGeofenceData geofence : geofences(apiKey)) {
                    now |= geofence.contains(location);
                }
                if (now != inside) {
                    inside = now;
                    getContext().sendBroadcast(new Intent(getContext(), notifier)
                        .setAction(now ? NAOWakeUpNotifier.ACTION_ENTER_GPS_AREA : NAOWakeUpNotifier.ACTION_EXIT_GPS_AREA));
                }
            }
        };
        if (wakeUp.startWatching()) {
            listener.onStatusChanged(TNAOWAKEUP_REGISTER_STATUS.REGISTERED, "on-site wake-up enabled");
        } else {
            listener.onStatusChanged(TNAOWAKEUP_REGISTER_STATUS.UNREGISTERED, "no location permission");
        }
    }
}
