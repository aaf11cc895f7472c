/*
 * Provides the enrollment step in which the user enters last name, first name and email, checks
 * them, and sends them as a profile update. The stepper calls verifyStep first, and then one of
 * the button callbacks. The Next and Complete buttons both go through sendUser, which reads the
 * token, contact and enroll type from the shared EnrollStepperAdapter. On SUCCESS it either moves
 * to the next step or completes the stepper. Work runs in a main-thread scope whose children are
 * cancelled on Back, and the scope itself is cancelled in onDestroy; the view binding exists only
 * between onCreateView and onDestroyView.
 */
package io.galnovio.core.login.enroll.step

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.ColorInt
import androidx.fragment.app.Fragment
import com.galnovio.genericui.utils.StylesUtils
import com.velvora.passport.ValidationMethod
import com.velvora.passport.email
import com.velvora.passport.length
import com.velvora.passport.validate
import com.velvora.passport.validator
import dagger.hilt.android.EntryPointAccessors
import io.galnovio.core.R
import io.galnovio.core.databinding.StepEnrollUserProfileBinding
import io.galnovio.core.login.di.DaggerLoginComponent
import io.galnovio.core.login.enroll.EnrollStepperAdapter
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.auth.AppAuthRepositoryImpl
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.genericui.view.stepper.BlockingStep
import io.galnovio.genericui.view.stepper.StepperLayout
import io.galnovio.genericui.view.stepper.VerificationError
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.passport.name
import io.galnovio.utils.passport.notEmpty
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancelChildren
import kotlinx.coroutines.launch

/**
 * The adapter passed to the constructor holds the state shared across steps (initToken, contact,
 * enrollType) and the fontHandler used for styling.
 */
class StepProfileFragment(private val enrollStepperAdapter: EnrollStepperAdapter) : Fragment(), BlockingStep {

    /**
     * Set once in init; it can be null, and sendUser then sends nothing.
     */
    val auth: AppAuthRepositoryImpl?

    private var _binding: StepEnrollUserProfileBinding? = null
    /**
     * Throws if read before onCreateView or after onDestroyView, so the validators and sendUser
     * must only run while the view exists.
     */
    private val binding: StepEnrollUserProfileBinding get() = _binding!!

    /**
     * With a SupervisorJob, a failing child coroutine does not cancel the other children or the
     * scope. Because of this, onBackClicked can cancel the children and the scope stays usable for
     * later launches.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.Main + job

    private val scope = CoroutineScope(coroutineContext)

    init {
        // init auth object
        auth = Injection.provideAppAuthRepository()
    }

    /**
     * Built anew on each use, which reads binding and context, so it must not be touched before
     * the view exists. Last name needs 2 to 50 characters and must pass the name rule.
     */
    private val validationName get() = validator {
        rules(binding.etStepEnrollUserProfileName) {
            notEmpty(context?.getString(io.galnovio.utils.R.string.passport_valid_not_empty))
            name(context?.getString(io.galnovio.utils.R.string.passport_valid_alpha))
            length(2, 50, context?.getString(io.galnovio.utils.R.string.passport_valid_length, 2, 50))
        }
    }.value

    /**
     * Uses the same rules and limits as the last-name validator, applied to the first-name field
     * and built anew on each read.
     */
    private val validationFirstName get() = validator {
        rules(binding.etStepEnrollUserProfileFirstName) {
            notEmpty(context?.getString(io.galnovio.utils.R.string.passport_valid_not_empty))
            name(context?.getString(io.galnovio.utils.R.string.passport_valid_alpha))
            length(2, 50, context?.getString(io.galnovio.utils.R.string.passport_valid_length, 2, 50))
        }
    }.value

    /**
     * Checks only the email format rule; unlike the name fields it has no notEmpty or length rule.
     */
    private val validationEmail get() = validator {
        rules(binding.etStepEnrollUserProfileEmail) {
            email(context?.getString(io.galnovio.utils.R.string.passport_valid_email))
        }
    }.value

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // Builds the login Dagger component from this context and the application-level
        // DataProviderModuleDependencies entry point, then injects into this fragment.
        // requireContext and requireActivity throw unless the fragment is attached.
        DaggerLoginComponent.builder()
            .context(requireContext())
            .appDependencies(
                EntryPointAccessors.fromApplication(requireActivity().applicationContext,
                    DataProviderModuleDependencies::class.java
                )
            )
            .build()
            .inject(this)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        _binding = StepEnrollUserProfileBinding.inflate(inflater, container, false)
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // A single themed text colour is read once and passed as the first two initColor arguments
        // on every field, with red as the third.
        @ColorInt val dynamicColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_ITEM_TEXT)

        binding.etStepEnrollUserProfileName.initColor(dynamicColor, dynamicColor, Color.RED)
        binding.etStepEnrollUserProfileFirstName.initColor(dynamicColor, dynamicColor, Color.RED)
        binding.etStepEnrollUserProfileEmail.initColor(dynamicColor, dynamicColor, Color.RED)

        enrollStepperAdapter.fontHandler.applyFont(binding.tvStepEnrollUserProfile)
        enrollStepperAdapter.fontHandler.applyFont(binding.tvStepEnrollUserProfileEmailDescription)
        enrollStepperAdapter.fontHandler.applyFont(binding.etStepEnrollUserProfileName)
        enrollStepperAdapter.fontHandler.applyFont(binding.etStepEnrollUserProfileName)
        enrollStepperAdapter.fontHandler.applyFont(binding.etStepEnrollUserProfileFirstName)
        enrollStepperAdapter.fontHandler.applyFont(binding.etStepEnrollUserProfileEmail)
    }

    /**
     * All three validations run before the check, so every invalid field is marked in one pass
     * instead of stopping at the first failure. The method returns null when all pass, otherwise
     * an error with an empty message.
     */
    override fun verifyStep(): VerificationError? {
        var result: VerificationError? = null
        val validationName = validationName.validate(this@StepProfileFragment, validationMethod = ValidationMethod.IMMEDIATE)
        val validationFirstName = validationFirstName.validate(this@StepProfileFragment, validationMethod = ValidationMethod.IMMEDIATE)
        val validationEmail = validationEmail.validate(this@StepProfileFragment, validationMethod = ValidationMethod.IMMEDIATE)
        if (!validationName || !validationEmail || !validationFirstName) {
            result = VerificationError("")
        }
        return result
    }

    override fun onSelected() {}

    override fun onBackClicked(callback: StepperLayout.OnBackClickedCallback) {
        // Cancels any enroll request still running, so its result cannot advance the stepper after
        // the user has gone back.
        scope.coroutineContext.cancelChildren();
        callback.goToPrevStep()
    }

    override fun onNextClicked(callback: StepperLayout.OnNextClickedCallback) {
        // Unlike Complete, no progress indicator is shown before the request.
        sendUser(callback) { callback.goToNextStep() }
    }

    override fun onCompleteClicked(callback: StepperLayout.OnCompleteClickedCallback) {
        // Progress is shown only for the final step, before the request starts; sendUser hides it
        // when the request fails or cannot be sent.
        callback.stepperLayout.showProgress(getString(R.string.enroll_step_profile_progress))
        sendUser(callback) { callback.complete() }
    }

    /**
     * Builds a WSUser whose login is the adapter's contact and whose names and email come from the
     * current field text. The request is sent only when both the token and the contact are
     * non-null; otherwise the progress indicator is hidden and no error is shown. The result is
     * observed with this fragment as lifecycle owner. On SUCCESS, function runs; any other status
     * hides progress and shows the profile error message.
     */
    private fun sendUser(callback: StepperLayout.AbstractOnButtonClickedCallback, function: (() -> Unit)) {
        val token = enrollStepperAdapter.initToken
        val userValue = enrollStepperAdapter.contact
        val wsUser = WSUser().also {
            it.login = userValue
            it.firstname = binding.etStepEnrollUserProfileFirstName.text.toString()
            it.lastname = binding.etStepEnrollUserProfileName.text.toString()
            it.email = binding.etStepEnrollUserProfileEmail.text.toString()
        }

        if (userValue != null && token != null) {
            scope.launch {
                (auth)?.let { auth ->
                    auth.profileEnrollUser(token, userValue, enrollStepperAdapter.enrollType, wsUser)
                        ?.observe(this@StepProfileFragment) {
                            when (it.status) {
                                Status.SUCCESS -> {
                                    function.invoke()
                                }
                                else -> {
                                    callback.stepperLayout.hideProgress()
                                    callback.stepperLayout.updateErrorState(VerificationError(getString(R.string.enroll_step_profile_is_error)))
                                }
                            }
                        }
                }
            }
        } else {
            callback.stepperLayout.hideProgress()
        }
    }

    override fun onError(error: VerificationError) {}

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the binding so the destroyed view is not retained; any binding access after this
        // point throws.
        _binding = null
    }

    override fun onDestroy() {
        super.onDestroy()
        // Cancels the scope's job for good, stopping any request that is still pending when the
        // fragment is destroyed.
        job.cancel()
    }
}
