package io.galnovio.planner.checkin

import android.content.Context
import com.galnovio.utils.TextUtils
import io.galnovio.planner.CheckinProvider
import io.galnovio.planner.R
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.Preferences
import io.galnovio.utils.base.modules.PreferencesModule

/**
 * Gestion des préférences spécifiques du module de CheckinPlanifier
 */

/* ************************ */
/* ****    CONSTRUCT   **** */
/* ************************ */
// Sous-classe des PreferencesModule de l'appli
class CheckinPreference (aContext:Context, appId : Long): PreferencesModule() {

    private val prefName: String
    private val mListPrefs: MutableList<Preferences> = ArrayList()
    private val title: String

    override fun getTitle(): String {
        return title
    }

    // Init du nom
    init {
        title = aContext.getString(R.string.che_prefTitle)
        /** Nom du fichier de préférence (toujours le même pour se retrouver)*/
        prefName = PREF_NAME + appId

        // Valeur stockées en préférence
        val editor = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE)

        // Vérifications des prefs (Si toujours aucune présente)
        var pref = editor.getBoolean(PREF_CHECKIN_AUTO, true)
        mListPrefs.add(Preferences(PREF_CHECKIN_AUTO, aContext.getString(R.string.che_prefCheckinAuto), aContext.getString(R.string.che_prefCheckinAutoSub), pref))

        pref = editor.getBoolean(PREF_NOTIFICATION, true)
        mListPrefs.add(Preferences(PREF_NOTIFICATION, aContext.getString(R.string.che_prefNotification), aContext.getString(R.string.che_prefNotificationSub), pref))

        pref = editor.getBoolean(PREF_SHOW_SUCCESS, false)
        mListPrefs.add(Preferences(PREF_SHOW_SUCCESS, aContext.getString(R.string.che_prefShowSuccess), aContext.getString(R.string.che_prefShowSuccessSub), pref))
        // Attention, initialisation des prefs à partir des réglages utilisateur
        val userSettings: String? = SharedPreferencesUtils.getUserSettings(aContext, appId)
        // Settings stored by the user are used to seed the file only for keys it does not hold
        // yet, so values saved here are never overwritten.
        if(TextUtils.isNotEmpty(userSettings)) {

            // Détection des préférences absentes pour les apps qui les ont déjà sauvegardé dans les settings
            if (!editor.contains(PREF_CHECKIN_AUTO)) {
                // The non-null assertion relies on the isNotEmpty check above.
                initPreference(userSettings!!, PREF_CHECKIN_AUTO)
            }
            if (!editor.contains(PREF_NOTIFICATION)) {
                initPreference(userSettings!!, PREF_NOTIFICATION)
            }
            if (!editor.contains(PREF_SHOW_SUCCESS)) {
                initPreference(userSettings!!, PREF_SHOW_SUCCESS)
            }
        }

    }

    override fun getModuleName(): String {
        // L'adapter utilisera cette chaine pour construire la view du module
        return CheckinProvider.i?.getName() ?: ""
    }

    override fun listPreferences(): MutableList<Preferences> {
        return mListPrefs
    }

    override fun savePreferences(aContext: Context, prefs: List<Preferences>) {
        // Enregistrement de tous les préférences de la liste
        val editor = aContext.getSharedPreferences(prefName, Context.MODE_PRIVATE).edit()
        // Writes the values held in mListPrefs, not the prefs argument; the list passed in is
        // ignored.
        for (preferences in mListPrefs) {
            // Mise a jour de la préférence
            editor.putBoolean(preferences.prefName, preferences.value)
        }
        // apply writes asynchronously, so a read straight after may still see the old file on
        // disk.
        editor.apply()
    }

    companion object {

        /** Nom du fichier et clés des préférences */
        private const val PREF_NAME = "prefs_Checkin_"
        private const val PREF_CHECKIN_AUTO = "checking_auto"
        private const val PREF_NOTIFICATION = "checking_notif"
        private const val PREF_SHOW_SUCCESS = "checking_show_success"
    }

    // ** Fonction custom ** //
    /**
     * Retourne si le checkin est activé
     * @return booléen, vrai si le checkin est activé
     */
    fun isCheckinActive():Boolean {
        return getPreference(PREF_CHECKIN_AUTO)?.value ?: true
    }
    /**
     * Retourne si les notification doivent être affichées
     */
    fun isNotificationActive():Boolean {
        return getPreference(PREF_NOTIFICATION)?.value ?: true
    }
    /**
     * Retourne si les succès de notification doivent être affichées
     */
    fun isShowSuccess():Boolean {
        // The fallback here is true, while the default read from the file in init is false.
        return getPreference(PREF_SHOW_SUCCESS)?.value ?: true
    }
}
