/*
 * Manages a module's boolean settings, which come from the subclass's listPreferences. Values can
 * be loaded from a JSON string keyed by the module name, changed one at a time with the change
 * written through savePreferences, and written back out as text. Every operation changes the
 * Preferences objects returned by listPreferences, so changes only last between calls if those
 * same instances are returned each time. A null list makes each method do nothing, return null, or
 * produce an empty body.
 */
package io.galnovio.utils.base.modules

import android.content.Context
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ParameterAnalyticsMessage
import java.io.Serializable
import org.json.JSONException
import org.json.JSONObject

abstract class PreferencesModule : Serializable {

    abstract fun savePreferences(aContext: Context, prefs: List<Preferences>)
    abstract fun listPreferences(): List<Preferences>?
    abstract fun getTitle(): String
    abstract fun getModuleName(): String

    /**
     * Every entry whose name matches ignoring case is updated, and the save happens only if at
     * least one value really changed. For example, setting "Analytics" to false when it is already
     * false neither saves nor posts an event.
     */
    fun setPreference(aCtx: Context, prefName: String, value: Boolean) {
        listPreferences()?.let { listPrefs ->
            var changed = false
            for (pref in listPrefs) {
                if (pref.prefName.equals(prefName, true)) {
                    if (pref.value != value) {
                        pref.value = value
                        changed = true
                    }
                }
            }
            if (changed) {
                savePreferences(aCtx, listPrefs)
                //Envoyer l'analyse message
                if (prefName.equals("analytics", true)) {
                    EventManager.postEvent(ParameterAnalyticsMessage(value))
                }

            }
        }

    }

    /**
     * Returns the first entry whose name matches ignoring case, or null.
     */
    fun getPreference(prefName: String): Preferences? {

        listPreferences()?.let { listPrefs ->
            for (pref in listPrefs) {
                if (pref.prefName.equals(prefName, true)) {
                    return pref
                }
            }
        }
        return null
    }

    /**
     * Expects {"<moduleName>": {"<prefName>": bool}}; entries missing from the JSON keep their
     * current values. If a value cannot be read as a boolean, the JSONException stops the loop,
     * and entries updated before it keep their new values.
     */
    fun initPreference(jsonStr: String) {
        try {
            val jsonObject = JSONObject(jsonStr)

            if (jsonObject.has(getModuleName())) {
                val settingsJson = jsonObject.getJSONObject(getModuleName())
                listPreferences()?.let { listPrefs ->
                    for (pref in listPrefs) {
                        if (settingsJson.has(pref.prefName)) {
                            pref.value = settingsJson.getBoolean(pref.prefName)
                        }
                    }
                }
            } else {
                Log.d(tag = LOG_TAG, content = "${getModuleName()} : Pas de préférences à initialiser pour ce module")
            }
        } catch (ex: JSONException) {
            Log.e(tag = LOG_TAG, content = "Probleme avec le json des settings : $jsonStr")
            ex.printStackTrace()
        }
    }

    /**
     * Only entries matching prefName ignoring case are considered, but the JSON key must match the
     * stored prefName exactly.
     */
    fun initPreference(jsonStr: String, prefName: String) {
        try {
            val jsonObject = JSONObject(jsonStr)

            if (jsonObject.has(getModuleName())) {
                val settingsJson = jsonObject.getJSONObject(getModuleName())
                listPreferences()?.let { listPrefs ->
                    for (pref in listPrefs) {
                        if (prefName.equals(pref.prefName, true)) {
                            if (settingsJson.has(pref.prefName)) {
                                pref.value = settingsJson.getBoolean(pref.prefName)
                            }
                        }
                    }
                }
            } else {
                Log.d(tag = LOG_TAG, content = "${getModuleName()} : Pas de préférences à initialiser pour ce module")
            }
        } catch (ex: JSONException) {
            Log.e(tag = LOG_TAG, content = "Probleme avec le json des settings : $jsonStr")
            ex.printStackTrace()
        }
    }

    /**
     * For module "x" with a=true and b=false, this returns x:{"a":true,"b":false}; the module name
     * is not quoted and names are not escaped.
     */
    fun getJson(): String {
        val sb = StringBuilder()
        listPreferences()?.let { listPrefs ->
            for ((i, pref) in listPrefs.withIndex()) {
                sb.append("\"").append(pref.prefName).append("\":").append(if (pref.value) "true" else "false")
                if (i < listPrefs.size - 1) {
                    sb.append(",")
                }
            }
        }
        return "${getModuleName()}:{$sb}"
    }

    companion object {
        private val LOG_TAG = PreferencesModule::class.java.simpleName
    }
}
