/*
 * Holds the safety module's single geolocation preference for one app id. It is backed by a
 * private SharedPreferences file named prefs_Safety_ followed by that id, for example
 * prefs_Safety_7 for app id 7. The constructor reads the stored flag into the one Preferences
 * entry of mListPrefs and, when the key has never been written, seeds it from the app's user
 * settings. Later reads and writes go through the base class helpers and savePreferences.
 */
package io.galnovio.safety

import android.content.Context
import android.content.SharedPreferences

import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.Preferences
import io.galnovio.utils.base.modules.PreferencesModule

class SafetyPreference(
    aContext: Context,
    appId: Long
) : PreferencesModule() {

    private val prefTitle: String = aContext.getString(R.string.safety_preferences)
    private val prefName: String = PREF_NAME + appId
    private val mListPrefs = mutableListOf<Preferences>()

    init {
        // Initialisation depuis les userSettings si la préférence n'existe pas encore
        val sharedPref: SharedPreferences = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        // Reads false when the key has never been stored.
        val prefGeloloc = sharedPref.getBoolean(PREF_GEOLOC, false)
        val title = aContext.getString(R.string.safety_prefGPS)
        val desc = aContext.getString(R.string.safety_prefGPSDesc)
        mListPrefs.add(Preferences(PREF_GEOLOC, title, desc, prefGeloloc))

        val userSettings = SharedPreferencesUtils.getUserSettings(aContext, appId)
        // Seeding happens only while the key is absent from the file, so once a value has been
        // saved, user settings no longer affect it.
        if (!userSettings.isNullOrBlank() && !sharedPref.contains(PREF_GEOLOC)) {
            initPreference(userSettings, PREF_GEOLOC)
        }
    }

    /**
     * Throws NullPointerException if no SafetyModule is registered when this is called.
     */
    override fun getModuleName(): String = SafetyModule.i!!.getName()

    override fun getTitle(): String = prefTitle

    fun isGeolocActive(): Boolean {
        val preference = getPreference(PREF_GEOLOC)
        return preference?.value ?: false
    }

    fun savePrefGeoloc(ctx : Context, active: Boolean) {
        setPreference(ctx, PREF_GEOLOC, active)
    }

    override fun listPreferences(): List<Preferences> {
        return mListPrefs
    }

    /**
     * Writes the current values held in mListPrefs, not those in prefs. apply() updates the
     * in-memory preferences at once and writes to disk asynchronously.
     */
    override fun savePreferences(aContext: Context, prefs: List<Preferences>) {
        val sharedPref: SharedPreferences = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor = sharedPref.edit()
        for (lPref in mListPrefs) {
            editor.putBoolean(lPref.prefName, lPref.value)
        }
        editor.apply()
    }

    companion object {
        private const val PREF_NAME = "prefs_Safety_"
        private const val PREF_GEOLOC = "safety_geoloc"
    }
}
