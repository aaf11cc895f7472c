/*
 * Runs the contact step of an enrollment stepper, where the user enters an e-mail address or a
 * phone number depending on the adapter's enroll type. onViewCreated sets up the field. For phone
 * enrollment it also opens the phone-number hint picker, whose result comes back through
 * onActivityResult into the same field. verifyStep checks the field against the validator rules
 * and stores the raw text in the shared adapter. onNextClicked then normalizes a phone number,
 * calls contactEnrollUser and advances only when the observed result is SUCCESS.
 */
package io.galnovio.core.login.enroll.step

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.telephony.PhoneNumberUtils
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.credentials.Credential
import com.google.android.gms.auth.api.credentials.Credentials
import com.google.android.gms.auth.api.credentials.HintRequest
import com.google.android.gms.auth.api.signin.GoogleSignIn
import com.google.android.gms.auth.api.signin.GoogleSignInClient
import com.google.android.gms.auth.api.signin.GoogleSignInOptions
import com.google.i18n.phonenumbers.NumberParseException
import com.google.i18n.phonenumbers.PhoneNumberUtil
import com.galnovio.genericui.utils.StylesUtils
import com.velvora.passport.ValidationMethod
import com.velvora.passport.validate
import com.velvora.passport.validator
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.core.R
import io.galnovio.core.databinding.StepEnrollUserContactBinding
import io.galnovio.core.login.di.DaggerLoginComponent
import io.galnovio.core.login.enroll.EnrollStepperAdapter
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.genericui.view.stepper.BlockingStep
import io.galnovio.genericui.view.stepper.StepperLayout
import io.galnovio.genericui.view.stepper.VerificationError
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.passport.generateMandatoryEmailRules
import io.galnovio.utils.passport.generateMandatoryPhoneRules
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlin.coroutines.CoroutineContext

/**
 * Keeps no contact state of its own: the contact, the new-profile flag, enroll type, fonts and app
 * signatures all live in the EnrollStepperAdapter shared across steps.
 */
internal class StepContactFragment(val enrollStepperAdapter: EnrollStepperAdapter): Fragment(),
    BlockingStep {

    private var _binding: StepEnrollUserContactBinding? = null
    private var mCredentialsApiClient: GoogleSignInClient? = null
    val auth = Injection.provideAppAuthRepository()

    /**
     * Request code that links the picker launched in requestHint to the check in onActivityResult.
     */
    private val RC_HINT = 2;
    private val job = SupervisorJob()
    /**
     * Coroutines launched from onNextClicked run on the main dispatcher, so they can touch views
     * and the stepper directly.
     */
    private val coroutineContext: CoroutineContext = Dispatchers.Main + job
    private val scope = CoroutineScope(coroutineContext)



    /**
     * Built lazily, so getBinding and requireContext run at first use in verifyStep, after the
     * view exists; the rule set is picked from the enroll type at that moment.
     */
    private val validationContact by validator {
        rules(getBinding().etStepEnrollUserContact) {
            if (enrollStepperAdapter.enrollType == EnrollTypeEnum.EMAIL)
                generateMandatoryEmailRules(this,requireContext())
            else
                generateMandatoryPhoneRules(this,requireContext())
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Injects this fragment through the login component built from the application's
        // DataProviderModuleDependencies entry point; requireContext is usable because onCreate
        // runs after attachment.
        DaggerLoginComponent
            .builder()
            .context(requireContext())
            .appDependencies(
                EntryPointAccessors.fromApplication(
                    requireActivity().applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            ).build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        // Inflate the layout for this fragment
        _binding = StepEnrollUserContactBinding.inflate(inflater, container, false)

        return getBinding().root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val gso = GoogleSignInOptions.Builder(GoogleSignInOptions.DEFAULT_SIGN_IN)
            .build()
        mCredentialsApiClient = GoogleSignIn.getClient(requireActivity(), gso)

        getBinding().apply {

            // Linking the country picker to the text field is what makes selectedCountryNameCode
            // available as the parsing region later.
            ccStepEnrollUserContact.registerPhoneNumberTextView(etStepEnrollUserContact)

            // E-mail enrollment clears the label and switches the keyboard to an e-mail variation;
            // only phone enrollment asks for a hint.
            if (enrollStepperAdapter.enrollType == EnrollTypeEnum.EMAIL) {
                tvStepEnrollUserContact.text = ""
                etStepEnrollUserContact.inputType = InputType.TYPE_TEXT_VARIATION_EMAIL_ADDRESS
            }else
                requestHint();

            ccStepEnrollUserContact.setTextColor(
                StylesUtils.getGalnovioColor(
                    ElementNameEnum.COLOR_ITEM_TEXT
                )
            )

            enrollStepperAdapter.fontHandler.applyFont(tvStepEnrollUserContact)
            enrollStepperAdapter.fontHandler.applyFont(etStepEnrollUserContact)
        }

    }

    override fun verifyStep(): VerificationError? {
        // IMMEDIATE validates now and returns the result, so the step blocks whenever any rule
        // fails and reports the form error.
        return if(validationContact.validate(this ,ValidationMethod.IMMEDIATE)){
            enrollStepperAdapter.contact = getBinding().etStepEnrollUserContact.text.toString()
            null
        }else{
            VerificationError(getString(R.string.enroll_step_contact_error_form))
        }
    }

    override fun onSelected() {}

    override fun onError(error: VerificationError) {}

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        callback.goToPrevStep()
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        callback.complete()
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        // The progress shown here is hidden again on a parse error and after each observed result.
        scope.launch {
            callback.stepperLayout.showProgress(getString(R.string.enroll_step_contact_progress_sms))
            // An e-mail address is sent as typed; only phone numbers are normalized to E.164
            val contact = if (enrollStepperAdapter.enrollType == EnrollTypeEnum.EMAIL) {
                getBinding().etStepEnrollUserContact.text.toString()
            } else {
                // The region comes from the country picker. Android's formatter formats the typed
                // digits for that region, then libphonenumber parses the result and prints it as
                // E.164, e.g. region FR turns "06 12 34 56 78" into "+33612345678".
                val iso = getBinding().ccStepEnrollUserContact.selectedCountryNameCode

                try {
                val phoneNumberString = PhoneNumberUtils.formatNumber(getBinding().etStepEnrollUserContact.text.toString(), iso)
                val phoneNumberUtils = PhoneNumberUtil.getInstance()
                val phoneNumber = phoneNumberUtils.parse(phoneNumberString, iso)
                phoneNumberUtils.format(
                    phoneNumber,
                    PhoneNumberUtil.PhoneNumberFormat.E164
                )
                } catch (e: NumberParseException) {
                    // Input libphonenumber cannot parse ends the step here with the form error,
                    // before any server call.
                    callback.stepperLayout.hideProgress()
                    callback.stepperLayout.updateErrorState(VerificationError(getString(R.string.enroll_step_contact_error_form)))
                    return@launch
                }
            }


            // Only the first app signature is sent, falling back to an empty string when the
            // adapter has none.
            val appHash = enrollStepperAdapter.appSignatures.firstOrNull() ?: ""
            // If auth or the returned LiveData is null the coroutine just ends; otherwise the
            // observer, bound to the fragment's lifecycle, handles each emitted status.
            auth?.contactEnrollUser(
                contact, appHash,enrollStepperAdapter.enrollType)?.observe(this@StepContactFragment, {

                // Any status other than SUCCESS shows the generic contact error, and hideProgress
                // runs after either branch.
                when(it.status){

                    Status.SUCCESS -> {
                        val initData = it.data
                        // A missing payload counts as an existing profile. The stored contact is
                        // the normalized one, overwriting any raw text saved by verifyStep.
                        enrollStepperAdapter.needCreate = initData?.isNewProfile ?: false
                        enrollStepperAdapter.contact = contact

                        callback.goToNextStep()
                    }
                    else -> callback.stepperLayout.updateErrorState(VerificationError(getString(R.string.enroll_step_contact_is_error)))
                }

                callback.stepperLayout.hideProgress()
            } ) ?: return@launch

        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Releases the binding with the view hierarchy; getBinding throws from this point until
        // the next onCreateView.
        _binding = null
    }


    /**
     * Asks Play services for a picker limited to phone numbers; if launching fails it is only
     * logged and the user types the number by hand.
     */
    private fun requestHint() {
        val hintRequest = HintRequest.Builder()
            .setPhoneNumberIdentifierSupported(true)
            .build()

        val intent = Credentials.getClient(requireActivity()).getHintPickerIntent(hintRequest)
        try {
            startIntentSenderForResult(intent.intentSender, RC_HINT, null, 0, 0, 0, null)
        } catch (e: Exception) {
            Log.e("Error In getting Msg", e.message)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only an OK result for RC_HINT is handled, so a cancelled picker leaves the field as it
        // was. The credential id carries the picked number, written into the field the country
        // picker watches.
        if (requestCode == RC_HINT && resultCode == Activity.RESULT_OK) {
            val credential = data?.getParcelableExtra<Credential>(Credential.EXTRA_KEY)
            val mobile = credential?.id

            getBinding().etStepEnrollUserContact.setText(mobile)
        }
    }

    /**
     * Non-null assertion: calling this before onCreateView or after onDestroyView throws
     * NullPointerException.
     */
    private fun getBinding(): StepEnrollUserContactBinding {
        return _binding!!
    }

}
