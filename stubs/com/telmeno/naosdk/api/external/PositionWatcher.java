/*
 * Stand-in for the NAO indoor-location SDK (com.telmeno.naosdk, a private library that cannot be had):
 * follows the device's own positions (GPS and network providers of the LocationManager) for the
 * handles; the positions are those that the device, or a test through the LocationManager, reports.
 */
package com.telmeno.naosdk.api.external;

import android.Manifest;
import android.annotation.SuppressLint;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.Looper;

abstract class PositionWatcher implements LocationListener {
    private final LocationManager locationManager;
    private final Context context;
    private boolean started;

    PositionWatcher(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.locationManager = (LocationManager) this.context.getSystemService(Context.LOCATION_SERVICE);
    }

    Context getContext() {
        return context;
    }

    @SuppressLint("MissingPermission")
    boolean startWatching() {
        if (context.checkSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        if (!started) {
            for (String provider : new String[]{LocationManager.GPS_PROVIDER, LocationManager.NETWORK_PROVIDER}) {
                locationManager.requestLocationUpdates(provider, 0L, 0f, this, Looper.getMainLooper());
            }
            started = true;
        }
        return true;
    }

    void stopWatching() {
        locationManager.removeUpdates(this);
        started = false;
    }

    @Override
    public void onStatusChanged(String provider, int status, Bundle extras) {
    }

    @Override
    public void onProviderEnabled(String provider) {
    }

    @Override
    public void onProviderDisabled(String provider) {
    }

    @Override
    public abstract void onLocationChanged(Location location);
}
