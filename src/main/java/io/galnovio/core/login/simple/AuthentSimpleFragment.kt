/*
 * Runs the login screen, which signs a user in either with a login and password or through Azure
 * AD. onViewCreated reads the stored application structure, can start Azure at once from the query
 * string, builds the form validators and wires the buttons. updateData shows or hides controls
 * from the structure's flags and swaps the login-field validator. Both the password path
 * (verifForm) and the Azure path (azureADExternalSubscription) end in processExternalAuth, which
 * turns the resource into a numeric code for the hosting activity. authentActivity must be set
 * through setAuthentActivity before Azure is launched or any login result arrives.
 */
package io.galnovio.core.login.simple

import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Toast
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.databinding.FragAuthentSimpleBinding
import io.galnovio.core.login.BaseAuthentActivity
import io.galnovio.core.login.LoginCore
import io.galnovio.core.login.LostPasswordActivity
import io.galnovio.core.login.SignupActivity
import io.galnovio.core.utils.validator.Form
import io.galnovio.core.utils.validator.Validate
import io.galnovio.core.utils.validator.validator.NotEmptyValidator
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.app.content.Section
import io.galnovio.domain.app.structure.ApplicationStructure
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.genericui.utils.hide
import io.galnovio.genericui.utils.show
import io.galnovio.swizibase.exception.NoNetWorkException
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.base.modules.SocialModuleGalnovio
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.extensions.hideKeyboard
import io.galnovio.utils.extensions.showKeyboard
import com.microsoft.identity.client.IAuthenticationResult
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.tintImage
import java.util.Locale
import javax.inject.Inject
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

/**
 * Login fragment; query is an optional "key=value&key=value" string read once when the view is
 * created.
 */
@AndroidEntryPoint
class AuthentSimpleFragment(private val query: String? = null) : Hilt_AuthentSimpleFragment() {

    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    @Inject
    lateinit var databaseAccess: DatabaseAccess

    /**
     * Set only when the query asked for Azure; cancelAzure then closes the hosting activity
     * instead of leaving the user on the form.
     */
    private var autoLaunchAzure = false
    /**
     * Holds the password validator added in onViewCreated and the login validator that updateData
     * replaces.
     */
    private val contactForm: Form = Form()
    /**
     * Kept so updateData can remove the previous login validator before adding a new one, so
     * repeated refreshes leave one login validator, not a growing pile.
     */
    private var mailField: Validate? = null
    /**
     * Set in onGalnovioCreateView and cleared in onDestroyView so the fragment does not hold views
     * after they are gone.
     */
    private var _binding: FragAuthentSimpleBinding? = null
    /**
     * The binding is valid only between onGalnovioCreateView and onDestroyView; accessing it outside
     * that window throws.
     */
    private val binding get() = _binding!!

    override fun onGalnovioCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // attachToRoot is false because the framework adds the returned root to the container
        // itself.
        _binding = FragAuthentSimpleBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        analyticsLogger.recordView(listOf("SCR_AUTHENTIFICATION"))

        // Read once here and captured by the listeners below, so verifForm keeps using this
        // snapshot even after refreshGUI reloads the structure.
        val appStructure = databaseAccess.getApplicationStructure()
        if (query != null) {
            // Example: "auth=Azure&x=1" gives pairs ("auth","Azure") and ("x","1"); only the first
            // "=" splits, so "a=b=c" yields key "a" and value "b=c", and pieces without "=" are
            // skipped.
            val params = query.split("&")
            for (p in params) {
                val id = p.indexOf("=")
                if (id < 0) continue
                val key = p.substring(0, id)
                val value = p.substring(id + 1)
                when(key) {
                    "auth" -> {
                        // Values are compared lowercased, so "Azure" and "AZURE" both match;
                        // unknown keys and values are ignored.
                        when(value.lowercase(Locale.getDefault())) {
                            "azure" -> {
                                // Azure starts only when the structure enables it; otherwise a
                                // toast is shown and the form stays.
                                if(appStructure?.authAzure == true) {
                                    autoLaunchAzure = true
                                    authentWithAzure()
                                } else {
                                    Toast.makeText(requireContext(), "No auth Azure configure", Toast.LENGTH_SHORT).show()
                                }
                            }
                        }
                    }
                }
            }
        } else {
            // Only without a query is the login field prefilled with the last login saved for this
            // app id.
            binding.fragmentPlayerLoginLogEditText.setText(
                SharedPreferencesUtils.getLoginConnectedUser(requireContext(), config.appId)
            )
        }

        // Mise en place de la validation du formulaire
        val validatePassword = Validate(binding.fragmentPlayerLoginPasswordEditText)
        validatePassword.addValidator(NotEmptyValidator(requireContext()))
        contactForm.addValidates(validatePassword)

        updateData(appStructure)

        setToolbarTitle(getString(R.string.title_identification))
        // Enter on key-down submits the form and consumes the event; other keys and key-up return
        // false so normal typing still works.
        binding.fragmentPlayerLoginPasswordEditText.setOnKeyListener { _, keyCode, event ->
            if ((event.action == KeyEvent.ACTION_DOWN) &&
                (keyCode == KeyEvent.KEYCODE_ENTER)) {
                verifForm(appStructure)
                return@setOnKeyListener true
            }
            false
        }
        binding.btConnect.setOnClickListener {
            verifForm(appStructure)
        }
        binding.btLostPassword.setOnClickListener {
            startActivity(LostPasswordActivity.getIntent(requireContext()))
        }
        binding.btAlreadyHaveCode.setOnClickListener {
            startActivity(LostPasswordActivity.getIntent(requireContext(), "", ""))
        }
        binding.btSignup.setOnClickListener {
            startActivity(SignupActivity.getIntent(requireContext()))
        }
        binding.btAzureAD.setOnClickListener {
            authentWithAzure()
        }

        setToolbarTitle(getString(R.string.title_identification))
    }

    /**
     * Gives each visible text, field, button and the Azure logo the section's colors.
     */
    override fun applySectionColor(section: Section) {
        binding.tvTitleMyAccount.applySection(section)
        binding.fragmentPlayerLoginLogEditText.applySection(section)
        binding.fragmentPlayerLoginPasswordEditText.applySection(section)
        binding.btConnect.applySection(section)
        binding.btLostPassword.applySection(section)
        binding.btAlreadyHaveCode.applySection(section)
        binding.btSignup.applySection(section)

        binding.imPhoto.applySection(section)
        binding.txtAzure.applySection(section)
        binding.btAzureAD.applySection(section)
    }

    /**
     * Maps the resource to a code: SUCCESS gives 0; otherwise a present errorCode is passed as-is
     * (an ERROR with errorCode 3 gives 3), a NoNetWorkException gives 100, and anything else, a
     * null result included, gives 200.
     */
    private fun processExternalAuth(result: Resource<AppAuthenticateResponse>?) {
        if (result?.status == Status.SUCCESS) {
            authentActivity.manageLoginResult(0, result.data)
        } else {
            Log.d(LOG_TAG, "processExternalAuth Error : $result")
            val errorCode = result?.errorCode
            if (result != null && errorCode != null)
                authentActivity.manageLoginResult(errorCode, result.data)
            else if (result?.throwable is NoNetWorkException)
                authentActivity.manageLoginResult(100, result?.data)
            else
                authentActivity.manageLoginResult(200, result?.data)
        }
    }
    /**
     * Does nothing when no structure is stored, so controls keep their layout defaults.
     */
    private fun updateData(appStructure: ApplicationStructure?) {
        appStructure?.let { structure ->
            val textColorNoMedia: Int = StylesUtils.getTextColorWhenBackgroundIs(null, ElementNameEnum.COLOR_GLOBAL_BACK)
            // This accent color is used both for the field highlight and to tint the Azure logo
            // below.
            val cAccentTexte: Int = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_USER_COLOR_3)
            binding.fragmentPlayerLoginLogEditText.initColor(textColorNoMedia, cAccentTexte, Color.RED)
            binding.fragmentPlayerLoginPasswordEditText.initColor(textColorNoMedia, cAccentTexte, Color.RED)

            // Mise en place des boutons
            val elevation = StylesUtils.elevation
            StylesUtils.manageElevationButton(binding.btLostPassword, elevation)
            StylesUtils.manageElevationButton(binding.btAlreadyHaveCode, elevation)
            StylesUtils.manageElevationButton(binding.btSignup, elevation)
            StylesUtils.manageElevationButton(binding.btAzureAD, elevation)
            StylesUtils.manageElevationButton(binding.btConnect, elevation)

            // Mise en couleur logo Azure
            drawableToBitmap(binding.imPhoto.drawable)?.let { logoAzure ->
                val logoAzureTinted = tintImage(logoAzure, cAccentTexte)
                binding.imPhoto.setImageBitmap(logoAzureTinted)
            }

            // Init des boutons
            structure.subscriptionType?.let { subscriptionType ->
                val type = SubcriptionTypeEnum.valueOf(subscriptionType.uppercase(Locale.ROOT))
                if(type == SubcriptionTypeEnum.MIXED || type == SubcriptionTypeEnum.PRIVATE) {
                    if(structure.authAzure) {
                        binding.btAzureAD.show()
                        binding.txtAzure.show()
                    } else {
                        binding.btAzureAD.hide()
                        binding.txtAzure.hide()
                    }
                    // The native form appears when authGamo or authWS is on. Example: authWS true
                    // and authGamo false shows Connect, lets forgottenPwdActive decide Lost
                    // Password, and hides both the code and signup buttons.
                    if(structure.authGamo || structure.authWS) {
                        binding.gpNative.show()
                        binding.btConnect.show()
                        binding.btLostPassword.visibility = if(structure.forgottenPwdActive) View.VISIBLE else View.GONE

                        if(structure.authGamo) {
                            binding.btAlreadyHaveCode.visibility = if(structure.activateAccount) View.VISIBLE else View.GONE
                        } else {
                            binding.btAlreadyHaveCode.hide()
                        }
                        // Signup needs authGamo and must not be blocked by blockAccountCreation.
                        binding.btSignup.visibility = if(structure.authGamo && !structure.blockAccountCreation) View.VISIBLE else View.GONE
                    } else {
                        binding.gpNative.hide()
                        binding.btSignup.hide()
                        binding.btLostPassword.hide()
                        binding.btAlreadyHaveCode.hide()
                        binding.btConnect.hide()
                    }

                    // mise en place de la validation du formulaire
                    contactForm.removeValidates(mailField)
                    // On the first call mailField is null, so the removal above has nothing to
                    // take out.
                    mailField = Validate(binding.fragmentPlayerLoginLogEditText)
                    mailField?.addValidator(NotEmptyValidator(requireContext()))
                    contactForm.addValidates(mailField)
                }
            }
        }
    }

    /**
     * Submits the login form: an empty login and empty password give a general message; otherwise
     * every validator in contactForm must pass before the network call.
     */
    private fun verifForm(appStructure: ApplicationStructure?) {
        // Gestion si aucun login
        if(binding.fragmentPlayerLoginLogEditText.text.isNullOrEmpty() && binding.fragmentPlayerLoginPasswordEditText.text.isNullOrEmpty()) {
            LoginCore.displayMessage(requireContext(), R.string.message_form_error)
            return
        }
        if(contactForm.validate()) {
            baseActivity.hideKeyboard()
            // Field texts are read inside the coroutine, just before LoginCore.authent is called.
            fragmentScope.launch {
                val login = binding.fragmentPlayerLoginLogEditText.text.toString()
                val password = binding.fragmentPlayerLoginPasswordEditText.text.toString()
                // A null LiveData from authent means nothing is observed; observing with
                // viewLifecycleOwner stops updates once the view is destroyed.
                LoginCore.authent(requireContext(), requireActivity(), config.appId, login, password,
                    true, appStructure?.useBiometric?:false
                )?.observe(viewLifecycleOwner) { resource ->
                    if(resource.status == Status.SUCCESS) {
                        // The login is saved for prefilling only on success, and each emitted
                        // resource, failures included, still reaches processExternalAuth.
                        SharedPreferencesUtils.setLoginConnectedUser(requireContext(), config.appId, login)
                    }
                    processExternalAuth(resource)
                }
            }
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        // Only structure-related updates redraw the screen; other data types are ignored.
        if (event.typeData == DataDescrEnum.ALL || event.typeData == DataDescrEnum.STRUCTURES) {
            refreshGUI()
        }
    }

    /**
     * Reloads the structure and reapplies visibility and validators; a missing structure leaves
     * the screen as it is.
     */
    fun refreshGUI() {
        val appStructure = databaseAccess.getApplicationStructure()
        appStructure?.let { structure ->
            updateData(structure)
        }
    }

    /**
     * Must be called by the host activity, since results are forwarded to every registered social
     * module and not received here directly.
     */
    fun onCustomActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        for (module: SocialModuleGalnovio in ModuleManager.socialModules)
            module.onActivityResult(requestCode, resultCode, data)
    }

    /**
     * -1 signals that this screen belongs to no section.
     */
    override fun parseSectionId(): Long {
        return -1L
    }

    override fun onResume() {
        super.onResume()

        val config = Injection.provideAppConfig()
        // A login from the app config fills the field and moves focus to the password; without
        // one, focus goes to the login field.
        config?.login?.let {
            binding.fragmentPlayerLoginLogEditText.setText(it)
            binding.fragmentPlayerLoginPasswordEditText.requestFocus()
        }
            ?: binding.fragmentPlayerLoginLogEditText.requestFocus()

        // The password is cleared on every resume, so returning to the screen always asks for it
        // again.
        binding.fragmentPlayerLoginPasswordEditText.text?.clear()
        baseActivity.showKeyboard(binding.fragmentPlayerLoginLogEditText)
    }

    /**
     * Set by setAuthentActivity; used for login results, Azure launch and closing on cancel.
     */
    private lateinit var authentActivity: BaseAuthentActivity

    /**
     * Reads binding, so it must be called while the view exists; a loginContent value overrides
     * any login prefilled earlier.
     */
    fun setAuthentActivity(authentificationActivity: BaseAuthentActivity) {
        authentActivity = authentificationActivity

        authentActivity.loginContent?.let {
            binding.fragmentPlayerLoginLogEditText.setText(it)
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        _binding = null
    }

    companion object {
        const val LOG_TAG = "AuthentSimple"
    }

    /**
     * Azure AD external authent
     */
    private fun authentWithAzure() {
        Log.d(LOG_TAG, "authentWithAzure")
        val appStructure = databaseAccess.getApplicationStructure()
        // Nothing happens without a stored structure or azureConfig; success goes to
        // azureADExternalSubscription and cancel goes to cancelAzure.
        appStructure?.azureConfig?.let {
            AzureAuthentUtils(authentActivity, it).launchAuthentUI(::azureADExternalSubscription, ::cancelAzure)
        }
    }

    private fun cancelAzure() {
        // Only an Azure launch started from the query closes the activity; a cancel from the
        // button leaves the user on the form.
        if(autoLaunchAzure) {
            authentActivity.finish()
        }
    }

    /**
     * silentRefresh defaults to false for the interactive login; the Azure access token and
     * account username are sent with the AZURE_AD network type.
     */
    private fun azureADExternalSubscription(silentRefresh: Boolean = false, authResult: IAuthenticationResult) {
        // Re-read at call time, so useBiometric reflects the current structure, not the one
        // captured in onViewCreated.
        val appStructure = databaseAccess.getApplicationStructure()

        fragmentScope.launch {
            LoginCore.externalAuthent(requireContext(),
                requireActivity(),
                config.appId,
                FromNetworkEnum.AZURE_AD,
                authResult.accessToken,
                "",
                authResult.account.username, appStructure?.useBiometric?:false
                )?.observe(viewLifecycleOwner) { resource ->
                    when (resource.status) {
                        Status.SUCCESS -> {
                            // A silent token refresh that succeeds must not go through the login
                            // result again. Only an interactive Azure login's success reaches
                            // processExternalAuth.
                            if (silentRefresh) {
                                Log.d(false, LOG_TAG, "Refresh token azure silencieux, on ne poursuit pas plus loin")
                            } else {
                                processExternalAuth(resource)
                            }
                        }
                        // A refused token or a lost network is reported as the login form's
                        // errors are.
                        Status.ERROR -> processExternalAuth(resource)
                        else -> {}
                    }
                }
        }
    }
    /**
     * Fin de la gestion par Azure AD
     */
}
