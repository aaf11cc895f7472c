/*
 * Fragment that shows one crisis question. newInstance packs three string arguments into the
 * Bundle, and onCreate reads them back. Once the view exists, it takes the first config for the
 * API key, creates the web service client and asks a new repository for the question, passing a
 * result callback that holds this fragment. The question, the answer list and the client sit in
 * public fields, next to helpers for separators, the validate button, persisted actions and two
 * settings dialogs. The view binding lives only from onCreateView to onDestroyView, so the binding
 * helpers do nothing outside that window.
 */
package io.galnovio.safety.ui

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.provider.Settings
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.app.AlertDialog
import androidx.core.app.NotificationManagerCompat
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.content.Section
import io.galnovio.safety.R
import io.galnovio.safety.SafetyModule
import io.galnovio.safety.SafetyPreference
import io.galnovio.safety.databinding.DialogSafetyModalSettingBinding
import io.galnovio.safety.databinding.FragmentSaftyModalBinding
import io.galnovio.safety.model.EnumAnswer
import io.galnovio.safety.model.Question
import io.galnovio.safety.repository.SafetyRepoImpl
import io.galnovio.safety.repository.network.SafetyWS
import io.galnovio.utils.base.modules.ModuleBaseFragment

/**
 * Bundle keys shared by newInstance and onCreate; both must use these same constants.
 */
private const val ARG_ID_CRISE: String = "ARG_ID_CRISE"
private const val ARG_ID_QUESTION: String = "ARG_ID_QUESTION"
private const val ARG_API_KEY: String = "ARG_API_KEY"

/**
 * Crisis question screen: the question is read through SafetyRepoImpl and laid out by
 * SaftyModalResultCallback, which posts the chosen answers through saftyWS.
 */
class SaftyModalFragment : ModuleBaseFragment() {

    var apiKey: String? = null
    var idCrise: String? = null
    var idQuestion: String? = null
    var question: Question? = null
    val listAnswer = mutableListOf<EnumAnswer>()
    /**
     * Assigned only in onViewCreated after a config is found. If no config exists, reading it
     * throws UninitializedPropertyAccessException.
     */
    lateinit var saftyWS: SafetyWS

    /**
     * Cleared in onDestroyView so the fragment does not hold the old view tree. Every access goes
     * through safe calls.
     */
    private var binding: FragmentSaftyModalBinding? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments leave these null; newInstance always supplies all three.
        apiKey = arguments?.getString(ARG_API_KEY)
        idCrise = arguments?.getString(ARG_ID_CRISE)
        idQuestion = arguments?.getString(ARG_ID_QUESTION)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        return FragmentSaftyModalBinding.inflate(inflater, container, false).also { binding = it }.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the first matching config is used. With none, the method returns early, saftyWS
        // stays unset and no question is requested.
        val config = SafetyModule.getConfig(requireContext(), apiKey).firstOrNull() ?: return
        saftyWS = SafetyWS(requireContext(), config)
        // The callback receives this fragment, so it can reach the public fields and helpers after
        // the repository answers.
        SafetyRepoImpl().getQuestion(requireContext(), config, idCrise, idQuestion, SaftyModalResultCallback(this))
    }

    override fun onDestroyView() {
        binding = null
        super.onDestroyView()
    }

    override fun getSection(): Section? = null

    override fun applySectionColor(section: Section) {
    }

    fun addSeparator(layout: LinearLayout, color: Int) {
        val separator = View(context)
        separator.setBackgroundColor(color)
        // The height of 1 is in pixels, so the divider stays one physical pixel thick on every
        // screen density.
        layout.addView(separator, LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, 1))
    }

    fun setBtValidateEnable(enable: Boolean) {
        // With a view present, disabling dims the button to 0.5 alpha and enabling restores 1;
        // with no view, both calls do nothing.
        binding?.btSafetyModalMultiAnswer?.isEnabled = enable
        binding?.btSafetyModalMultiAnswer?.alpha = if (enable) 1f else 0.5f
    }

    fun dismissPersistantAction(idQuestion: String) {
        // Removes the persisted action for this question from every config for the API key, not
        // only the first one used on screen.
        SafetyModule.getConfig(context, apiKey).forEach {
            SafetyRepoImpl().removePersistantAction(requireContext(), it, idQuestion)
        }
    }

    /**
     * Shows whether notifications are on; tapping the line opens the app's notification settings.
     */
    fun generateNotificationDialog(): Dialog {
        val dialogBinding = DialogSafetyModalSettingBinding.inflate(layoutInflater)
        // The dialog is built before the row so that the click handler can dismiss it.
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        val item = ItemModalSetting(requireContext())
        item.setTitle(getString(R.string.safety_modal_setting_notification))
        // The check shows the state at build time and is not refreshed after the user returns from
        // the system settings.
        item.setCheck(NotificationManagerCompat.from(requireContext()).areNotificationsEnabled())
        item.setOnClick {
            dialog.dismiss()
            startActivity(Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, requireContext().packageName))
        }
        dialogBinding.llSafetyModalDialogContent.addView(item)
        return dialog
    }

    /**
     * Lets the user turn the sharing of the position on or off (the SafetyPreference geoloc value).
     */
    fun generateGPSDialog(): Dialog {
        val dialogBinding = DialogSafetyModalSettingBinding.inflate(layoutInflater)
        val dialog = AlertDialog.Builder(requireContext()).setView(dialogBinding.root).create()
        val preference = SafetyPreference(requireContext(), Injection.requireAppConfig().appId)
        // Two rows, on then off; only the row whose value equals the stored preference is checked.
        for (active in listOf(true, false)) {
            val item = ItemModalSetting(requireContext())
            item.setTitle(getString(if (active) R.string.safety_modal_setting_gps_on else R.string.safety_modal_setting_gps_off))
            item.setCheck(preference.isGeolocActive() == active)
            item.setOnClick {
                // Saves the choice first and then closes, so the rows never need to be re-checked.
                preference.savePrefGeoloc(requireContext(), active)
                dialog.dismiss()
            }
            dialogBinding.llSafetyModalDialogContent.addView(item)
        }
        return dialog
    }

    companion object {
        val LOG_TAG: String = SaftyModalFragment::class.java.simpleName

        /**
         * Use this instead of the constructor, so the arguments survive when the system recreates
         * the fragment.
         */
        fun newInstance(apiKey: String, idCrise: String, idQuestion: String): SaftyModalFragment {
            val fragment = SaftyModalFragment()
            fragment.arguments = Bundle().apply {
                putString(ARG_API_KEY, apiKey)
                putString(ARG_ID_CRISE, idCrise)
                putString(ARG_ID_QUESTION, idQuestion)
            }
            return fragment
        }
    }
}
