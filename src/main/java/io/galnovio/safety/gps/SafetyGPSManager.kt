/*
 * All the work happens in the constructor: it reads the battery, reads the last location if
 * allowed, then makes one SafetyWS post per config. Building an instance therefore sends the
 * update. The battery level and position are read once and shared by every post.
 */
package io.galnovio.safety.gps

import android.Manifest
import android.annotation.SuppressLint
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageManager
import android.location.Location
import android.location.LocationManager
import android.os.BatteryManager
import androidx.core.content.ContextCompat
import io.galnovio.dataprovider.Injection
import io.galnovio.safety.SafetyConfig
import io.galnovio.safety.SafetyPreference
import io.galnovio.safety.repository.network.SafetyWS
import io.galnovio.safety.repository.network.request.Position
import io.galnovio.utils.Log

/**
 * Answers an UPDATE_SENSORS action: the battery level goes to every config, with the last known
 * position when the user shares it (safety geoloc preference) and the battery is at least
 * minBattery percent.
 */
class SafetyGPSManager(private val aCtx: Context, private val configs: List<SafetyConfig>, private val minBattery: Int) {

    init {
        val battery = getBatteryLevel()
        // The location is looked up only when both checks pass; otherwise the update is sent with
        // a null position.
        val position = if (battery >= minBattery && SafetyPreference(aCtx, Injection.requireAppConfig().appId).isGeolocActive()) {
            getLastLocation()?.let { Position(it.latitude, it.longitude, it.accuracy) }
        } else null
        Log.d(false, LOG_TAG, "updateSensors battery=$battery position=$position")
        configs.forEach { SafetyWS(aCtx, it).postUpdateSensors(battery, UNIT_PERCENT, position) }
    }

    private fun getBatteryLevel(): Int {
        val status: Intent? = aCtx.registerReceiver(null, IntentFilter(Intent.ACTION_BATTERY_CHANGED))
        val level = status?.getIntExtra(BatteryManager.EXTRA_LEVEL, -1) ?: -1
        val scale = status?.getIntExtra(BatteryManager.EXTRA_SCALE, -1) ?: -1
        // The level is scaled to a percentage, so level 45 of scale 50 gives 90. The result is -1
        // when the sticky battery intent or its extras are missing.
        return if (level >= 0 && scale > 0) level * 100 / scale else -1
    }

    @SuppressLint("MissingPermission")
    private fun getLastLocation(): Location? {
        // Without fine location permission no position is read, which the SuppressLint annotation
        // above relies on.
        if (ContextCompat.checkSelfPermission(aCtx, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return null
        }
        val locationManager = aCtx.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        // Takes the newer of the last GPS fix and the last network fix, or null when neither
        // provider has one.
        return listOf(LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER)
            .mapNotNull { locationManager.getLastKnownLocation(it) }
            .maxByOrNull { it.time }
    }

    companion object {
        private val LOG_TAG = SafetyGPSManager::class.java.simpleName
        private const val UNIT_PERCENT = "%"
    }
}
