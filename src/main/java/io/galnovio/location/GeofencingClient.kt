package io.galnovio.location

import android.util.Log

import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOGeofencingHandle
import com.telmeno.naosdk.api.external.NAOGeofencingListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NaoAlert
import com.telmeno.naosdk.api.external.TPOWERMODE

import io.galnovio.location.location_ps.NaoService

/**
 * Client exposing the geofencing capabilities of the telmeno SDK. It creates a
 * NAOGeofencingHandle as the service handle used by AbstractClient.
 */
class GeofencingClient : AbstractClient(), NAOGeofencingListener {

    override fun createHandle() {

        // Without a key from startService, the handle stays null. The same activity is passed as
        // context, geofencing listener and sensors listener.
        serviceHandle = if (apiKeyUsed == null) {
            null
        } else {
            //This handle triggers the NAOGeofencingListener when a boundary gets crossed
            NAOGeofencingHandle(this, NaoService::class.java, apiKeyUsed, this, this)
        }
    }

    override fun onResume() {
        super.onResume()
        Log.d(LOG_TAG, "onResume -- POWER MODE HIGH")
        // High power mode applies while the activity is visible and low while it is paused. Both
        // calls are skipped until a handle exists.
        serviceHandle?.setPowerMode(TPOWERMODE.HIGH)
    }


    override fun onPause() {
        super.onPause()
        Log.d(LOG_TAG, "onPause -- POWER MODE LOW")
        serviceHandle?.setPowerMode(TPOWERMODE.LOW)
    }


    override fun onDestroy() {
        super.onDestroy()

        Log.d(LOG_TAG, "onDestroy -- stop location service")

        // The handle is cleared after stopping so that a later createHandle builds a new one
        // rather than reusing a stopped handle.
        serviceHandle?.stop()
        serviceHandle = null
    }

    override fun onError(errCode: NAOERRORCODE, message: String) {
        val str = "onError $errCode $message"
        Log.e(LOG_TAG, str)
        notifyUser(str)
    }

    /**
     * Called when the SDK fires an alert.
     *
     * @param alert NAOAlert object fired by the SDK; its name is shown to the user in a notification
     */
    override fun onFireNaoAlert(alert: NaoAlert) {

        Log.d(
            LOG_TAG, "onFireNaoAlert: alert.name " + alert.name
                    + " alert.content: " + alert.content
        )

        //Shows the triggered alert in a notification
        AbstractClient.showNotification(
            this.applicationContext, this.javaClass.simpleName,
            alert.name, true
        )

    }


    companion object {
        /** Tag used while logging events**/
        const val LOG_TAG = "GeofencingClient"
    }
}
