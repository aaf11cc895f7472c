/*
 * Gathers device and app details into public fields that Jackson serializes under fixed JSON
 * names, and turns them into a string map for log events. fill sets the fields it can read at
 * once, then starts two asynchronous updates: a background thread swaps deviceId for the
 * advertising ID when available, and a one-shot location listener fills the coordinates on the
 * first fix. Until those finish, asMap reports ANDROID_ID and empty coordinates. Without the
 * fine-location permission, it asks the host through the Messenger and skips location.
 */
package com.talnolio.sdk.common.log;

import android.Manifest;
import android.content.Context;
import android.content.pm.PackageManager;
import android.location.Criteria;
import android.location.Location;
import android.location.LocationListener;
import android.location.LocationManager;
import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.support.v4.content.ContextCompat;

import com.fasterxml.jackson.annotation.JsonIgnore;
import com.fasterxml.jackson.annotation.JsonProperty;
import com.fasterxml.jackson.databind.ObjectMapper;
import com.google.android.gms.ads.identifier.AdvertisingIdClient;
import com.google.common.base.MoreObjects;
import com.google.common.collect.Maps;
import com.talnolio.sdk.common.messages.Messenger;
import com.talnolio.sdk.common.utils.Timber;

import java.util.ArrayList;
import java.util.Locale;
import java.util.Map;

public class UserAnalytics {
    //---------------------------------------
    // Members
    //---------------------------------------
    @JsonProperty("plateform") public String platform = "android";
    @JsonProperty("model") public String model;
    @JsonProperty("version") public String osVersion;
    @JsonProperty("userIdentifier") public String deviceId;
    @JsonProperty("region") public String languageCode;
    @JsonProperty("BundleIdentifier") public String packageName;
    @JsonProperty("bundleVersion") public String appVersionCode;
    /**
     * The coordinates stay empty strings until the first location fix arrives.
     */
    @JsonProperty("lat") public String latitude = "";
    @JsonProperty("lng") public String longitude = "";

    /**
     * Only set while a location request is active; the listener clears it after the first fix.
     */
    @JsonIgnore private LocationManager locationManager;

    private final Messenger messenger;

    //---------------------------------------
    // Constructors
    //---------------------------------------
    public UserAnalytics(Messenger messenger) {
        this.messenger = messenger;
    }

    //---------------------------------------
    // Public Methods
    //---------------------------------------
    public Map<String, String> asMap() {
        // Round-trips through JSON to reuse the @JsonProperty names as map keys; every serialized
        // field is a String, so values are strings or null. Any failure yields an empty map, and
        // events then carry no analytics entries.
        ObjectMapper oMapper = new ObjectMapper();
        try {
            return oMapper.readValue(oMapper.writer().writeValueAsString(this), Map.class);
        } catch (Exception e) {
            return Maps.newHashMap();
        }
    }

    public void fill(Context context) {
        osVersion = android.os.Build.VERSION.RELEASE;
        model = Build.MANUFACTURER + " " + Build.MODEL;
        languageCode = Locale.getDefault().getLanguage();
        deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);

        packageName = context.getPackageName();
        try {
            // Stores versionName, not the numeric version code; "0" is used if the package lookup
            // fails.
            appVersionCode = context.getPackageManager().getPackageInfo(packageName, 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            appVersionCode = "0";
        }

        requestLocation(context);
        requestBetterDeviceId(context);
    }

    //---------------------------------------
    // Private Methods
    //---------------------------------------
    private void requestBetterDeviceId(final Context context) {
        // Runs off the calling thread because the advertising ID lookup must not be made on the
        // main thread.
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    AdvertisingIdClient.Info adInfo = AdvertisingIdClient.getAdvertisingIdInfo(context);
                    deviceId = adInfo.getId();
                } catch (Exception e) {
                    Timber.d("Unique ID not available from Google Play services, defaulting to ANDROID_ID");
                    deviceId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
                }
            }
        }).start();
    }

    /**
     * One-shot: after the first fix it unregisters itself and drops locationManager, so later
     * movement is not recorded.
     */
    @JsonIgnore private LocationListener locationListener = new LocationListener() {
        @Override
        public void onLocationChanged(Location location) {
            latitude = Double.valueOf(location.getLatitude()).toString();
            longitude = Double.valueOf(location.getLongitude()).toString();
            locationManager.removeUpdates(this);
            locationManager = null;
        }

        @Override
        public void onStatusChanged(String s, int i, Bundle bundle) {

        }

        @Override
        public void onProviderEnabled(String s) {

        }

        @Override
        public void onProviderDisabled(String s) {

        }
    };

    private void requestLocation(final Context context) {
        // Reports the missing permission through the Messenger and returns; this class makes no
        // second attempt, so the coordinates stay empty for this instance.
        if (!isLocationPermissionGranted(context)) {
            messenger.sendOnPermissionRequired(new ArrayList<String>() {{
                add(Manifest.permission.ACCESS_FINE_LOCATION);
            }}, "Talnolio: The ACCESS_FINE_LOCATION permission will help us improve our service.");

            // We need the SDK user to grant the permission. Interrupt here.
            return;
        }

        locationManager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Criteria criteria = new Criteria();
        criteria.setAccuracy(Criteria.ACCURACY_FINE);
        criteria.setHorizontalAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setBearingAccuracy(Criteria.ACCURACY_HIGH);
        criteria.setBearingRequired(true);
        criteria.setAltitudeRequired(false);

        // Asks for updates at most every 1000 ms and 20 m; the null Looper delivers callbacks on
        // the calling thread's Looper, so fill must run on a thread that has one.
        locationManager.requestLocationUpdates(1000, 20, criteria, locationListener, null);
    }

    private boolean isLocationPermissionGranted(Context context) {
        // From Android M on, the runtime grant is checked through ContextCompat and logged when
        // missing; below M, checkCallingOrSelfPermission is used.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            if (ContextCompat.checkSelfPermission(context, Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
                Timber.w("UserAnalytics needs the %s permission", Manifest.permission.ACCESS_FINE_LOCATION);
                return false;
            }
        } else if (context.checkCallingOrSelfPermission(Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        return true;
    }

    @Override
    public String toString() {
        return MoreObjects.toStringHelper(this)
                .add("platform", platform)
                .add("model", model)
                .add("osVersion", osVersion)
                .add("deviceId", deviceId)
                .add("languageCode", languageCode)
                .add("packageName", packageName)
                .add("appVersionCode", appVersionCode)
                .add("latitude", latitude)
                .add("longitude", longitude)
                .toString();
    }
}
