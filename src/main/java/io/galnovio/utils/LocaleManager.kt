/*
 * Keeps the app language in the default shared preferences and applies it to a Context. onAttach
 * reads the stored language or a default. setLocale saves it again, sets the JVM default Locale
 * and returns a Context that carries it. From API 24 it uses createConfigurationContext, and
 * before that updateConfiguration. Every read passes through getCompatibleLang, so reads only ever
 * yield fr or en.
 */
package io.galnovio.utils

import android.annotation.TargetApi
import android.content.Context
import android.content.res.Configuration
import android.content.res.Resources
import android.os.Build

import androidx.core.os.ConfigurationCompat
import androidx.preference.PreferenceManager

import java.util.Locale

object LocaleManager {

    private const val SELECTED_LANGUAGE = "Locale.Helper.Selected.Language"

    /**
     * Takes the first system locale rather than the app's own resources, and falls back to the JVM
     * default when the list is empty.
     */
    @Suppress("DEPRECATION")
    private val defautCompleteLocal: Locale
        get() {
            val locales = ConfigurationCompat.getLocales(Resources.getSystem().configuration)
            return if (!locales.isEmpty) locales[0] else Locale.getDefault()
        }

    /**
     * Any value other than fr or en maps to en, including null; for example, de gives en.
     */
    private fun getCompatibleLang(ln: String?): String? {
        return when (ln) {
            "fr", "en" -> ln
            else -> "en"
        }
    }

    /**
     * The JvmName gives the getter the JVM name defautLocal, so it does not clash with the
     * explicit getDefautLocal function below.
     */
    val defautLocal: String?
        @JvmName("defautLocal") get() = getCompatibleLang(defautCompleteLocal.language)

    fun getDefautLocal() = defautLocal

    fun onAttach(context: Context): Context {
        return setLocale(context, getPersistedData(context, defautLocal))
    }

    fun onAttach(context: Context, defaultLanguage: String?): Context {
        val lang = getPersistedData(context, defaultLanguage)
        return setLocale(context, lang)
    }

    fun getLanguage(context: Context): String? {
        return getPersistedData(context, defautLocal)
    }

    fun setLocale(context: Context, language: String?): Context {
        // The raw argument is persisted before it is applied, so an unsupported value like de is
        // stored as is and only later reads map it to en.
        persist(context, language)

        return if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            updateResources(context, language)
        } else updateResourcesLegacy(context, language)
    }

    private fun getPersistedData(context: Context, defaultLanguage: String?): String? {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        return getCompatibleLang(preferences.getString(SELECTED_LANGUAGE, defaultLanguage))
    }

    private fun persist(context: Context, language: String?) {
        val preferences = PreferenceManager.getDefaultSharedPreferences(context)
        val editor = preferences.edit()

        editor.putString(SELECTED_LANGUAGE, language)
        editor.apply()
    }

    @TargetApi(Build.VERSION_CODES.N)
    private fun updateResources(context: Context, language: String?): Context {
        // A null language makes this constructor throw NullPointerException, and the same holds
        // for the legacy path.
        val locale = Locale(language)
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        configuration.setLocale(locale)
        configuration.setLayoutDirection(locale)

        // Callers must use the returned context, for example in attachBaseContext, for the new
        // locale to take effect there.
        return context.createConfigurationContext(configuration)
    }

    @Suppress("DEPRECATION")
    private fun updateResourcesLegacy(context: Context, language: String?): Context {
        val locale = Locale(language)
        Locale.setDefault(locale)

        val configuration = context.resources.configuration
        // The changed configuration is applied to the existing resources, so the original
        // context is returned.
        configuration.locale = locale
        configuration.setLayoutDirection(locale)

        // Changes the shared resources in place, which is why no new context is needed on this
        // path.
        context.resources.updateConfiguration(configuration, context.resources.displayMetrics)
        return context
    }
}
