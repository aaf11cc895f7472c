/*
 * Persists player options as key/value pairs in a private SharedPreferences file named
 * "PlayerPreferences", separate from the file SharedPreferencesUtils uses, so the same key in each
 * does not collide. Typed public accessors build a key and hand it to private get/set helpers,
 * which all open the same file through getSharedPref. Writes go through apply(), so a later read
 * in the same process already sees the new value while the disk write finishes in the background.
 */
package io.galnovio.utils

import android.content.Context
import android.content.SharedPreferences

object PlayerPreferencesUtils {

    private val LOG_TAG = PlayerPreferencesUtils::class.java.simpleName

    private val PREFS_NAME = "PlayerPreferences"
    private val HAVE_DEBUG_OPTION = "HAVE_DEBUG_OPTION"

    fun haveDebugOption(ctx: Context): Boolean {
        return getValueSharedPrefBoolean(ctx, HAVE_DEBUG_OPTION, false)
    }

    fun setHaveDebugOption(ctx: Context, haveDebug: Boolean) {
        setValueSharedPrefBoolean(ctx, HAVE_DEBUG_OPTION, haveDebug)
    }

    /**
     * Each named debug property is stored under "DEBUG_" plus the name, so name "logs" becomes key
     * "DEBUG_logs". An unset property reads back as false, and contains can tell it apart from a
     * stored false.
     */
    fun setDebugPropertyOption(ctx: Context, name: String, value: Boolean) {
        setValueSharedPrefBoolean(ctx, "DEBUG_$name", value)
    }

    fun getDebugPropertyOption(ctx: Context, name: String): Boolean {
        return getValueSharedPrefBoolean(ctx, "DEBUG_$name", false)
    }

    /**
     * Keys get the "WS_MS_" prefix. A null value passed to putString drops the entry, after which
     * getMSPropertyOption returns null again.
     */
    fun setMSPropertyOption(ctx: Context, name: String, value: String?) {
        setValueSharedPrefString(ctx, "WS_MS_$name", value)
    }

    fun getMSPropertyOption(ctx: Context, name: String): String? {
        return getValueSharedPrefString(ctx, "WS_MS_$name")
    }

    private fun setValueSharedPrefString(ctx: Context?, id: String, value: String?) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putString(id, value)
            apply()
        }
    }

    fun removeValueSharedPref(ctx: Context, id: String) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            remove(id)
            apply()
        }
    }

    /**
     * Returns null both when ctx is null and when the key was never stored.
     */
    private fun getValueSharedPrefString(ctx: Context?, id: String): String? {

        val sharedPref = getSharedPref(ctx) ?: return null

        return sharedPref.getString(id, null)
    }

    fun setValueSharedPrefLong(ctx: Context, id: String, value: Long) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putLong(id, value)
            apply()
        }
    }

    /**
     * A missing key reads as 0, so only contains can tell an unset value from a stored 0.
     */
    fun getValueSharedPrefLong(ctx: Context, id: String): Long {

        val sharedPref = getSharedPref(ctx) ?: return (0).toLong()

        return sharedPref.getLong(id, 0)

    }

    /**
     * Stores a Float, to be read back with getValueSharedPrefFloat.
     */
    fun setValueSharedPrefFloat(ctx: Context, id: String, value: Float) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putFloat(id, value)
            apply()
        }
    }

    fun getValueSharedPrefFloat(ctx: Context, id: String, defaut: Float): Float {

        val sharedPref = getSharedPref(ctx) ?: return defaut

        return sharedPref.getFloat(id, defaut)

    }


    private fun setValueSharedPrefBoolean(ctx: Context, id: String, value: Boolean) {

        val sharedPref = getSharedPref(ctx)!!

        with(sharedPref.edit()) {
            putBoolean(id, value)
            apply()
        }
    }

    private fun getValueSharedPrefBoolean(ctx: Context, id: String, defaut: Boolean): Boolean {

        val sharedPref = getSharedPref(ctx) ?: return defaut

        return sharedPref.getBoolean(id, defaut)

    }


    fun contains(ctx: Context, id: String): Boolean {

        val sharedPref = getSharedPref(ctx) ?: return false

        return sharedPref.contains(id)
    }


    /**
     * Every accessor opens the store here. A null ctx yields null, which the getters turn into
     * their default, while the setters and debug assert it with !! and throw.
     */
    private fun getSharedPref(ctx: Context?): SharedPreferences? {

        return if (ctx == null) null else ctx.getSharedPreferences(
            PREFS_NAME,
            Context.MODE_PRIVATE
        )
    }


    /**
     * Logs only the key names, one per line, not their values.
     */
    fun debug(ctx: Context) {

        val sharedPref = getSharedPref(ctx)!!

        for (key in sharedPref.all.keys) {
            Log.d(LOG_TAG, "key=$key")
        }
    }

}
