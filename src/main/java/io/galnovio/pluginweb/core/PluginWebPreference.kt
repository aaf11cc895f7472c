/*
 * Holds the plugin module's two boolean settings, debug and notifications, in a SharedPreferences
 * file named per app id. The constructor reads the stored values into the in-memory list that
 * listPreferences returns. It also seeds either key from the user settings when that key has not
 * been stored yet. Reads go through the inherited getPreference, and savePreferences writes the
 * in-memory list back to the same file.
 */
package io.galnovio.pluginweb.core

import android.content.Context
import io.galnovio.pluginweb.R
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.Preferences
import io.galnovio.utils.base.modules.PreferencesModule

class PluginWebPreference(aContext: Context, appId: Long) : PreferencesModule() {
    private val mListPrefs: MutableList<Preferences> = mutableListOf()
    private val prefTitle: String
    /**
     * Example: appId 42 gives the file name "prefs_PluginWeb_42", so each app keeps its own
     * values.
     */
    private val prefName = "$PREF_NAME$appId"

    init {
        prefTitle = aContext.getString(R.string.plugin_preferences)

        val sharedPref = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val isDebug = sharedPref.getBoolean(PREF_DEBUG, false)
        var title = aContext.getString(R.string.plugin_prefDebug)
        var desc = aContext.getString(R.string.plugin_prefDebugDesc)
        // The values loaded here default to false when the key is absent from the file.
        mListPrefs.add(Preferences(PREF_DEBUG, title, desc, isDebug, true))
        val notificationIsActive = sharedPref.getBoolean(PREF_NOTIFICATION, false)
        title = aContext.getString(R.string.plugin_prefNotif)
        desc = aContext.getString(R.string.plugin_prefNotifDesc)

        mListPrefs.add(Preferences(PREF_NOTIFICATION, title, desc, notificationIsActive, true))
        // First load to init value
        val userSettings = SharedPreferencesUtils.getUserSettings(aContext, appId)
        // initPreference runs only for keys with no stored value yet, so a value already saved in
        // the file is not replaced.
        if (userSettings != null && userSettings.isNotEmpty()) {
            if (!sharedPref.contains(PREF_NOTIFICATION))
                initPreference(userSettings, PREF_NOTIFICATION)
            if (!sharedPref.contains(PREF_DEBUG))
                initPreference(userSettings, PREF_DEBUG)
        }
    }

    override fun getTitle(): String = prefTitle

    override fun getModuleName(): String = "PLUGIN"

    val isNotificationActive: Boolean
        get() {
            val preference = getPreference(PREF_NOTIFICATION)
            // With no preference found this reports true, while a missing stored key gives false
            // in the constructor.
            return if (preference != null) {
                preference.value
            } else {
                true
            }
        }

    /**
     * Falls back to true in the same way as isNotificationActive.
     */
    fun isDebugActive(): Boolean {
        val preference = getPreference(PREF_DEBUG)
        return if (preference != null) {
            preference.value
        } else {
            true
        }
    }

    fun savePrefDebug(ctx: Context, value: Boolean) {
        setPreference(ctx, PREF_DEBUG, value)
    }

    override fun listPreferences(): List<Preferences> {
        return mListPrefs
    }

    override fun savePreferences(aContext: Context, prefs: List<Preferences>) {
        val sharedPref = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        // Values come from mListPrefs, not the prefs argument, so changes must already be set on
        // those objects.
        for (pref in mListPrefs) {
            editor.putBoolean(pref.prefName, pref.value)
        }
        // apply commits to memory at once and writes to disk in the background.
        editor.apply()

    }

    companion object {

        private const val PREF_NAME = "prefs_PluginWeb_"
        private const val PREF_NOTIFICATION = "plugin_notif"
        private const val PREF_DEBUG = "plugin_debug"
    }
}
