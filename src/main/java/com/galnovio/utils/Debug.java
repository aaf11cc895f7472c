/*
 * Holds compile-time boolean switches, all false, one per area of the app. In the shown code they
 * are passed as the first argument of Log.d or Log.e, and SafetyRepoImpl.clear also tests
 * DEBUG_CLEAN_ALL directly.
 */
package com.galnovio.utils;

public class Debug {

    /***
     *
     * POUR FACILITER LE DEBUG:
     * Passer les DEBUG nécessaire à true afin de voir les logs dont vous avez besoin
     */

    public static final boolean DEBUG_CLEAN_ALL = false;

    // Sytème
    public static final boolean DEBUG_HTTP = false;
    public static final boolean DEBUG_TOKEN = false;
    /**
     * Passed to Log.d by Migration.migrate when the Realm schema version changes.
     */
    public static final boolean DEBUG_DATA = false;
    public static final boolean DEBUG_PLUGIN = false;
    /**
     * Passed to Log.d by EventBus when a fragment or activity is unregistered.
     */
    public static final boolean DEBUG_EVENT = false;
    public static final boolean DEBUG_NOTIFICATION = false;
    public static final boolean DEBUG_FLOW = false;
    public static final boolean DEBUG_IMAGE = false;
    public static final boolean DEBUG_NAVIGATION = false;

    //Mobile
    public static final boolean DEBUG_CHAT = false;
    public static final boolean DEBUG_MS = false;
    public static final boolean DEBUG_SPLASHSCREEN = false;
    public static final boolean DEBUG_PELLATRO = false;
    public static final boolean DEBUG_PREFERENCES = false;
    /**
     * Passed to the logging calls of SafetyRepoImpl and DBManager. Because these fields are static
     * final constants, Java compiles their values into the classes that read them, so after
     * changing one, those classes must be recompiled too.
     */
    public static final boolean DEBUG_SAFETY =  false;
    public static final boolean DEBUG_GALNOVIO_WEBVIEW = false;
    public static final boolean DEBUG_QUICKLAUNCH = false;
    public static final boolean DEBUG_WEBVIEW = false;
    public static final boolean DEBUG_CHECKIN = false;
    public static final boolean DEBUG_SWAY = false;
    public static final boolean DEBUG_PLANNER = false;
    public static final boolean DEBUG_ANNUAIRE = false;

    // Plugin specifique
    public static final boolean DEBUG_RSS = false;
    public static final boolean DEBUG_BOTTOM_NAV = false;
    public static final boolean DEBUG_DYNA_PAGER = false;
    public static final boolean DEBUG_PLAN_INT = false;
    public static final boolean DEBUG_ACTION_GEN = false;

    // Floating menu
    public static final boolean DEBUG_COOKIE = false;  //  cookies
    public static final boolean DEBUG_POPUP = false;

}
