/*
 * Drives the code-entry step of the enrollment stepper. The user types a verification code on an
 * on-screen number keyboard, or an SMS caught through the SMS Retriever fills it in and moves the
 * stepper on. Typed digits collect in a StringBuilder, and showAmount copies them into the text
 * field. Next and Complete send the contact, the field text and the enroll type to the auth
 * repository and react to each observed status. Requests run in a main-dispatcher scope whose
 * SupervisorJob is cancelled in onDestroy, and the SMS receiver is unregistered before each
 * restart, after a success, and when the view is destroyed.
 */
package io.galnovio.core.login.enroll.step

import android.content.IntentFilter
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import com.google.android.gms.auth.api.phone.SmsRetriever
import com.google.android.gms.tasks.Task
import com.galnovio.genericui.utils.StylesUtils
import com.velvora.passport.ValidationMethod
import com.velvora.passport.validate
import com.velvora.passport.validator
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.core.R
import io.galnovio.core.databinding.StepEnrollUserCodeBinding
import io.galnovio.core.login.di.DaggerLoginComponent
import io.galnovio.core.login.enroll.EnrollStepperAdapter
import io.galnovio.core.login.enroll.MySMSBroadcastReceiver
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.EnrollTypeEnum
import io.galnovio.genericui.view.numberkeyboard.NumberKeyboardListener
import io.galnovio.genericui.view.stepper.BlockingStep
import io.galnovio.genericui.view.stepper.StepperLayout
import io.galnovio.genericui.view.stepper.VerificationError
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.passport.generateMandatoryCodeRules
import javax.inject.Inject
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch
import org.jetbrains.anko.textColor

/**
 * Reads the contact, enroll type, font handler and proceed callback from the shared stepper
 * adapter, and writes the init token back into it after a successful code check.
 */
class StepCodeFragment(private val enrollStepperAdapter: EnrollStepperAdapter) : Fragment(), BlockingStep, NumberKeyboardListener {
    /**
     * Non-null only between onCreateView and onDestroyView; the binding getter throws outside that
     * window.
     */
    private var _binding: StepEnrollUserCodeBinding? = null

    /**
     * Filled by inject in onCreate and used only to accept the CGU after a successful completion.
     */
    @Inject
    lateinit var galnovioCoreRepository: GalnovioCoreRepository
    /**
     * One lazily built receiver is reused for every registration, so unregister always targets the
     * same instance that was registered.
     */
    private val smsBroadcastReceiver: MySMSBroadcastReceiver by lazy{MySMSBroadcastReceiver()}
    val auth: AppAuthRepositoryImpl? = Injection.provideAppAuthRepository()
    /**
     * Only a starting value; verifyStep reads it again from the adapter so that a contact set
     * there later is picked up.
     */
    var contact: String? = enrollStepperAdapter.contact
    /**
     * Holds the digits typed or received by SMS, and is the only source that showAmount writes
     * into the field.
     */
    private val code: StringBuilder = StringBuilder()

    private val binding get() = _binding!!

    /**
     * With a SupervisorJob, one failed request coroutine does not cancel the others. Back cancels
     * only the children, while onDestroy cancels the job itself, after which the scope launches
     * nothing.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.Main + job
    val scope = CoroutineScope(coroutineContext)

    /**
     * The rules read the field through binding, so validation works only while the view exists.
     */
    private val validationContact by validator {
        rules<String>(binding.etStepEnrollUserCode){ generateMandatoryCodeRules(this,requireContext()) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Dependencies come from the Hilt entry point and go into the Dagger login component,
        // which fills the @Inject fields before any request can use them.
        val hiltEntryPoint =
            EntryPointAccessors.fromApplication(requireActivity().applicationContext, DataProviderModuleDependencies::class.java)
        DaggerLoginComponent.builder()
            .context(requireContext())
            .appDependencies(hiltEntryPoint)
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = StepEnrollUserCodeBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Text, underline and keyboard all use the same theme color.
        binding.etStepEnrollUserCode.textColor = StylesUtils.getGalnovioColor(null,ElementNameEnum.COLOR_USER_COLOR_3)
        binding.etStepEnrollUserCode.setLineColor(StylesUtils.getGalnovioColor(null,ElementNameEnum.COLOR_USER_COLOR_3))
        binding.nkStepEnrollUserCode.updateStyleWithColor(StylesUtils.getGalnovioColor(null,ElementNameEnum.COLOR_USER_COLOR_3))
        binding.nkStepEnrollUserCode.setListener(this)
        // For email enrollment the explanatory label is blanked.
        if(enrollStepperAdapter.enrollType == EnrollTypeEnum.EMAIL) {
            binding.tvStepEnrollUserCode.text = ""
        }
        enrollStepperAdapter.fontHandler.applyFont( binding.tvStepEnrollUserCode)
        enrollStepperAdapter.fontHandler.parseView(binding.etStepEnrollUserCode)
    }

    /**
     * Returning null lets the stepper advance. A missing contact fails at once; otherwise the
     * field is checked immediately against the mandatory code rules.
     */
    override fun verifyStep(): VerificationError? {
        contact = enrollStepperAdapter.contact
        if (contact == null) return VerificationError(getString(R.string.enroll_step_contact_is_missing))
        return if (validationContact.validate(this, ValidationMethod.IMMEDIATE)) null
        else VerificationError(getString(R.string.enroll_step_contact_is_missing))
    }

    /**
     * Listening for an SMS starts again every time this step is selected.
     */
    override fun onSelected() {
        startReceiver()
    }

    private fun startReceiver() {
        // Unregistering first keeps a repeated start from registering the receiver twice.
        unregister()
        // Get an instance of SmsRetrieverClient, used to start listening for a matching
        // SMS message.
        val client = SmsRetriever.getClient(requireContext())

        // Starts SmsRetriever, which waits for ONE matching SMS message until timeout.
        // The matching SMS message will be sent via a Broadcast Intent with
        // action SmsRetriever#SMS_RETRIEVED_ACTION.
        val task: Task<Void> = client.startSmsRetriever()

        // Listen for success/failure of the start Task.
        task.addOnSuccessListener {
            // The receiver is registered only after the retriever task succeeds. A received OTP
            // replaces whatever was typed, updates the field, stops listening and calls the
            // adapter's proceed callback.
            smsBroadcastReceiver.initOTPListener(object : MySMSBroadcastReceiver.OTPReceiveListener {
                override fun onOTPReceived(otp: String) {
                    code.clear()
                    code.append(otp)
                    showAmount()
                    unregister()
                    enrollStepperAdapter.proceed.invoke()
                }

                override fun onOTPTimeOut() {
                }
            })

            // If the fragment is detached, context is null and nothing is registered.
            context?.registerReceiver(smsBroadcastReceiver, IntentFilter(SmsRetriever.SMS_RETRIEVED_ACTION))
        }
        task.addOnFailureListener { e ->
            Log.e("Toto", "Failed to start retriever " + e.message)
        }
    }

    internal fun unregister(){
        try {
            // The exception thrown when the receiver is not registered is swallowed, so this can
            // be called any number of times.
            context?.unregisterReceiver(smsBroadcastReceiver)
        } catch (_: Exception){}
    }

    override fun onError(error: VerificationError) {
        // After a failed verification the SMS listener is started again.
        startReceiver()
    }

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        // Only pending request coroutines are cancelled; the scope stays usable for later clicks.
        scope.coroutineContext.cancelChildren()
        callback.goToPrevStep()
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        scope.launch {
            // If contact is null, this returns before any progress is shown.
            val c = contact ?: return@launch
            val anotherAuth = auth ?: return@launch
            // Progress is shown only once both the contact and the auth repository exist.
            callback.stepperLayout.showProgress(getString(R.string.enroll_step_code_progress))
            anotherAuth.authEnrollUser(
                c,
                binding.etStepEnrollUserCode.text.toString(),
                enrollStepperAdapter.enrollType
            )?.observe(this@StepCodeFragment) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // CGU acceptance runs in its own coroutine, apart from this observer
                        // callback.
                        scope.launch { galnovioCoreRepository.acceptCGU() }
                        callback.complete()
                        unregister()
                    }
                    else-> {
                        // Any status other than SUCCESS marks the step with the code error.
                        callback.stepperLayout.updateErrorState(VerificationError(getString(R.string.enroll_step_code_is_error)))
                    }
                }
                // Progress is hidden after every emitted status, whatever its value.
                callback.stepperLayout.hideProgress()
            }
        }
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        scope.launch {
            val c = contact ?: return@launch
            val anotherAuth = auth ?: return@launch
            callback.stepperLayout.showProgress(getString(R.string.enroll_step_code_progress))
            anotherAuth.codeEnrollUser(
                c,
                binding.etStepEnrollUserCode.text.toString(),
                enrollStepperAdapter.enrollType
            )?.observe(this@StepCodeFragment) {
                when (it.status) {
                    Status.SUCCESS -> {
                        // The init token is null when the response carries no data.
                        enrollStepperAdapter.initToken = it.data?.initToken
                        callback.goToNextStep()
                        unregister()
                    }
                    else ->{
                        callback.stepperLayout.updateErrorState(VerificationError(getString(R.string.enroll_step_code_is_error)))
                    }
                }
                callback.stepperLayout.hideProgress()
            }
        }
    }

    override fun onNumberClicked(number: Int) {
        // The first digit is always accepted.
        if(code.isNotEmpty()) {
            // Once a digit is typed, a further digit is accepted only while the whole code stays
            // at or below 999999, so the field holds at most six digits. With "12345" typed,
            // pressing 7 checks 123457 and appends; with "999999" typed, any further digit is
            // dropped. A code that starts with 0 is also held to six digits by its length.
            if ("$code$number".length <= MAX_ALLOWED_AMOUNT.toString().length && ("$code$number".toInt() <= MAX_ALLOWED_AMOUNT)) {
                code.append(number)
                showAmount()
            }
        } else {
            code.append(number)
            showAmount()
        }
    }

    internal fun showAmount() {
        // Rewrites the whole field from the builder, so the field always matches code.
        binding.etStepEnrollUserCode.setText(code)
    }

    override fun onRightAuxButtonClicked() {
        if(code.isNotEmpty()) {
            // Works as backspace by removing the last digit; with no digits it does nothing.
            code.deleteCharAt(code.length-1)
            showAmount()
        }
    }

    override fun onLeftAuxButtonClicked() {
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Stops SMS listening while the binding still exists, and clears the binding so the
        // destroyed view is not held.
        unregister()
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Ends the scope for good, cancelling any request still running.
        job.cancel()
    }

    companion object {
        /**
         * Upper bound used by onNumberClicked, both as a numeric limit and, through its digit
         * count, as the maximum length.
         */
        private const val MAX_ALLOWED_AMOUNT = 999999
    }
}
