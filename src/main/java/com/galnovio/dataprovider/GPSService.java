/*
 * Background service that tracks the device location and reports each fix to the back office. When
 * both location permissions are held, onCreate registers listeners on the network and GPS
 * providers. Otherwise it posts a notification that opens a permission-request screen listing what
 * is missing. onStartCommand reads an activate flag: true posts the service notification, false
 * removes listeners and the notification and stops the service. Each location change goes through
 * sendGeoloc, which looks up the stored app id and login and calls DataProvider.userGeoloc.
 */
package com.galnovio.dataprovider;

import android.Manifest.permission;
import android.app.Notification;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.location.Location;
import android.location.LocationManager;
import android.os.Bundle;
import android.os.IBinder;
import android.support.annotation.DrawableRes;
import android.support.v4.content.ContextCompat;

import com.galnovio.genericui.notification.NotifUtils;
import com.galnovio.utils.Log;
import com.galnovio.utils.SharedPreferencesUtils;
import com.galnovio.utils.permission.AskingPermissionActivity;

import java.util.ArrayList;

public class GPSService extends Service {

    private static final String LOG_TAG = GPSService.class.getSimpleName();
    /**
     * Intent extra key for the on/off flag read in onStartCommand.
     */
    private static String ACTIVATE_GPS = "ACTIVATE_GPS";
    private static final int ID_NOTIF = 684451;
    /**
     * Minimum time (600000 ms) and distance passed to requestLocationUpdates for both providers.
     */
    private static final int LOCATION_INTERVAL = 10 * 60 * 1000; // 10 MIN
    private static final float LOCATION_DISTANCE = 10f; // 10 meters
    private static final String ICON_NOTIF = "ICON_NOTIF";

    private boolean mActivateGPS;


    /**
     * One instance per provider. It keeps a copy of the latest fix and forwards each new latitude
     * and longitude to sendGeoloc.
     */
    private class LocationListener
            implements android.location.LocationListener {
        Location mLastLocation;

        public LocationListener(String provider) {
            Log.i(LOG_TAG, "LocationListener " + provider);
            mLastLocation = new Location(provider);
        }

        @Override
        public void onLocationChanged(Location location) {
            Log.i(LOG_TAG, "onLocationChanged: " + location);
            mLastLocation.set(location);
            sendGeoloc(location.getLatitude(), location.getLongitude());
        }

        @Override
        public void onProviderDisabled(String provider) {
            Log.e(LOG_TAG, "onProviderDisabled: " + provider);
        }

        @Override
        public void onProviderEnabled(String provider) {
            Log.i(LOG_TAG, "onProviderEnabled: " + provider);
        }

        @Override
        public void onStatusChanged(String provider, int status, Bundle extras) {
            Log.i(LOG_TAG, "onStatusChanged: " + provider);
        }
    }

    private LocationManager mLocationManager = null;
    /**
     * Index 0 is the GPS listener and index 1 the network listener. onCreate registers them by
     * index, so the order matters.
     */
    LocationListener[] mLocationListeners = new LocationListener[]{
            new LocationListener("gps"),
            new LocationListener("network")
    };

    /**
     * Builds the start intent. Pass activate false to shut the service down; the icon is used for
     * the ongoing notification.
     */
    public static Intent getIntent(Context context, boolean activate, @DrawableRes int iconRessource) {
        Intent intent = new Intent(context, GPSService.class);
        intent.putExtra(ACTIVATE_GPS, activate);
        intent.putExtra(ICON_NOTIF, iconRessource);
        return intent;
    }

    @Override
    public IBinder onBind(Intent arg0) {
        return null;
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        Log.i(LOG_TAG, "onStartCommand");
        super.onStartCommand(intent, flags, startId);
        // After a START_STICKY restart the system may deliver a null intent. Nothing changes then,
        // and listeners registered in onCreate keep running.
        if (intent != null) {
            // A missing flag counts as activate, so a plain start intent turns tracking on.
            mActivateGPS = intent.getBooleanExtra(ACTIVATE_GPS, true);
            int icon = intent.getIntExtra(ICON_NOTIF, android.R.drawable.ic_menu_mylocation);
            long appid = SharedPreferencesUtils.getValueSharedPrefLong(this, "APP_ID");
            if (!mActivateGPS) {
                // The manager is set in onCreate, so this guard matters only if that did not
                // happen; stopListener checks for null too.
                if (mLocationManager != null) {
                    stopListener();
                }
                NotifUtils.hideNotification(this, String.valueOf(appid), ID_NOTIF);
                stopSelf();

            } else {


                Notification notif = NotifUtils.buildNotification(getApplicationContext(),
                        R.string.notification_gps_service_channel_id,
                        R.string.notification_gps_service_channel_name,
                        true,
                        icon,
                        R.string.GPS,
                        R.string.notif_synchro_gps,
                        null,
                        true,
                        true
                );
                NotifUtils.sendNotification(getApplicationContext(), appid, notif, String.valueOf(appid), ID_NOTIF);
            }
        }
        return START_STICKY;
    }


    /**
     * Both fine and coarse location must be granted; if either is missing, no provider is
     * registered.
     */
    private boolean havePermission() {
        int permication1 = ContextCompat.checkSelfPermission(this, permission.ACCESS_FINE_LOCATION);
        int permission2 = ContextCompat.checkSelfPermission(this, permission.ACCESS_COARSE_LOCATION);
        return permission2 == PackageManager.PERMISSION_GRANTED && permication1 == PackageManager.PERMISSION_GRANTED;
    }


    @Override
    public void onCreate() {
        Log.i(LOG_TAG, "onCreate");
        initializeLocationManager();

        // Each provider gets its own try block, so a missing or refused provider does not stop the
        // other from registering. IllegalArgumentException means the device lacks that provider.
        if (havePermission()) {
            try {
                mLocationManager.requestLocationUpdates(
                        LocationManager.NETWORK_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                        mLocationListeners[1]);
            } catch (java.lang.SecurityException ex) {
                Log.i(LOG_TAG, "fail to request location update, ignore", ex);
            } catch (IllegalArgumentException ex) {
                Log.d(LOG_TAG, "network provider does not exist, " + ex.getMessage());
            }
            try {
                mLocationManager.requestLocationUpdates(
                        LocationManager.GPS_PROVIDER, LOCATION_INTERVAL, LOCATION_DISTANCE,
                        mLocationListeners[0]);
            } catch (java.lang.SecurityException ex) {
                Log.i(LOG_TAG, "fail to request location update, ignore", ex);
            } catch (IllegalArgumentException ex) {
                Log.d(LOG_TAG, "gps provider does not exist " + ex.getMessage());
            }
        } else {
            // This branch runs only when fine or coarse location is missing, so the list normally
            // holds at least one of them, plus BLUETOOTH if that is not granted.
            ArrayList<String> permissionMissing = checkPermissions(this);
            if (permissionMissing.size() > 0) {
                int icon = getApplicationInfo().icon;
                String title = getString(R.string.notification_permission_missing_title);
                String message = getString(R.string.notification_permission_missing_message);
                Intent askingPermissionIntent = AskingPermissionActivity.Companion.getIntent(this,
                        title,
                        message,
                        permissionMissing,
                        false);
                // FLAG_ONE_SHOT lets the notification launch the permission screen once.
                // FLAG_UPDATE_CURRENT replaces extras on an existing matching PendingIntent, so
                // the permission list stays current.
                PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, askingPermissionIntent, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT);

                Notification notif = NotifUtils.buildNotification(this,
                        R.string.notification_gps_service_channel_id,
                        R.string.notification_gps_service_channel_name,
                        false,
                        icon,
                        R.string.notification_permission_missing_title,
                        R.string.notification_permission_missing_message,
                        pendingIntent,
                        false,
                        true
                );

                NotifUtils.sendNotification(this,
                        DataProvider.getInstance().getAppId(),
                        notif,
                        -1L,
                        "0"
                );
            }
        }
    }

    /**
     * Checks fine location, coarse location and Bluetooth in that order and returns those not
     * granted, logging each. An empty list means all three are granted.
     */
    private static ArrayList<String> checkPermissions(Context context) {

        ArrayList<String> permissionMissing = new ArrayList<>();
        ArrayList<String> permissionToCheck = new ArrayList<>();

        permissionToCheck.add(permission.ACCESS_FINE_LOCATION);
        permissionToCheck.add(permission.ACCESS_COARSE_LOCATION);
        permissionToCheck.add(permission.BLUETOOTH);

        for (String p: permissionToCheck) {
            if (ContextCompat.checkSelfPermission(context, p) != PackageManager.PERMISSION_GRANTED) {
                Log.e(LOG_TAG, "Need " + p + " permission for enable checkin");
                permissionMissing.add(p);
            }
        }
        return permissionMissing;
    }


    /**
     * The login is stored under the app id followed by "login", so a different stored APP_ID reads
     * a different login. The callback ignores the result, so a failed upload is neither retried
     * nor reported.
     */
    private void sendGeoloc(double latitude, double longitude) {
        Long appId = SharedPreferencesUtils.getValueSharedPrefLong(this, "APP_ID");
        String login = SharedPreferencesUtils.getValueSharedPrefString(this, appId + "login");

        Log.d(LOG_TAG, "sendGeoloc : appId =" + appId + "  login:" + login);
        DataProvider.getInstance().userGeoloc(login, latitude, longitude, new DataProvider.SimpleCallBack<Boolean>() {
            @Override
            public void onFinish(int status, Boolean data) {
            }
        });
    }

    @Override
    public void onDestroy() {
        Log.d(LOG_TAG, "onDestroy");
        super.onDestroy();
        stopListener();
    }


    /**
     * Each listener is removed in its own try block, so a failure on one still lets the other be
     * removed. Without a LocationManager it does nothing.
     */
    private void stopListener() {
        Log.i(LOG_TAG, "Stopping GPS...");
        if (mLocationManager != null) {
            for (int i = 0; i < mLocationListeners.length; i++) {
                try {
                    mLocationManager.removeUpdates(mLocationListeners[i]);
                } catch (Exception ex) {
                    Log.i(LOG_TAG, "fail to remove location listners, ignore", ex);
                }
            }
        }

    }


    /**
     * Creates the manager only once, so repeated calls reuse the same instance.
     */
    private void initializeLocationManager() {
        Log.d(LOG_TAG, "initializeLocationManager");
        if (mLocationManager == null) {
            mLocationManager = (LocationManager) getApplicationContext().getSystemService(Context.LOCATION_SERVICE);
        }
    }


}
