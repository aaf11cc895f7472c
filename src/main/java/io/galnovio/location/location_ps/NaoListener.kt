/*
 * Wraps two NAO SDK handles, one for location and one for geofencing, both built on construction
 * with the same key, NaoService and this object as their callbacks. initLocation and initGeofence
 * synchronize each handle's data, and the sync listeners only log the outcome. Location fixes and
 * fired geofence alerts are passed on to the NaoGalnovioListener, and each alert carries the data
 * looked up from the geofence handle. stopGeofence drops the geofence handle and startGeofence
 * rebuilds it, while the location handle is only stopped, never rebuilt. Background on-site
 * wake-up is registered separately through NAOServicesConfig with GeofencingOnSiteWakeUpNotifier.
 */
package io.galnovio.location.location_ps

import android.content.Context
import android.location.Location
import android.util.Log

import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOGeofencingHandle
import com.telmeno.naosdk.api.external.NAOGeofencingListener
import com.telmeno.naosdk.api.external.NAOLocationHandle
import com.telmeno.naosdk.api.external.NAOLocationListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOServicesConfig
import com.telmeno.naosdk.api.external.NAOSyncListener
import com.telmeno.naosdk.api.external.NaoAlert
import com.telmeno.naosdk.api.external.TNAOFIXSTATUS
import com.telmeno.naosdk.api.external.TNAOWAKEUP_REGISTER_STATUS
import com.telmeno.naosdk.api.external.TPOWERMODE

/**
 * class managing the NAO location service and the geofencing service.
 */
class NaoListener(private val ctx: Context, private val naoApiKey: String, private val listener: NaoGalnovioListener):
    NAOGeofencingListener, NAOLocationListener, NAOSensorsListener {
    /**
     * Null after stopGeofence until startGeofence builds a new one; while null, geofence calls do
     * nothing and alerts carry null data.
     */
    private var serviceGeofence: NAOGeofencingHandle? = null
    /**
     * Sync callbacks are kept as fields so that initLocation and initGeofence can pass them.
     */
    private var naoSyncListener: NAOSyncListener
    private var naoGeoSyncListener: NAOSyncListener
    private var serviceLocation: NAOLocationHandle? = null

    init {
        // Writes the shared key on every construction, so the most recently created NaoListener's
        // key is the one stored.
        ConfigTelmeno.telmenoKey = naoApiKey
        // location handle; it is synchronized and started later through initLocation/startLocation.
        serviceLocation = NAOLocationHandle(ctx, NaoService::class.java, naoApiKey, this, this)
        // Only logs; no flag records success, so startLocation does not depend on it.
        naoSyncListener = object : NAOSyncListener {
            override fun onSynchronizationSuccess() {
                Log.e(LOG_TAG, "onSynchronizationSuccess")
            }

            override fun onSynchronizationFailure(
                errorCode: NAOERRORCODE?,
                message: String?
            ) {
                Log.e(LOG_TAG, "onSynchronizationFailure")
            }
        }

        // for geofence, only logs whether the data synchronization succeeded or not.
        naoGeoSyncListener = object : NAOSyncListener {
            override fun onSynchronizationSuccess() {
                Log.e(LOG_TAG, "naoGeoSyncListener : onSynchronizationSuccess")

            }

            override fun onSynchronizationFailure(
                errorCode: NAOERRORCODE?,
                message: String?
            ) {
                Log.e(LOG_TAG, "naoGeoSyncListener : onSynchronizationFailure")
            }
        }

        // Built eagerly so that initGeofence can synchronize it before any startGeofence call.
        serviceGeofence = NAOGeofencingHandle(
            ctx,
            NaoService::class.java,
            naoApiKey,
            this,
            this
        )
    }

    fun initLocation() {
        // The outcome reaches naoSyncListener, which only logs it.
        serviceLocation?.synchronizeData(naoSyncListener)
    }

    fun initGeofence() {
        serviceGeofence?.synchronizeData(naoGeoSyncListener)
    }

    fun startLocation() {
        // Starts without checking whether synchronization succeeded.
        serviceLocation?.start()
    }

    /**
     * Start geofencing service
     */
    fun startGeofence() {
        // Rebuilt after stopGeofence; synchronizeData has not been called on this new handle
        // unless initGeofence runs again.
        if (serviceGeofence == null) {
            serviceGeofence =
                NAOGeofencingHandle(
                    ctx,
                    NaoService::class.java,
                    naoApiKey,
                    this,
                    this
                )
        }
        // Every start forces HIGH, overriding an earlier setDetectionMode(false).
        serviceGeofence?.setPowerMode(TPOWERMODE.HIGH)
        serviceGeofence?.start()
    }

    /**
     * Registers the wake-up notifier class; the callback only logs, and any status other than
     * REGISTERED is logged as an error.
     */
    fun startGeofenceBg() {
        //configure onsite NAO SDK service wake up feature
        NAOServicesConfig.enableOnSiteWakeUp(
            ctx, naoApiKey,
            GeofencingOnSiteWakeUpNotifier::class.java
        ) { status, s ->
            if (status == TNAOWAKEUP_REGISTER_STATUS.REGISTERED) {
                Log.d(
                    LOG_TAG,
                    "startGeofenceBg : SUCCESS: Geofencing On-Site Wake-Up enabled message=$s"
                )
            } else {
                Log.e(
                    LOG_TAG,
                    "startGeofenceBg : ERROR: Geofencing On-Site Wake-Up registration.\nMake sure you performed 'synchronize data' message=$s"
                )
            }
        }
    }

    fun stopLocation() {
        Log.d(LOG_TAG, "stop -- stop location service")
        // Keeps the handle, so startLocation can restart the same one.
        serviceLocation?.stop()
    }

    fun stopGeofence() {
        Log.d(LOG_TAG, "stop -- stop geofence service")
        // Clears the handle after stopping it, so the next startGeofence builds a fresh one.
        serviceGeofence?.stop()
        serviceGeofence = null
    }

    /**
     * Change high/low mod for geofence
     */
    fun setDetectionMode(high: Boolean) {
        // Does nothing while the geofence handle is null; a later startGeofence resets the mode to
        // HIGH.
        serviceGeofence?.setPowerMode(
            if (high) {
                Log.d(LOG_TAG, "setDetectionMode -- POWER MODE HIGH")
                TPOWERMODE.HIGH
            } else {
                Log.d(LOG_TAG, "setDetectionMode -- POWER MODE LOW")
                TPOWERMODE.LOW
            }
        )
    }

    override fun onLocationChanged(location: Location?) {
        // Forwards the fix unchanged, including null.
        listener.onLocationChanged(this, location)
    }

    override fun onFireNaoAlert(nAOAlert: NaoAlert?) {
        Log.e(LOG_TAG, "onFireNaoAlert : $nAOAlert")
        // Null alerts are only logged; for others, data comes from the current geofence handle and
        // is null if that handle was cleared.
        if (nAOAlert != null) {
            val data = serviceGeofence?.getGeofenceData(nAOAlert.id)
            Log.e(LOG_TAG, "onFireNaoAlert data : $data")
            listener.onGeofenceFound(this, nAOAlert.id, data)
        }
    }

    /**
     * Status and site changes only log; they change no state and do not reach the listener.
     */
    override fun onLocationStatusChanged(tfixStatus: TNAOFIXSTATUS?) {
        Log.e(LOG_TAG, "onLocationStatusChanged : $tfixStatus")
    }

    override fun onExitSite(s: String?) {
        Log.e(LOG_TAG, "onExitSite : $s")
    }

    override fun onEnterSite(s: String?) {
        Log.e(LOG_TAG, "onEnterSite : $s")
    }

    override fun onError(naoerrorcode: NAOERRORCODE?, s: String?) {
        Log.e(LOG_TAG, "onError : $naoerrorcode -> $s")
    }

    /**
     * SDK requirement callbacks only log; nothing prompts the user or retries.
     */
    override fun requiresWifiOn() {
        Log.e(LOG_TAG, "requiresWifiOn")
    }

    override fun requiresBLEOn() {
        Log.e(LOG_TAG, "requiresBLEOn")
    }

    override fun requiresLocationOn() {
        Log.e(LOG_TAG, "requiresLocationOn")
    }

    override fun requiresCompassCalibration() {
        Log.e(LOG_TAG, "requiresCompassCalibration")
    }

    companion object {
        /**
         * Also used by the anonymous sync listeners built in init.
         */
        const val LOG_TAG = "NaoListener"
    }
}
