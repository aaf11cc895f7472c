package io.galnovio.location

import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.os.Build
import android.util.Log
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity

import com.telmeno.naosdk.api.external.NAOERRORCODE
import com.telmeno.naosdk.api.external.NAOGeofencingHandle
import com.telmeno.naosdk.api.external.NAOSensorsListener
import com.telmeno.naosdk.api.external.NAOSyncListener

import io.galnovio.location.location_ps.ConfigTelmeno
import io.galnovio.location.utils.NotificationsUtils

import java.text.SimpleDateFormat
import java.util.Date

/**
 * Base activity that drives a NAO geofencing handle: starting and stopping the service,
 * synchronizing data and notifying the user.
 * Subclasses provide the concrete handle through #createHandle.
 */

abstract class AbstractClient : AppCompatActivity(), NAOSensorsListener {

    protected var apiKeyUsed: String? = null
    /**
     * Reference object to the service
     */
    protected var serviceHandle: NAOGeofencingHandle? = null
    /**
     * Used by toggleStart to decide whether to start or stop the service
     */
    private var isServiceStarted : Boolean=false
    /**
     * Listener notified of the result of a data synchronization.
     */
    private var naoSyncListener: NAOSyncListener? = null

    /**
     * Notify the user on the screen that there is an important Setting that has not been
     * turned on, like WIFI, Location Service, Bluetooth, Magnetometer calibration
     */
    override fun requiresCompassCalibration() {

        val strMsg = "please calibrate Compass"
        notifyUser(strMsg)

    }

    /**
     * Notify the user on the screen that there is an important Setting that has not been
     * turned on, like WIFI, Location Service, Bluetooth, Magnetometer calibration
     */
    override fun requiresWifiOn() {

        val strMsg = "please turn on Wifi"
        notifyUser(strMsg)

    }

    /**
     * Notify the user on the screen that there is an important Setting that has not been
     * turned on, like WIFI, Location Service, Bluetooth, Magnetometer calibration
     */
    override fun requiresBLEOn() {

        val strMsg = "please turn on Bluetooth"
        notifyUser(strMsg)

    }

    /**
     * Notify the user on the screen that there is an important Setting that has not been
     * turned on, like WIFI, Location Service, Bluetooth, Magnetometer calibration
     */
    override fun requiresLocationOn() {

        val strMsg = "please turn on Location"
        notifyUser(strMsg)

    }


    /**
     * Create a handle using the abstract method #createHandle if none exists yet,
     * then launch the synchronization
     */
    private fun synchronizeData() {

        // If createHandle leaves serviceHandle null, for example when no API key has been read
        // yet, the non-null assertion below throws. Only startService sets apiKeyUsed, so a sync
        // before any start fails here.
        if (serviceHandle == null) {
            createHandle()
        }
        // The listener is null until init() has run. A subclass must call init() before sync() for
        // sync results to reach the user.
        serviceHandle!!.synchronizeData(naoSyncListener)

    }


    /**
     * Create a handle using the abstract method #createHandle if you havent initializes the object.
     * Otherwise use service handle to start straight over the previous handle
     */
    private fun startService() {

        // The key is read before createHandle so the subclass can build the handle with it. A null
        // key leaves the handle null and the assertion below throws.
        apiKeyUsed = ConfigTelmeno.telmenoKey

        if (serviceHandle == null) {
            createHandle()
        }

        // The start state is recorded here, so the next toggleStart takes the stop branch.
        if (serviceHandle!!.start()) {
            setNaoServiceStarted(true)
        }

    }

    /**
     * Stop the handle using the functionality provided to stop the service.
     */
    private fun stopService() {

        // Safe call, so stopping before any start does nothing and still logs the stopped state.
        serviceHandle?.stop()

        setNaoServiceStarted(false)

    }

    /**
     * Method assigned to the OnCreate of every class that wants to extend AbstractClient.
     * Creates the listener used for data synchronization.
     */
    protected fun init() {
        // One listener object is created per init() call and reused for every later
        // synchronization.
        naoSyncListener = object : NAOSyncListener {
            override fun onSynchronizationSuccess() {

                //Notifies to the Logcat and to the GUI the success of the operation
                val strMsg : String = "onSynchronizationSuccess"
                Log.d(javaClass.name,strMsg)
                notifyUser(strMsg)

                return

            }

            override fun onSynchronizationFailure(errorCode: NAOERRORCODE, message: String) {

                //Notifies to the Logcat and to the GUI the unsuccessful completion of the operation
                // as well as a comment describing the type of error that caused the failure

                val strMsg : String = "onSynchronizationFailure: $message"
                notifyUser(strMsg)
                Log.d(javaClass.name,strMsg)

                return

            }
        }
    }


    /**
     * After init(), the sync method can be called to synchronize the data of the service
     */
    fun sync() {

        synchronizeData()

    }


    // Checking state of the service
    // Start the Location service or stop the service

    /**
     * After init(), the Method can be called to start/stop the service
     */
    fun toggleStart(){

        // isServiceStarted reflects the last recorded state of the service.
        if (!isServiceStarted) {
            startService()
        } else {
            stopService()
        }

    }


    /**
     * Records and logs the new state of the service.
     * @param res True if the service is now on, false otherwise
     */
    private fun setNaoServiceStarted(res: Boolean) {
        isServiceStarted = res
        Log.d(LOG_TAG, "setNaoServiceStarted $res")
    }


    /**
     * Creating a method to call for notifications within this abstract class and all its children.
     * This is the proxy to notify the user and the apps developer on what is going on
     * @param msg : String object shown to the user in a short toast.
     */
    fun notifyUser(msg: String) {

            // applicationContext is used rather than the activity, so the toast does not hold a
            // reference to the activity.
            var toastMsg = Toast.makeText(applicationContext, msg, Toast.LENGTH_SHORT)
        toastMsg.show()

    }


    abstract fun createHandle()

    companion object {
        /** Tag used while logging events**/
        protected const val LOG_TAG = "AbstractClient"

        @JvmStatic
        fun showNotification(ctxt: Context, title: String?, message: String, setSound: Boolean) {
            val notificationManager = ctxt.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager

// Builds your notification
            var notificationChannel: NotificationChannel? = null;

            // The channel is created only on API 26 and above. Below that, notificationChannel
            // stays null, and the notification is built without one.
            var ID_NOTIFICATION_CHAN_NAT = "my_channel_01"
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                var channelName = ctxt.getString(R.string.telmeno_natif_chan_name);
                var channelDescrip = ctxt.getString(R.string.telmeno_natif_chan_desc);
                notificationChannel = NotificationChannel(ID_NOTIFICATION_CHAN_NAT, channelName, NotificationManager.IMPORTANCE_DEFAULT);
                notificationChannel.description = channelDescrip
                notificationManager.createNotificationChannel(notificationChannel);
            }

            // The message is prefixed with the local time and a tab, for example
            // "14:03:07\tEntrance".
            val sdf = SimpleDateFormat("HH:mm:ss")
            val currentDate = Date()

            var realTitle = title;
            var realMessage = sdf.format(currentDate) + "\t" + message;
            // A fixed id of 1 means each new notification replaces the previous one rather than
            // stacking.
            notificationManager.notify(
                    1, NotificationsUtils.createNotification(
                    ctxt, realTitle,
                    realMessage,
                    android.R.drawable.ic_dialog_info,
                    notificationChannel,
                    true, null, null

            )
            );

        }

    }
}
