/*
 * Shows a settings screen with core switches for notifications, statistics and, when available,
 * biometric login. Below them it adds one titled block of switches for each enabled module that
 * supplies preferences. Core switches write through GalnovioCorePreferences and module switches
 * through the module's own setPreference, while shared thumb and track drawables mark the on and
 * off states. On back, if something changed and the config holds a positive user id, the core and
 * module settings are merged into one JSON object and sent to the server before the screen closes.
 */
package io.galnovio.core.activity

import android.app.AlertDialog
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.View
import android.widget.CompoundButton
import android.widget.TextView
import androidx.appcompat.widget.SwitchCompat
import androidx.biometric.BiometricManager
import androidx.core.content.res.ResourcesCompat
import com.google.gson.Gson
import com.galnovio.dataprovider.DataProvider
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.GalnovioCorePreferences
import com.galnovio.utils.UIUtils
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.databinding.ActivityPreferenceBinding
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.app.core.ws.request.UpdateUserSettingsRequest
import io.galnovio.domain.app.content.UserSettings
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.genericui.Stylizer
import io.galnovio.utils.Log
import io.galnovio.utils.base.GalnovioFragment
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.PreferencesModule
import io.galnovio.utils.config.IConfig
import javax.inject.Inject
import org.jetbrains.anko.alert

@AndroidEntryPoint
class PreferenceActivity : Hilt_PreferenceActivity() {
    private lateinit var binding: ActivityPreferenceBinding

    /**
     * Read once at construction. It supplies the login, user id and player flag, which decide
     * biometric visibility, which module preferences show, the version label and whether settings
     * are uploaded.
     */
    val config: IConfig = Injection.requireAppConfig()

    /**
     * Filled by Hilt injection. It is only read in onCreate, for the application structure whose
     * useBiometric flag gates the biometric row.
     */
    @Inject
    lateinit var dataAccess: DatabaseAccess

    // Variables for Preferences
    private var progressDialog: AlertDialog? = null
    /**
     * Thumb shared by every switch on the screen, core and module alike.
     */
    private var dotDrawable: Drawable? = null
    /**
     * Track shown while a switch is off, tinted in onCreate with the COLOR_BUTTON_BACK_DISABLED
     * color.
     */
    private var trackDrawable: Drawable? = null
    /**
     * Track shown while a switch is on, tinted with COLOR_USER_COLOR_1. It is swapped with
     * trackDrawable on each checked change.
     */
    private var trackActivatedDrawable: Drawable? = null
    /**
     * Created in onCreate for the current app id. Until then it is null, so all calls go through
     * safe calls, and a null stored value reaches initSwitch as off.
     */
    private var galnovioCorePreferences: GalnovioCorePreferences? = null

    // Galnovio Settings
    private var textColorPref: Int = 0
    /**
     * Colour of the bold module titles, while textColorPref colours switch labels and subtitles.
     */
    private var textColorPrefTitle: Int = 0
    /**
     * Read only by onBackPressed. Once true it stays true for the life of the activity, even if
     * the switch is later toggled back.
     */
    private var haveChange = false

    /**
     * Order matters here: colours and drawables come first because initSwitch and addPreferences
     * read them. Initial states are set before any listener is attached, so those setChecked calls
     * neither write preferences nor set haveChange.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityPreferenceBinding.inflate(layoutInflater)
        setContentView(binding.root)

        setToolbarTitle(getString(R.string.settings))
        findViewById<View>(R.id.buttonHome)?.setVisibility(View.GONE)
        buttonBack?.setVisibility(View.VISIBLE)
        // Back goes through onBackPressed, so pending changes are uploaded before leaving.
        buttonBack?.setOnClickListener { onBackPressed() }

        val colorPrimaryDark = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_USER_COLOR_1)
        val colorTextSecondary = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_BUTTON_BACK_DISABLED)
        textColorPref = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_TEXT_SECONDARY)
        textColorPrefTitle = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_TEXT_SECONDARY)

        galnovioCorePreferences = GalnovioCorePreferences(this, currentAppId)
        val notifPref = galnovioCorePreferences?.isNotificationActive
        val statPref = galnovioCorePreferences?.isStatActive
        val biometricPref = galnovioCorePreferences?.isBiometricActive

        dotDrawable = ResourcesCompat.getDrawable(
                this.resources,
                R.drawable.dot, null)
        trackDrawable = Stylizer.getDrawable(
                ResourcesCompat.getDrawable(this.resources,
                        R.drawable.track, null),
                colorTextSecondary)
        trackDrawable?.mutate()

        trackActivatedDrawable = Stylizer.getDrawable(
                ResourcesCompat.getDrawable(this.resources,
                        R.drawable.track, null),
                colorPrimaryDark)
        trackActivatedDrawable?.mutate()

        // Notifications
        initSwitch(binding.mSwitchNotifcations, notifPref)

        // Statistiques
        initSwitch(binding.mSwitchStatistics, statPref)

        val appStructure = dataAccess.applicationStructure

        // on vérifie ke c'est disponible chez l'utilisateur en plus
        val biometricManager = BiometricManager.from(this)
        var displayBiometricPref = View.GONE
        // The biometric row stays hidden unless a login is configured, the app structure enables
        // biometrics and the device does not report missing or unavailable hardware. Other
        // results, such as no enrolled biometrics, still show the row.
        if (config.login != null
                && appStructure != null
                && appStructure.useBiometric) {
            when (biometricManager.canAuthenticate()) {
                BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE,
                BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> {
                    // pas possible sur cet appareil
                }
                else -> {
                    initSwitch(binding.mSwitchBiometric, biometricPref)
                    displayBiometricPref = View.VISIBLE
                }
            }
        }

        binding.rlParameterBiometric.visibility = displayBiometricPref

        // Each core listener stores the value, then calls initSwitch to swap the track. Since
        // setChecked with the value the switch already has fires no listener, this does not loop.
        binding.mSwitchNotifcations.setOnCheckedChangeListener { _, isChecked ->
            galnovioCorePreferences?.setPreference(this@PreferenceActivity, "push", isChecked)
            haveChange = true
            analyticsLogger.recordEvent(if (isChecked) "EV_PARAM_NOTIF_ENABLE" else "EV_PARAM_NOTIF_DISABLE")
            initSwitch(binding.mSwitchNotifcations, isChecked)
        }
        binding.mSwitchStatistics.setOnCheckedChangeListener { _, isChecked ->
            galnovioCorePreferences?.setPreference(this@PreferenceActivity, "analytics", isChecked)
            haveChange = true
            initSwitch(binding.mSwitchStatistics, isChecked)
        }
        // Turning on is checked again with BIOMETRIC_WEAK, and only BIOMETRIC_SUCCESS stores true.
        // Example: with no enrolled biometrics, initSwitch(false) flips the switch back, which
        // fires this listener with false, so the else branch stores false.
        binding.mSwitchBiometric.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                when (biometricManager.canAuthenticate(BiometricManager.Authenticators.BIOMETRIC_WEAK)) {
                    BiometricManager.BIOMETRIC_SUCCESS -> {
                        galnovioCorePreferences?.setPreference(this@PreferenceActivity, "biometric", true)
                        initSwitch(binding.mSwitchBiometric, true)
                    }
                    BiometricManager.BIOMETRIC_ERROR_HW_UNAVAILABLE -> {
                        // Non-cancelable information dialog; the switch is turned back off right
                        // after it is shown.
                        alert {
                            message = getString(R.string.login_biometric_activate_ask_can_activate_message)
                            title = getString(R.string.login_biometric_activate_ask_can_activate_title)
                            isCancelable = false
                            positiveButton(android.R.string.ok) { }
                            show()
                        }
                        initSwitch(binding.mSwitchBiometric, false)
                    }
                    BiometricManager.BIOMETRIC_ERROR_NONE_ENROLLED,
                    BiometricManager.BIOMETRIC_ERROR_NO_HARDWARE -> initSwitch(binding.mSwitchBiometric, false)
                    else -> initSwitch(binding.mSwitchBiometric, false)
                }
            } else {
                galnovioCorePreferences?.setPreference(this@PreferenceActivity, "biometric", false)
                initSwitch(binding.mSwitchBiometric, isChecked)
            }
        }
        // Module sections are added after the core switches, so they appear below them in the
        // container.
        setupPrefModules()

        // Color
        val colorRegular = StylesUtils.getTextColorWhenBackgroundIs(null, ElementNameEnum.COLOR_GLOBAL_BACK)
        binding.tvVersion.setTextColor(colorRegular)
        binding.tvVersion.text = if (isPlayer()) "Version : 2.0 (2)" else "Version : 2.38.01 (238001)"
        initReplaceFonts(baseView as View)
    }

    /**
     * Walks ModuleManager.modules in order, so sections follow module order. Disabled modules and
     * modules returning null preferences add nothing.
     */
    private fun setupPrefModules() {
        Log.d(false, LOG_TAG, "setupPrefModules")
        for (galnovio in ModuleManager.modules) {
            if (galnovio.isEnabled(this)) {
                val aPrefMod = galnovio.getPreferences(this)
                Log.d(false, LOG_TAG, "module =" + galnovio.javaClass + " pref=" + aPrefMod)
                if (aPrefMod != null) {
                    addPreferences(aPrefMod)
                }
            } else {
                Log.d(false, LOG_TAG, "module =" + galnovio.javaClass + " est inactif")
            }
        }
    }

    private fun isPlayer(): Boolean {
        return config.isPlayer
    }

    /**
     * Adds to llPrefs a divider, a bold title, then one switch per visible preference, each
     * followed by its subtitle when it is not empty. Example: two preferences, one player-only,
     * outside player mode give a divider, a title and one switch.
     */
    private fun addPreferences(aPrefMod: PreferencesModule) {
        val list = aPrefMod.listPreferences()
        if (list == null) return
        val isPlayer = isPlayer()
        // The section is shown only when at least one preference is visible in the current mode:
        // either not player-only, or player-only while running as player. The loop below skips
        // the hidden entries.
        val display = list.any { !it.isOnlyPlayer || (it.isOnlyPlayer && isPlayer) }
        if (!display) return

        // présence d'au moins une préférence à afficher on affiche le titre de section
        val line = View(this, null)
        line.setBackgroundColor(Color.BLACK)
        binding.llPrefs.addView(line)
        // layoutParams are read after addView because the parent assigns them there; before adding
        // they would be null.
        val lp = line.layoutParams
        lp.height = 1
        line.layoutParams = lp
        val tv = TextView(this, null)
        tv.setText(aPrefMod.getTitle())
        tv.setTypeface(Typeface.DEFAULT_BOLD)
        tv.setTextColor(textColorPrefTitle)
        binding.llPrefs.addView(tv)
        // One listener serves all switches of the module; the tag set below tells it which
        // preference changed.
        val listener = SwitchListener(aPrefMod)
        for (pref in list) {
            if (pref.isOnlyPlayer && !isPlayer) continue
            val sw = SwitchCompat(this, null)
            sw.setHeight(UIUtils.dpToPx(50f, this.getResources()))
            sw.setText(pref.libelle)
            sw.setTextColor(textColorPref)
            // The checked state and track are set before the listener is attached, so building the
            // list records no change.
            sw.setChecked(pref.value)
            sw.setTrackDrawable(if (pref.value) trackActivatedDrawable else trackDrawable)
            sw.setThumbDrawable(dotDrawable)
            sw.setTag(pref.prefName)
            sw.setOnCheckedChangeListener(listener)
            binding.llPrefs.addView(sw)
            if (pref.subtitle.length > 0) {
                val tvSubTitle = TextView(this, null)
                tvSubTitle.setText(pref.subtitle)
                tvSubTitle.setTextColor(textColorPref)
                tvSubTitle.setTextSize(10f)
                // The negative top padding pulls the subtitle up toward its switch.
                tvSubTitle.setPadding(20, -10, 30, 10)
                binding.llPrefs.addView(tvSubTitle)
            }
        }
    }

    /**
     * A null value counts as off, so a preference that was never stored shows unchecked. The thumb
     * is reset on every call.
     */
    private fun initSwitch(switch: SwitchCompat, isChecked: Boolean? = false) {
        val checked: Boolean = isChecked ?: false
        switch.setChecked(checked)
        switch.setTrackDrawable(if (checked) trackActivatedDrawable else trackDrawable)
        switch.setThumbDrawable(dotDrawable)
    }

    /**
     * Writes the change to its module under the preference name held in the switch tag, which must
     * be the String set in addPreferences. It then marks a change and swaps the track.
     */
    private inner class SwitchListener(var module: PreferencesModule) : CompoundButton.OnCheckedChangeListener {
        override fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
            val prefName = buttonView.tag as String
            module.setPreference(this@PreferenceActivity, prefName, isChecked)
            haveChange = true
            if (buttonView is SwitchCompat) {
                buttonView.setTrackDrawable(if (isChecked) trackActivatedDrawable else trackDrawable)
            }
        }
    }

    override fun onBackPressed() {
        // When settings are sent to the server, the activity finishes only after the callback
        // dismisses the dialog on the UI thread, whatever the outcome.
        // Only changes made through module switches or the notification and statistics switches
        // set haveChange. Toggling the biometric switch alone sends nothing to the server.
        if (haveChange) {
            // Enregistrement sur le serveur
            val userId = config.userId
            // A missing or non-positive user id means no account, so the changes stay local and
            // the screen closes at once.
            if (userId == null || userId <= 0L) {
                Log.d(false, LOG_TAG, "Pas de compte associé, ça reste en local")
                super.onBackPressed()
            } else {
                // Core values come from the switches' current states, not from stored preferences.
                // The statistics switch fills both analytics and tracking, and cgu_state is always
                // sent as true.
                val settings = UserSettings()
                settings.analytics = binding.mSwitchStatistics.isChecked
                settings.push = binding.mSwitchNotifcations.isChecked
                settings.push = binding.mSwitchNotifcations.isChecked
                settings.tracking = binding.mSwitchStatistics.isChecked
                settings.cgu_state = true
                // Not cancelable, so the screen cannot be left before the server callback runs.
                progressDialog = AlertDialog.Builder(this)
                        .setCancelable(false)
                        .setMessage(getString(R.string.disabling_push))
                        .setView(R.layout.spinner)
                        .create()
                progressDialog?.show()
                val request = UpdateUserSettingsRequest()
                // Example: core settings {…} plus one module returning "M":{…} give
                // {"CORE":{…},"M":{…}}. So getJson must return a key-value fragment without outer
                // braces, and empty results are skipped so no stray comma appears.
                var settingsJSON = "{"
                        .plus("\"CORE\":")
                        .plus(Gson().toJson(settings))
                // Unlike setupPrefModules, this loop does not check isEnabled, so any module that
                // returns preferences contributes its JSON.
                for (galnovio in ModuleManager.modules) {
                    val aPrefMod = galnovio.getPreferences(this)
                    Log.d(false, LOG_TAG, "module =" + galnovio.javaClass + " pref=" + aPrefMod)
                    if (aPrefMod != null) {
                        val moduleSettings = aPrefMod.getJson()
                        if (moduleSettings.length > 0) {
                            settingsJSON = settingsJSON.plus(",").plus(moduleSettings)
                        }
                    }
                }
                settingsJSON = settingsJSON.plus("}")
                request.settings = settingsJSON
                request.login = config.login
                // Both callback arguments are ignored. Success or failure alike dismiss the dialog
                // and close the screen on the UI thread.
                DataProvider.getInstance().userUpdateSetting(request) { _, _ ->
                    runOnUiThread(Runnable {
                        progressDialog?.dismiss()
                        super.onBackPressed()
                    })
                }
            }
        } else {
            super.onBackPressed()
        }
    }

    /**
     * This screen hosts no fragments: there is no container, child sections are not opened, and
     * showFragment ignores its arguments.
     */
    override fun getFragmentContainer(): Int {
        return 0
    }

    override fun openSectionInChildScreen(idSection: Long): Boolean {
        return false
    }

    override fun showFragment(sectionType: SectionTypeEnum, idSection: Long, aFragment: GalnovioFragment) {}

    companion object {

        private val LOG_TAG = PreferenceActivity::class.java.simpleName


        /**
         * Plain explicit intent with no extras; the screen reads all it needs from config and the
         * stored preferences.
         */
        fun getIntent(mContext: Context): Intent {
            return Intent(mContext, PreferenceActivity::class.java)
        }
    }
}
