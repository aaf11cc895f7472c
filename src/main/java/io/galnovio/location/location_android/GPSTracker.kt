package io.galnovio.location.location_android

import android.Manifest
import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationListener
import android.location.LocationManager
import android.os.Bundle
import android.provider.Settings

import androidx.core.app.ActivityCompat

import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.PermissionAskMessage

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/**
 * Wraps LocationManager for one provider: GPS when enabled, else network. When oneshot is true,
 * updates are removed after the first fix is delivered; when askPerm is true and neither location
 * permission is held, a PermissionAskMessage is posted instead.
 */
class GPSTracker(private val mContext: Context, private val oneshot: Boolean, private val askPerm: Boolean) : LocationListener {
    private val LOG_TAG = "GPSTracker"

    // flag for GPS status
    private var isGPSEnabled = false

    // flag for network status
    private var isNetworkEnabled = false

    // flag telling whether a location provider can be used
    private var canGetLocation = false
    private var time: Long = 0 // GPS TIME with msec
    private var latitude = 0.0 // latitude
    private var longitude = 0.0 // longitude

    // Declaring a Location Manager
    private var locationManager: LocationManager? = null

    // Store GPS Information
    internal var location: Location? = null

    private val listOfListener: MutableList<NewPositionListener> = mutableListOf()


    interface NewPositionListener {
        fun updatePosition(provider: String, location: Location)
    }

    companion object {
        // The minimum distance to change Updates in meters : 10 meters
        private const val MIN_DISTANCE_CHANGE_FOR_UPDATES: Long = 10

        // The minimum time between updates in milliseconds : 1 minute
        private const val MIN_TIME_BW_UPDATES = (1000 * 60 * 1).toLong()
    }

    /**
     * Jobs
     */
    private val job = SupervisorJob()
    /**
     * Scopes
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job

    private val gpsScope = CoroutineScope(coroutineContext)

    /**
     * Initialize values
     */
    init {
        // init() must run before the coroutine so the provider flags and canGetLocation are set
        // when getLocation reads them.
        init()
        // Launched on Dispatchers.Main, so it runs after the constructor returns; listeners added
        // right after construction still receive a cached last known location.
        gpsScope.launch {
                getLocation()
        }
    }

    private fun init() {
        Log.d(false, LOG_TAG, "init")
        locationManager = mContext.getSystemService(Context.LOCATION_SERVICE) as LocationManager

        // getting GPS status
        isGPSEnabled = locationManager?.isProviderEnabled(LocationManager.GPS_PROVIDER) ?: false

        // getting network status
        isNetworkEnabled = locationManager?.isProviderEnabled(LocationManager.NETWORK_PROVIDER) ?: false

        // check permission
        if (ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_FINE_LOCATION)
                != PackageManager.PERMISSION_GRANTED && ActivityCompat.checkSelfPermission(mContext, Manifest.permission.ACCESS_COARSE_LOCATION)
                != PackageManager.PERMISSION_GRANTED) {
            if (askPerm){
                Log.e(false, LOG_TAG, "init : Permission non acceptée, on les demande")
                val permRequest = PermissionAskMessage()
                permRequest.permissions = listOf(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
                EventManager.postEvent(permRequest)
            }else{
                Log.e(false, LOG_TAG, "init : Permission non acceptée")
            }
            // Without permission canGetLocation stays false, so getLocation only logs and no
            // updates are requested; a later grant does not retry here.
            return
        }

        // Either provider is enough; canGetLocation is only set once permission is held and at
        // least one provider is enabled.
        if (!isGPSEnabled && !isNetworkEnabled) {
            // no network provider is enabled
            Log.e(LOG_TAG, "GPS ($isGPSEnabled) or network ($isNetworkEnabled) disabled")
        } else {
            canGetLocation = true
        }
    }

    /**
     * GPS wins over network when both are enabled; only one provider is ever registered. Returns
     * the last known location, or null if none is cached or an exception is caught.
     */
    private fun getLocation(): Location? {
        try {
            if (canGetLocation) {
                if (isGPSEnabled) {
                    // Updates arrive at most once per minute (60000 ms) and only after a move of
                    // at least 10 m.
                    locationManager?.requestLocationUpdates(LocationManager.GPS_PROVIDER,
                            MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this)
                    Log.d(false, LOG_TAG, "GPS Enabled")
                    if (locationManager != null) {
                        location = locationManager?.getLastKnownLocation(LocationManager.GPS_PROVIDER)
                        if (location != null) {
                            latitude = location!!.latitude
                            longitude = location!!.longitude
                            // Delivers the cached fix straight away through the same path as live
                            // updates, so in oneshot mode a cached fix removes the updates just
                            // registered.
                            onLocationChanged(location!!)
                        }
                    }
                } else if (isNetworkEnabled) {
                    locationManager?.requestLocationUpdates(LocationManager.NETWORK_PROVIDER,
                            MIN_TIME_BW_UPDATES, MIN_DISTANCE_CHANGE_FOR_UPDATES.toFloat(), this)
                    Log.d(false, LOG_TAG, "GPS with Network")
                    if (locationManager != null) {
                        location = locationManager?.getLastKnownLocation(LocationManager.NETWORK_PROVIDER)

                        if (location != null) {
                            latitude = location!!.latitude
                            longitude = location!!.longitude
                            onLocationChanged(location!!)
                        }
                    }
                }
            }else{
                Log.d(false, LOG_TAG, "Can\'t get location")
            }
        } catch (e: Exception) {
            // Any failure, including a SecurityException from the location calls, is only printed;
            // the cached location, possibly null, is still returned.
            e.printStackTrace()
        }

        return location
    }

    /**
     * Stop using GPS listener
     * Calling this function will stop using GPS in your app
     */
    fun stopUsingGPS() {
        // Also cancels getLocation when it has not run yet, so that it requests no updates after.
        job.cancel()
        if (locationManager != null) {
            locationManager?.removeUpdates(this@GPSTracker)
        }
    }

    /**
     * Function to get the time of the location
     * @return GPS Time with msec
     */
    val timeOfLocation: Long
        get() {
            // Refreshes the cached field from location when one exists; otherwise the last value,
            // initially 0, is returned.
            location?.let {
                time = it.time
            }
            return time
        }

    /**
     * Function to get latitude
     * @return latitude
     */
    fun getLatitude(): Double {
        // Returns 0.0 until a location has been obtained.
        location?.let{
            latitude = it.latitude
        }
        return latitude
    }

    /**
     * Function to get longitude
     * @return longitude
     */
    fun getLongitude(): Double {
        location?.let {
            longitude = it.longitude
        }
        return longitude
    }

    /**
     * Function to check GPS/wifi enabled
     * @return boolean
     */
    fun canGetLocation(): Boolean {
        // Reflects the state at construction only; provider changes afterwards do not update it.
        return this.canGetLocation
    }

    /**
     * Function to show settings alert dialog
     * On pressing Settings button will lauch Settings Options
     */
    fun showSettingsAlert() {
        val alertDialog = AlertDialog.Builder(mContext)
        // Setting Dialog Title
        alertDialog.setTitle("GPS is settings")
        // Setting Dialog Message
        alertDialog.setMessage("GPS is not enabled. Do you want to go to settings menu?")
        // On pressing Settings button
        alertDialog.setPositiveButton("Settings") { dialog, which ->
            val intent = Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS)
            // Starts the settings screen from mContext; from a non-Activity context this needs
            // FLAG_ACTIVITY_NEW_TASK.
            mContext.startActivity(intent)
        }

        // on pressing cancel button
        alertDialog.setNegativeButton("Cancel") { dialog, which -> dialog.cancel() }

        // Showing Alert Message
        alertDialog.show()
    }

    /**
     * Called both by LocationManager and by getLocation for the cached fix. The location passed
     * here is stored in the location field, so the getters return the latest one.
     */
    override fun onLocationChanged(location: Location) {
        this.location = location
        Log.d(false, LOG_TAG, "onLocationChanged listOfListener=${listOfListener.size}")
        listOfListener.forEach { listener ->
            listener.updatePosition(location.provider  , location)
        }
        if (oneshot) {
            stopUsingGPS()
        }
    }

    /**
     * Add position change listener to get the new Position
     * @param listener new PositionListener
     */
    fun addPositionChangeListener(listener: NewPositionListener){
        // Duplicates are not checked, so the same listener added twice is notified twice.
        listOfListener.add(listener)
    }

    /**
     * Remove position change listener
     * @param listener remove this listener if exist
     */
    fun removePositionChangeListener(listener: NewPositionListener){
        // Removes every entry equal to the listener, including duplicates; absent listeners are
        // ignored.
        listOfListener.removeAll{
            it == listener
        }
    }

    override fun onProviderDisabled(provider: String) {
    }

    override fun onProviderEnabled(provider: String) {
    }

    override fun onStatusChanged(provider: String, status: Int, extras: Bundle) {
    }
}
