/*
 * Keeps app state in a private SharedPreferences file named "FileSharedPref": a device ID,
 * per-section content order, and per-app settings, push token data, sync timestamps, login and
 * version code. Public getters and setters compose a key and pass it to private typed helpers,
 * which all open the file through getSharedPref. Per-app keys are the appId digits followed by a
 * fixed suffix, so appId 42 stores its push token under "42tokenGCM", giving each app its own
 * entries in the one file. Writes use apply(), so reads in the same process see a value at once.
 */
package io.galnovio.utils

import android.content.Context
import android.content.SharedPreferences

object SharedPreferencesUtils {

    private val LOG_TAG = SharedPreferencesUtils::class.java.simpleName

    private val PREFS_NAME = "FileSharedPref"
    private val LANG_GCM = "langGCM"
    private val TOKEN_GCM = "tokenGCM"
    private val DATE_SENT_GCM = "dateSentGCM"
    private val LOGIN_USER_CONNECTED = "loginUserConnected"

    private val DATE_SYNC_NOTIFICATION = "dateSyncNotification"

    private val VERSION_CODE = "VERSION_CODE"

    private val SECTION = "SECTION_"
    private val PROFILS_PICTURES_LAST_SYNC = "PROFILS_PICTURES_LAST_SYNC"
    private val SETTINGS_USER = "settingsUser"
    private val PLUGIN_DEBUG = "PLUGIN_DEBUG"
    private val DEVICE_UUID = "DEVICE_UUID"

    /**
     * NetUtils.getUUID reads this value. When it is null or empty, getUUID generates a new ID and
     * writes it back with storeDeviceID, so later calls return the stored value.
     */
    fun getDeviceID(ctx: Context?): String? {
        return getValueSharedPrefString(ctx, DEVICE_UUID)
    }

    /**
     * A null uuid passed to putString removes the entry, so the next getDeviceID returns null.
     */
    fun storeDeviceID(ctx: Context?, uuid: String?) {
        setValueSharedPrefString(ctx, DEVICE_UUID, uuid)
    }

    // Store section content Order
    fun storeSectionContentOrder(ctx: Context, sectionId: Long, orderString: String) {
        // Keyed by "SECTION_" plus the section ID, so section 7 uses "SECTION_7". Per-app keys
        // start with the appId number instead, so the two families never share a key.
        setValueSharedPrefString(ctx, SECTION + sectionId, orderString)
    }

    fun getSectionContentOrder(ctx: Context, sectionId: Long): String? {
        return getValueSharedPrefString(ctx, SECTION + sectionId)
    }

    fun getUserSettings(ctx: Context?, appId: Long): String? {
        return getValueSharedPrefString(ctx, appId.toString() + SETTINGS_USER)
    }

    fun setUserSettings(ctx: Context?, appId: Long, settings: String?) {
        setValueSharedPrefString(ctx, appId.toString() + SETTINGS_USER, settings)
    }

    fun getTokenPush(ctx: Context?, appId: Long): String? {
        return getValueSharedPrefString(ctx, appId.toString() + TOKEN_GCM)
    }

    fun getTokenLang(ctx: Context?, appId: Long): String? {
        return getValueSharedPrefString(ctx, appId.toString() + LANG_GCM)
    }

    /**
     * Returns 0 when no time has been stored for this app, or when ctx is null.
     */
    fun getTokenLastSent(ctx: Context?, appId: Long): Long {
        return getValueSharedPrefLong(ctx, appId.toString() + DATE_SENT_GCM)
    }

    fun setTokenPush(ctx: Context?, appId: Long, token: String?) {
        setValueSharedPrefString(ctx, appId.toString() + TOKEN_GCM, token)
    }

    fun setTokenLang(ctx: Context?, appId: Long, lang: String?) {
        setValueSharedPrefString(ctx, appId.toString() + LANG_GCM, lang)
    }

    fun setTokenLastSent(ctx: Context?, appId: Long, dateNow: Long) {
        setValueSharedPrefLong(ctx, appId.toString() + DATE_SENT_GCM, dateNow)
    }

    fun setLastSyncNotification(ctx: Context?, appId: Long, dateNow: Long) {
        setValueSharedPrefLong(ctx, appId.toString() + DATE_SYNC_NOTIFICATION, dateNow)
    }

    fun getLastSyncNotification(ctx: Context?, appId: Long): Long {
        return getValueSharedPrefLong(ctx, appId.toString() + DATE_SYNC_NOTIFICATION)
    }

    fun setLastSyncProfilsPicture(ctx: Context?, appId: Long, dateNow: Long) {
        setValueSharedPrefLong(ctx, appId.toString() + PROFILS_PICTURES_LAST_SYNC, dateNow)
    }

    fun getLastSyncProfilsPicture(ctx: Context?, appId: Long): Long {
        return getValueSharedPrefLong(ctx, appId.toString() + PROFILS_PICTURES_LAST_SYNC)
    }

    fun setLoginConnectedUser(ctx: Context, appId: Long, login: String) {
        setValueSharedPrefString(ctx, appId.toString() + LOGIN_USER_CONNECTED, login)
    }

    fun getLoginConnectedUser(ctx: Context, appId: Long): String? {
        return getValueSharedPrefString(ctx, appId.toString() + LOGIN_USER_CONNECTED)
    }

    fun setLocalVersionCode(ctx: Context, appId: Long, versionCode: String) {
        setValueSharedPrefString(ctx, appId.toString() + VERSION_CODE, versionCode)
    }

    fun getLocalVersionCode(ctx: Context, appId: Long): String? {
        return getValueSharedPrefString(ctx, appId.toString() + VERSION_CODE)
    }

    /**
     * Removes only the PLUGIN_DEBUG and settings entries for this appId. Push token, sync times,
     * login, version code and section orders stay stored.
     */
    fun cleanDataForApp(ctx: Context?, appId: Long) {

        removeValueSharedPref(ctx, appId.toString() + PLUGIN_DEBUG)
        removeValueSharedPref(ctx, appId.toString() + SETTINGS_USER)
    }

    private fun setValueSharedPrefString(ctx: Context?, id: String, value: String?) {

        // A null ctx makes getSharedPref return null and this !! throw, whereas the getters below
        // return null, 0 or the given default instead.
        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putString(id, value)
            apply()
        }
    }

    private fun removeValueSharedPref(ctx: Context?, id: String) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            remove(id)
            apply()
        }
    }

    private fun getValueSharedPrefString(ctx: Context?, id: String): String? {

        val sharedPref = getSharedPref(ctx) ?: return null

        return sharedPref.getString(id, null)
    }


    private fun setValueSharedPrefLong(ctx: Context?, id: String, value: Long) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putLong(id, value)
            apply()
        }
    }

    private fun getValueSharedPrefLong(ctx: Context?, id: String): Long {

        val sharedPref = getSharedPref(ctx) ?: return (0).toLong()

        return sharedPref.getLong(id, 0)

    }

    /**
     * Stores a Float, to be read back with getValueSharedPrefFloat.
     */
    fun setValueSharedPrefFloat(ctx: Context?, id: String, value: Float) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putFloat(id, value)
            apply()
        }
    }

    /**
     * defaut is returned both for a null ctx and for a missing key.
     */
    fun getValueSharedPrefFloat(ctx: Context?, id: String, defaut: Float): Float {

        val sharedPref = getSharedPref(ctx) ?: return defaut

        return sharedPref.getFloat(id, defaut)

    }

    fun setValueSharedPrefBoolean(ctx: Context?, id: String, value: Boolean) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putBoolean(id, value)
            apply()
        }
    }

    fun getValueSharedPrefBoolean(ctx: Context?, id: String, defaut: Boolean): Boolean {

        val sharedPref = getSharedPref(ctx) ?: return defaut

        return sharedPref.getBoolean(id, defaut)

    }


    /**
     * Lets callers tell an unset key from one stored with the default value, since the getters
     * return the same result for both. Returns false for a null ctx.
     */
    fun contains(ctx: Context?, id: String): Boolean {

        val sharedPref = getSharedPref(ctx) ?: return false

        return sharedPref.contains(id)
    }


    private fun getSharedPref(ctx: Context?): SharedPreferences? {

        return if (ctx == null) null else ctx.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }


    fun debug(ctx: Context?) {

        // Unlike the setters, a null ctx returns here without logging or throwing. Only key names
        // are logged, never values.
        val sharedPref = getSharedPref(ctx) ?: return

        for (key in sharedPref.all.keys) {
            Log.d(LOG_TAG, "key=$key")
        }
    }

}
