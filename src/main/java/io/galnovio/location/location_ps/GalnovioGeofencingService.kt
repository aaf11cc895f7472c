/*
 * Runs a foreground Android service that drives a Telmeno geofencing handle and turns its
 * callbacks into notifications. onCreate builds the handle when a key is configured, along with a
 * notification channel. onStartCommand then enters the foreground, requests data synchronization
 * and starts the handle, and onDestroy stops it. The channel field is shared by every notification
 * posted here. Alerts, errors and status messages reuse notification id 0, so each replaces the
 * last, while the Bluetooth and location prompts share id 1.
 */
package io.galnovio.location.location_ps

import android.app.NotificationChannel
import android.app.NotificationManager
import android.app.PendingIntent
import android.app.Service
import android.bluetooth.BluetoothAdapter
import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.IBinder
import android.provider.Settings
import android.util.Log
import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOGeofencingHandle
import com.telmeno.naosdk.api.external.NAOGeofencingListener
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOSyncListener
import com.telmeno.naosdk.api.external.NaoAlert
import com.telmeno.naosdk.api.external.TPOWERMODE
import io.galnovio.location.R
import io.galnovio.location.utils.NotificationsUtils

class GalnovioGeofencingService : Service(), NAOGeofencingListener, NAOSensorsListener {
    /**
     * Built in onCreate with this service as both the geofencing and the sensors listener, and
     * with NaoService as the service class handed to the SDK.
     */
    private var naoGeofencingHandle: NAOGeofencingHandle? = null
    private var notificationManager: NotificationManager? = null
    /**
     * Null below API 26, where NotificationsUtils takes the compat branch that ignores the
     * channel.
     */
    private var channel: NotificationChannel? = null

    override fun onBind(intent: Intent): IBinder? {
        return null
    }

    override fun onCreate() {
        Log.e(LOG_TAG, "onCreate")

        val key = ConfigTelmeno.telmenoKey
        // Without a Telmeno key the handle stays null, and every later call on it is skipped
        // through the safe calls.
        naoGeofencingHandle =
            if (key == null) null else NAOGeofencingHandle(this, NaoService::class.java, key, this, this)
        // Power mode is set right after construction, before start() runs in onStartCommand.
        naoGeofencingHandle?.setPowerMode(TPOWERMODE.LOW)

        notificationManager = getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

        // Create channel to show notifications.
        val channelId = "my_channel_01"
        // Reset so that on devices below API 26 the field stays null and notifications are built
        // without a channel.
        channel = null

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val channelName: CharSequence = getString(R.string.telmeno_natif_chan_name)
            channel =
                NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            channel?.let { it.description = getString(R.string.telmeno_natif_chan_desc) }

            // Registers the channel before any notification uses it, including the foreground
            // notification posted in onStartCommand.
            notificationManager?.createNotificationChannel(channel!!)
        }
    }

    override fun onStartCommand(intent: Intent, flags: Int, startId: Int): Int {
        Log.e(LOG_TAG, "onStartCommand")

        // Foreground status is entered on every start command under NOTIF_ID, with autoCancel
        // false so the notification stays.
        startForeground(
            NOTIF_ID,
            NotificationsUtils.createNotification(
                this,
                "Pole Star",
                "GalnovioGeofencingService running",
                android.R.drawable.ic_dialog_info,
                channel,
                false,
                null,
                null
            )
        )
        Log.e(javaClass.name, "Service started")

        // The sync outcome is only logged; start() below is called immediately, not from the
        // success callback.
        naoGeofencingHandle?.synchronizeData(object : NAOSyncListener {
            override fun onSynchronizationSuccess() {
                Log.e(LOG_TAG, "onSynchronizationSuccess")
            }

            override fun onSynchronizationFailure(errorCode: NAOERRORCODE, message: String) {
                Log.e(LOG_TAG, "onSynchronizationFailure")
            }
        })
        // Comparing with true also covers a null handle, in which case no "Started" notification
        // is posted.
        if (naoGeofencingHandle?.start() == true) {
            showNotification(TAG, "Started")
        }
        // The system does not recreate the service after killing it unless a new start intent
        // arrives.
        return Service.START_NOT_STICKY
    }

    override fun onDestroy() {
        Log.e(LOG_TAG, "onDestroy")

        naoGeofencingHandle?.stop()
        // Posted after stop() on id 0, replacing any alert or error notification still shown.
        showNotification(TAG, "Service stopped")
        super.onDestroy()
    }

    /**
     * SDK errors share id 0 with alerts, so only the latest of either stays visible.
     */
    override fun onError(errCode: NAOERRORCODE, message: String) {
        showNotification(TAG, "Error: $errCode $message")
    }

    override fun onFireNaoAlert(alert: NaoAlert) {
        Log.e(LOG_TAG, "onFireNaoAlert")
        showNotification(TAG, alert.name)
    }

    /**
     * Every call uses id 0, autoCancel true and no content intent or actions.
     */
    private fun showNotification(title: String?, message: String?) {
        notificationManager?.notify(
            0, NotificationsUtils.createNotification(
                this, title, message,
                android.R.drawable.ic_dialog_info, channel, true, null, null
            )
        )
    }

    /**
     * Tapping this notification opens the system request to enable Bluetooth; it uses id 1, shared
     * with the location prompt.
     */
    private fun showNotificationBluetoothSetting() {
        val intentEnableBT = Intent(BluetoothAdapter.ACTION_REQUEST_ENABLE)
        val pendIntent = PendingIntent.getActivity(
            this, 0,
            intentEnableBT, 0
        )

        notificationManager?.notify(
            1, NotificationsUtils.createNotification(
                this, TAG, "Please enable Bluetooth",
                android.R.drawable.ic_dialog_info, channel, true, pendIntent, null
            )
        )
    }

    /**
     * Shares id 1 with the Bluetooth prompt, so each replaces the other; tapping opens the
     * location source settings.
     */
    private fun showNotificationLocationSetting() {
        val intentEnableGPS = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
        val pendIntent = PendingIntent.getActivity(
            this, 0,
            intentEnableGPS, 0
        )

        notificationManager?.notify(
            1, NotificationsUtils.createNotification(
                this, TAG, "Please enable Location",
                android.R.drawable.ic_dialog_info, channel, true, pendIntent, null
            )
        )
    }

    /**
     * Only logged; no notification is posted for compass calibration.
     */
    override fun requiresCompassCalibration() {
        Log.e(LOG_TAG, "requiresCompassCalibration")
    }

    /**
     * Unlike the Bluetooth and location prompts, this one carries no settings intent and goes to
     * id 0.
     */
    override fun requiresWifiOn() {
        Log.e(LOG_TAG, "requiresWifiOn")

        showNotification(TAG, "Enable Wifi")
    }

    override fun requiresBLEOn() {
        Log.e(LOG_TAG, "requiresBLEOn")

        showNotificationBluetoothSetting()
    }

    override fun requiresLocationOn() {
        Log.e(LOG_TAG, "requiresLocationOn")

        showNotificationLocationSetting()
    }

    /**
     * TAG is the notification title and LOG_TAG the logcat tag; both hold the simple class name,
     * and LOG_TAG is internal so other classes in the module can read it.
     */
    companion object {
        private const val NOTIF_ID = 51
        private const val CHANNEL_ID = "my_channel_01"
        private val TAG = GalnovioGeofencingService::class.java.simpleName
        internal val LOG_TAG = GalnovioGeofencingService::class.java.simpleName
    }
}
