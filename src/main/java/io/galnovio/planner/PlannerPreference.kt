/*
 * Exposes the planner's single boolean setting, notifications on or off, as a module preferences
 * page stored in a private SharedPreferences file named per app id. The constructor reads the
 * stored value, defaulting to false, into the one-entry list returned by listPreferences. Only
 * when nothing is stored yet but user settings exist for the app does it pass those settings to
 * the base class initPreference.
 */
package io.galnovio.planner

import android.content.Context

import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.Preferences
import io.galnovio.utils.base.modules.PreferencesModule

class PlannerPreference(aContext: Context, appId: Long) : PreferencesModule() {
    private val preferenceList: MutableList<Preferences> = ArrayList()
    private val title: String

    override fun getTitle(): String {
        return title
    }

    override fun getModuleName(): String {
        return PlannerProvider.i?.getName() ?: "empty"
    }

    private val prefName: String

    /**
     * Reads through the base class getPreference; when that gives null, the getter answers true.
     */
    val isNotificationActive: Boolean
        get() = getPreference(PREF_NOTIFICATION)?.value ?: true

    override fun listPreferences(): List<Preferences> {
        return preferenceList
    }

    override fun savePreferences(aContext: Context, prefs: List<Preferences>) {
        val settings = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)
        val editor = settings.edit()
        // Writes each entry held in preferenceList under its own name; apply stores them in the
        // background rather than blocking.
        for (p in preferenceList) {
            editor.putBoolean(p.prefName, p.value)
        }
        editor.apply()
    }

    companion object {
        private const val PREF_NAME = "prefs_Planner_"
        private const val PREF_NOTIFICATION = "planner_notif"
    }

    init {
        title = aContext.getString(R.string.plan_prefTitle)
        // For appId 12 the file is prefs_Planner_12, so each app keeps its own value.
        prefName = PREF_NAME + appId
        val preference = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        val plannerNotif = preference.getBoolean(PREF_NOTIFICATION, false)
        preferenceList.add(Preferences(PREF_NOTIFICATION, aContext.getString(R.string.plan_prefNotification), aContext.getString(R.string.plan_prefNotificationSub), plannerNotif))

        val userPrefs = SharedPreferencesUtils.getUserSettings(aContext, appId)
        if (!userPrefs.isNullOrBlank() && !preference.contains(PREF_NOTIFICATION)) {

            initPreference(userPrefs, PREF_NOTIFICATION)

        }

    }
}
