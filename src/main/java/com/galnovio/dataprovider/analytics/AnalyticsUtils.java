/*
 * Wraps the Countly SDK shared instance for the app's analytics. init must run first: it
 * configures Countly and stores a Context in a static field, which the event methods need to read
 * the per-app stat preference. start and stop forward the activity lifecycle to Countly, and halt
 * shuts Countly down and clears the flags. The map-based paths (recordActivity, recordError,
 * sendImageStats) all end in recordEvent, which adds the app id as a dimension and records nothing
 * when statistics are off in GalnovioCorePreferences.
 */
package com.galnovio.dataprovider.analytics;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;

import com.galnovio.dataprovider.DataProvider;
import com.galnovio.utils.Log;
import com.galnovio.utils.GalnovioCorePreferences;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import ly.count.android.sdk.Countly;
import ly.count.android.sdk.DeviceId;

public class AnalyticsUtils {

    private static final String LOG_TAG = AnalyticsUtils.class.getSimpleName();
    private static final String APP_KEY = "YOUR_COUNTLY_APP_KEY";
    private static final String APP_KEY_VIEWER_GAMO = "YOUR_COUNTLY_VIEWER_APP_KEY";
    /**
     * init is set by firstStep and cleared only by halt. started tracks whether onStart has been
     * forwarded since the last stop or halt.
     */
    private static boolean init;
    private static boolean started;
    /**
     * Captured at init and not cleared by halt. While it is null, the map-based recordEvent
     * records nothing.
     */
    private static Context context;

    public static void init(Context context, String countlyServer) {
        firstStep(context, countlyServer, APP_KEY);
    }

    public static void init(Context context, String countlyServer, String keyApp) {
        firstStep(context, countlyServer, keyApp);
    }


    private static void firstStep(Context context, String countlyServer, String keyApp) {
        Countly.sharedInstance().init(context, countlyServer, keyApp, null, DeviceId.Type.ADVERTISING_ID);
        Countly.sharedInstance().enableCrashReporting();
        Countly.sharedInstance().setLoggingEnabled(false);
        Countly.sharedInstance().setViewTracking(true); // Countly SDK automatically track views
        // The flags are set only after every Countly call has returned, so an exception during
        // configuration leaves the class uninitialised.
        init = true;
        AnalyticsUtils.context = context;
    }

    public static boolean isInit() {
        return init;
    }

    public static void start(Activity act) {
        if (init) {
            Countly.sharedInstance().onStart(act);
            started = true;
        }
    }

    public static void stop() {
        // Runs when either flag is set. An IllegalStateException from Countly is ignored, and
        // started is reset either way.
        if (init || started) {
            try {
                Countly.sharedInstance().onStop();
            } catch (IllegalStateException e) {
            } finally {
                started = false;
            }
        }
    }

    /**
     * Log events + timings in the sharedInstance
     *
     * @param listDl   : list of picture DL time in ms
     * @param listFail : list of picture failed to be DL
     */
    public static void sendImageStats(ArrayList<Long> listDl, ArrayList<Long> listFail) {
        int nbPhotoDl = listDl.size();
        int averageDlTime = 0;
        // Computes an integer average, so times of 100, 250 and 301 ms give 651 / 3 = 217. An
        // empty list leaves 0, and each += narrows the sum into an int.
        if (nbPhotoDl > 0) {
            for (Long cl : listDl) {
                averageDlTime += cl;
            }
            averageDlTime = averageDlTime / nbPhotoDl;
        }
        int nbPhotoFail = listFail.size();

        HashMap<String, String> value = new HashMap<>();
        value.put("NB_PICTURES_OK", nbPhotoDl + "");
        value.put("NB_PICTURES_FAILED", nbPhotoFail + "");
        value.put("AVG_TIME_DL_PICTURE", averageDlTime + "");

        // Sent through recordError, so it becomes an ImageStats event carrying the three counts as
        // dimensions.
        recordError("ImageStats", value);
    }

    public static void recordEvent(String name, int number) {
        // A null context skips the preference check, leaving only Countly's own initialised state
        // as the guard.
        if (context != null && !new GalnovioCorePreferences(context, DataProvider.getInstance().getAppId()).isStatActive()) return;
        if (Countly.sharedInstance().isInitialized()) {
            // A count above 0 is recorded as the event count; 0 or a negative count records a
            // single occurrence.
            if (number > 0)
                Countly.sharedInstance().recordEvent(name, number);
            else
                Countly.sharedInstance().recordEvent(name);
        }
    }

    /**
     * Record an Event
     */
    public static void recordEvent(@NonNull String screenName, @Nullable HashMap<String, String> customDimension) {
        if (context == null) return;
        long vitrineId= DataProvider.getInstance().getAppId();
        GalnovioCorePreferences preference = new GalnovioCorePreferences(context, vitrineId);
        if (!preference.isStatActive()) return;
        if (init) {
            String idVitrine = vitrineId + "";
            if (customDimension == null) {
                customDimension = new HashMap<>(1);
            }
            // When the caller passes a map, this writes the app id into that same map.
            customDimension.put(AnalyticsTags.TAG_ID_EVENT, idVitrine);
            Bundle VBundle = new Bundle();
            for (Map.Entry<String, String> single : customDimension.entrySet()) {
                VBundle.putString(single.getKey(), single.getValue());
            }

            if (isInit()) {
                try {
                    // Each call records one occurrence. An IllegalArgumentException from Countly
                    // is swallowed, so a rejected name or map is dropped silently.
                    Countly.sharedInstance().recordEvent(screenName, customDimension, 1);
                } catch (IllegalArgumentException e) {
                }
            }
        }
    }

    /**
     * Record a view
     */
    public static void recordActivity(Fragment fragment, @NonNull String screenName, @Nullable HashMap<String, String> customDimension) {
        if (isInit()) {
            recordActivity(fragment.getActivity(), screenName, customDimension);
            // Records the screen both as an event, through the Activity overload, and as a Countly
            // view.
            Countly.sharedInstance().recordView(screenName);
        } else {
            Log.e(LOG_TAG, "Analytic non initialisé");
        }
    }

    /**
     * record an Activity
     */
    public static void recordActivity(Activity activity, @NonNull String screenName, @Nullable HashMap<String, String> customDimension) {
        recordEvent(screenName, customDimension);
    }

    /**
     * Remontee des erreurs dans countly
     */
    public static void recordError(@NonNull String name, @Nullable HashMap<String, String> customDimension) {
        recordEvent(name, customDimension);
    }

    /**
     * Stops Countly only when it reports itself initialised, then clears both flags. context stays
     * set, but init must be called again before map-based events are recorded.
     */
    public static void halt() {

        if (Countly.sharedInstance().isInitialized()) {
            Countly.sharedInstance().halt();
        }

        // marks statistic engine as not running
        init = false;
        started = false;

    }
}
