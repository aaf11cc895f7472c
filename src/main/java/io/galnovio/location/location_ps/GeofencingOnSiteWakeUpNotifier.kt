package io.galnovio.location.location_ps

import android.content.Intent
import android.os.Build
import android.util.Log

import com.telmeno.naosdk.api.external.NAOWakeUpNotifier

/**
 * Wake-up notifier of the NAO on-site wake-up feature.
 * Starts or stops GalnovioGeofencingService when entering or leaving the GPS area.
 */
class GeofencingOnSiteWakeUpNotifier : NAOWakeUpNotifier() {

    companion object {
        private const val LOG_TAG = "GeofencingOnSiteWakeUp"
    }

    override fun onEnterBeaconArea() {
        Log.e(LOG_TAG, "BOUH ! >> onEnterBeaconArea")
    }

    /**
     * Method called when user is entering the GPS area; starts the geofencing service
     */
    override fun onEnterGPSArea() {
        Log.e(LOG_TAG, "BOUH ! >> onEnterGPSArea")

        // context is supplied by NAOWakeUpNotifier.
        val intent = Intent(context, GalnovioGeofencingService::class.java)
        // From API 26 a service started from the background must be started as a foreground
        // service, which must then call startForeground promptly.
        if (Build.VERSION.SDK_INT >= 26) {
            context.startForegroundService(intent)
        } else
            context.startService(intent)
    }

    /**
     * Stops the service regardless of whether onEnterGPSArea started it; stopping a service that
     * isn't running has no effect.
     */
    override fun onExitGPSArea() {
        Log.e(LOG_TAG, "BOUH ! >> onExitGPSArea")
        val intent = Intent(context, GalnovioGeofencingService::class.java)
        context.stopService(intent)
    }

}
