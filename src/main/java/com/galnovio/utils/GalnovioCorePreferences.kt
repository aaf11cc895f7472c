/*
 * Holds the five core on/off settings of one project, loaded from a private SharedPreferences file
 * whose name ends with the project id. The constructor reads each stored boolean into mListPrefs
 * with its own default. It then passes every key that was never stored to initPreference, together
 * with the user settings from SharedPreferencesUtils. The getters read back through getPreference,
 * savePreferences writes the list to the same file, and getValue pulls one boolean out of a
 * settings JSON string under the module's "CORE" section.
 */
package com.galnovio.utils

import android.content.Context
import io.galnovio.utils.Log
import io.galnovio.utils.R
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.Preferences
import io.galnovio.utils.base.modules.PreferencesModule
import org.json.JSONException
import org.json.JSONObject

class GalnovioCorePreferences(aContext: Context, projectId: Long) : PreferencesModule() {

    private val mListPrefs = ArrayList<Preferences>()

    private var prefTitle = ""

    private val prefName: String

    init {

        // For projectId 42 the file is "prefs_Core_42", so each project keeps separate values.
        prefName = PREF_NAME + projectId

        val prefs = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        // Each entry starts from the stored value or, when the key is absent, the default given
        // here: notification, analytics, tracking and CGU default to true, and biometric defaults
        // to false.
        var value = prefs.getBoolean(PREF_NOTIFICATION, true)
        mListPrefs.add(Preferences(PREF_NOTIFICATION, aContext.getString(R.string.pref_core_notification), "", value))
        value = prefs.getBoolean(PREF_ANALYTICS, true)
        mListPrefs.add(Preferences(PREF_ANALYTICS, aContext.getString(R.string.pref_core_analytics), "", value))
        value = prefs.getBoolean(PREF_TRACKING, true)
        mListPrefs.add(Preferences(PREF_TRACKING, aContext.getString(R.string.pref_core_tracking), "", value))
        value = prefs.getBoolean(PREF_BIOMETRIC, false)
        mListPrefs.add(Preferences(PREF_BIOMETRIC, aContext.getString(R.string.pref_core_biometric), "", value))
        value = prefs.getBoolean(PREF_CGU_STATE, true)
        // The CGU entry carries an empty title.
        mListPrefs.add(Preferences(PREF_CGU_STATE, "", "", value))

        // Only keys never written to the file are handed to initPreference, and a key already
        // saved keeps its stored value; when there are no user settings, nothing further happens.
        val settings = SharedPreferencesUtils.getUserSettings(aContext, projectId)
        if (settings != null) {
            if (!prefs.contains(PREF_NOTIFICATION))
                initPreference(settings, PREF_NOTIFICATION)

            if (!prefs.contains(PREF_ANALYTICS))
                initPreference(settings, PREF_ANALYTICS)

            if (!prefs.contains(PREF_TRACKING))
                initPreference(settings, PREF_TRACKING)

            if (!prefs.contains(PREF_CGU_STATE))
                initPreference(settings, PREF_CGU_STATE)

            if (!prefs.contains(PREF_BIOMETRIC))
                initPreference(settings, PREF_BIOMETRIC)
        }


    }


    override fun getTitle() = prefTitle

    /**
     * Falls back to true, the same default the constructor uses, when getPreference gives null.
     */
    val isNotificationActive: Boolean
        get() {
            val pref = getPreference(PREF_NOTIFICATION)
            return pref?.value ?: true
        }

    val isStatActive: Boolean
        get() {
            val pref = getPreference(PREF_ANALYTICS)
            return pref?.value ?: true
        }

    /**
     * Falls back to false, matching the constructor's biometric default.
     */
    val isBiometricActive: Boolean
        get() {
            val pref = getPreference(PREF_BIOMETRIC)
            return pref?.value ?: false
        }

    /**
     * Example: with {"CORE":{"push":false}}, prefName "push" returns false and "analytics" returns
     * null. A string without a "CORE" object logs at debug level and returns null. Malformed JSON
     * or a non-boolean value throws JSONException, which is logged and also ends in null.
     */
    fun getValue(jsonStr: String, prefName: String): Boolean? {
        try {
            val json = JSONObject(jsonStr)

            if (json.has(getModuleName())) {
                val jsonSettings = json.getJSONObject(getModuleName())
                if (jsonSettings.has(prefName)) {
                    return jsonSettings.getBoolean(prefName)
                }
            } else {
                Log.d(false, LOG_TAG, getModuleName() + " : Pas de préférences à initialiser pour ce module")
            }
        } catch (e: JSONException) {
            Log.e(false, LOG_TAG, "Probleme avec le json des settings : $jsonStr")
            e.printStackTrace()
        }

        return null
    }

    /**
     * Returns the backing list itself rather than a copy, the same list that savePreferences
     * writes out.
     */
    override fun listPreferences(): List<Preferences> {
        return mListPrefs
    }

    /**
     * Writes every entry of mListPrefs as a boolean under its key, and apply() commits to disk
     * asynchronously.
     */
    override fun savePreferences(aContext: Context, prefs: List<Preferences>) {

        val editor = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        for (pref in mListPrefs) {
            editor.putBoolean(pref.prefName, pref.value)
        }
        editor.apply()
    }

    /**
     * This name is the top-level key that getValue looks for in the settings JSON.
     */
    override fun getModuleName(): String {
        return "CORE"
    }

    companion object {
        private val LOG_TAG = GalnovioCorePreferences::class.java.simpleName
        private const val PREF_NAME = "prefs_Core_"
        /**
         * These keys name the entries both in the SharedPreferences file and in the "CORE" JSON
         * section.
         */
        const val PREF_NOTIFICATION = "push"
        const val PREF_ANALYTICS = "analytics"
        const val PREF_TRACKING = "tracking"
        const val PREF_CGU_STATE = "cgu_state"
        const val PREF_BIOMETRIC = "biometric"
    }
}
