/*
 * Stores the dashboard layout choice as an int in a SharedPreferences file named per app id.
 * setDashboardType writes the value with apply. getDashboardType reads it with DASH_DEFAUT as the
 * default and passes it through convert, so any value outside the four constants comes back as
 * DASH_DEFAUT.
 */
package com.galnovio.app.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.support.annotation.IntDef;

import com.galnovio.dataprovider.DataProvider;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class GAMOPreference {
    private static final String LOG_TAG = GAMOPreference.class.getSimpleName();

    private static final String PREFS_NAME = "GamoPref";

    public static final int DASH_DEFAUT = 0;
    public static final int DASH_FULL_PARALLAX = 1;
    public static final int DASH_PARALLAX_HEADER = 2;
    public static final int DASH_BLUR = 3;

    /**
     * SOURCE retention limits this annotation to compile-time and lint checks of the four allowed
     * values.
     */
    @IntDef({DASH_DEFAUT, DASH_FULL_PARALLAX, DASH_PARALLAX_HEADER, DASH_BLUR})
    @Retention(RetentionPolicy.SOURCE)
    public @interface DashboardType {
    }

    //Type dashboard
    private static final String DASHBOARD_TYPE = "DASHBOARD_TYPE";

    private static final String NAV_TYPE = "NAV_TYPE";

    /**
     * Returns null for a null context. Otherwise it opens a file named "GamoPref_" plus the app
     * id, so app id 42 uses "GamoPref_42".
     */
    private static SharedPreferences getSharedPref(Context context) {
        if (context == null) {
            return null;
        }

        return context.getSharedPreferences(PREFS_NAME + "_" + DataProvider.getInstance().getAppId(),
                Context.MODE_PRIVATE);
    }

    public static void setDashboardType(Context context, @DashboardType int type) {
        setValueSharedPrefBoolean(context, DASHBOARD_TYPE, type);
    }

    public static @DashboardType int getDashboardType(Context context) {
        return convert(getValueSharedPrefBoolean(context, DASHBOARD_TYPE, DASH_DEFAUT));
    }

    /**
     * Turns any stored value outside the four constants back into the default. For example, a
     * stored 7 hits the default case and returns DASH_DEFAUT.
     */
    private static int convert(int type) {
        switch (type) {
            case DASH_DEFAUT:
                return DASH_DEFAUT;
            case DASH_FULL_PARALLAX:
                return DASH_FULL_PARALLAX;
            case DASH_PARALLAX_HEADER:
                return DASH_PARALLAX_HEADER;
            case DASH_BLUR:
                return DASH_BLUR;
            default:
                break;
        }
        return DASH_DEFAUT;
    }

    private static void setValueSharedPrefBoolean(Context context, String name, int value) {
        // Needs a non-null context, because getSharedPref returns null for null and edit would
        // then be called on null.
        SharedPreferences.Editor editor = getSharedPref(context).edit();
        editor.putInt(name, value);
        // apply writes to disk in the background, but the new value is visible to reads at once.
        editor.apply();
    }

    private static int getValueSharedPrefBoolean(Context context, String name, int defaultReturn) {
        SharedPreferences sharedPref = getSharedPref(context);
        // A null context skips the preference file and returns the default.
        if (sharedPref == null) {
            return defaultReturn;
        }

        return sharedPref.getInt(name, defaultReturn);
    }
}
