/*
 * Drives a login page that reuses one login field, one password field and one button for three
 * modes: signing in, requesting a password reset, and entering the received code with a new
 * password. currentForm records the mode, and the key listeners and button listener dispatch on
 * it. The mode switches swap the button's text and click listener and fade the password field in
 * or out. Each mode has its own Form, and refreshData must run once the view exists to attach the
 * login field's validators. Requests go through LoginCore, and their LiveData results are observed
 * on the view lifecycle; a successful login reloads all data before returning to the home page.
 */
package io.galnovio.core.fragment.dashboard.sway

import android.os.Bundle
import android.text.method.PasswordTransformationMethod
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.view.inputmethod.EditorInfo
import dagger.hilt.android.AndroidEntryPoint
import io.galnovio.core.R
import io.galnovio.core.activity.PreferenceActivity
import io.galnovio.core.databinding.FragmentSwayLoginBinding
import io.galnovio.core.login.LoginCore
import io.galnovio.core.login.SignupActivity
import io.galnovio.core.utils.validator.Form
import io.galnovio.core.utils.validator.Validate
import io.galnovio.core.utils.validator.galnovio_validator.MEmailValidator
import io.galnovio.core.utils.validator.galnovio_validator.MPasswordValidator
import io.galnovio.core.utils.validator.validator.NotEmptyValidator
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.app.core.GalnovioCoreRepository
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.utils.font.FontHandler
import io.galnovio.domain.app.AppAuthenticateResponse
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.extensions.hideKeyboard
import javax.inject.Inject
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

@AndroidEntryPoint
class SwayLoginFragment: Hilt_SwayLoginFragment() {

    companion object {
        private val LOG_TAG = SwayLoginFragment::class.java.simpleName
        /**
         * Values of currentForm. LOGIN_FORM shows both fields. REQUEST_CHANGE_FORM hides the
         * password field so the button requests a reset. CHANGE_PASS_FORM reuses the login field
         * for the received code and the password field for the new password.
         */
        private const val LOGIN_FORM = 0
        private const val CHANGE_PASS_FORM = 1
        private const val REQUEST_CHANGE_FORM = 2

        fun newInstance(): SwayLoginFragment {
            return SwayLoginFragment()
        }
    }

    /**
     * Set in onCreateView and cleared in onDestroyView. The binding getter's !! throws if it is
     * read outside that window, for example by refreshData before the view is created.
     */
    private var _binding: FragmentSwayLoginBinding? = null
    private val binding get() = _binding!!
    @Inject
    lateinit var fontHandler: FontHandler
    @Inject
    lateinit var coreRepository: GalnovioCoreRepository
    @Inject
    lateinit var analyticsLogger: AnalyticsLogger
    private var swayListener: SwayDashFragment.SwayDashListener? = null

    /**
     * contactForm checks login and password for sign-in, requestPwdForm only the login for a reset
     * request, and changePwdForm only the password field. The password validators are added in
     * onViewCreated and the login validators in refreshData.
     */
    private var contactForm = Form()
    private var requestPwdForm = Form()
    private var changePwdForm = Form()
    /**
     * The Validate currently registered on the login field. refreshData removes it from both forms
     * before building a new one, so repeated refreshes do not stack duplicate validators.
     */
    private var loginField: Validate?=null
    private var currentForm: Int = LOGIN_FORM
    /**
     * Login captured when a reset request is sent. verifFormChange needs it to change the
     * password, and puts it back into the login field afterwards.
     */
    private var currentLogin: String?=null
    /**
     * Original hints saved in onViewCreated, because showChangePassCode overwrites both hints and
     * launchAnimation restores them.
     */
    private var loginHint: CharSequence? = null
    private var passwordHint: CharSequence? = null
    private val qda: QuickDataAccess = Injection.provideQuickDataAccess()

    /**
     * Coroutines run on the main thread, and the SupervisorJob keeps one failed launch from
     * cancelling the others.
     */
    private val parentJob: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.Main + parentJob
    private val scope = CoroutineScope(coroutineContext)

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        _binding = FragmentSwayLoginBinding.inflate(inflater, container, false)
        return binding.root
    }

    /**
     * Removing the transformation method shows the typed characters; maskPassword puts the dot
     * transformation back.
     */
    internal fun unmaskPassword() {
        binding.edPassword.transformationMethod = null
    }

    internal fun maskPassword() {
        binding.edPassword.transformationMethod =
            PasswordTransformationMethod.getInstance()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding.btBackSwayLogin.setOnClickListener {
            showHomePage()
        }

        binding.btShowSetting.setOnClickListener { startActivity(PreferenceActivity.getIntent(requireContext())) }

        binding.tvForgotPassword.setOnClickListener { showForgotPassword() }

        binding.btCreateAccount.setOnClickListener { showCreateAccount() }

        loginHint = binding.edLogin.hint
        passwordHint = binding.edPassword.hint

        val edPassword = binding.edPassword
        // compoundDrawables is ordered left, top, right, bottom, so index 2 is the right icon.
        // Without that icon, the touch is left to the field.
        edPassword.setOnTouchListener(object : View.OnTouchListener {
            override fun onTouch(v: View, event: MotionEvent): Boolean {
                // Holding the end drawable shows the password in clear
                val drawableEnd = edPassword.compoundDrawables[2] ?: return false
                // Touches left of the icon's zone fall through to normal editing, but an up or
                // cancel still re-masks in case the finger slid off the icon. Example: width 600,
                // right padding 20 and a 48-wide icon give a limit of 532, so x = 540 is on the
                // icon.
                if (event.x < edPassword.width - edPassword.paddingRight - drawableEnd.bounds.width()) {
                    if (event.action == MotionEvent.ACTION_UP || event.action == MotionEvent.ACTION_CANCEL) {
                        maskPassword()
                    }
                    return false
                }
                // On the icon, the text stays clear only while pressed, and the event is consumed
                // so the field does not also handle it.
                when (event.action) {
                    MotionEvent.ACTION_DOWN -> unmaskPassword()
                    MotionEvent.ACTION_UP, MotionEvent.ACTION_CANCEL -> maskPassword()
                }
                return true
            }
        })

        //Validation des formulaires
        val passwordField = Validate(binding.edPassword)
        // The same Validate instance (not-empty, then password format) is shared by contactForm
        // and changePwdForm.
        passwordField.addValidator(NotEmptyValidator(requireContext()))
        passwordField.addValidator(MPasswordValidator(requireContext(), R.string.password_invalid))
        contactForm.addValidates(passwordField)
        changePwdForm.addValidates(passwordField)

        // login field
        binding.edLogin.imeOptions = EditorInfo.IME_ACTION_NEXT
        // In REQUEST_CHANGE_FORM the password field is hidden, so Enter on the login field submits
        // the reset request; in the other modes it only moves focus to the password field. Enter
        // is consumed on key down, and other keys return false so normal typing continues.
        binding.edLogin.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        if (currentForm == REQUEST_CHANGE_FORM) {
                            verifFormForgot()
                        }
                        else  binding.edPassword.requestFocus()
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        binding.edPassword.setOnKeyListener { _, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_ENTER -> {
                        // REQUEST_CHANGE_FORM has no branch because the password field is hidden
                        // then, but Enter is still consumed.
                        when (currentForm) {
                            LOGIN_FORM -> verifFormAuthent()
                            CHANGE_PASS_FORM -> verifFormChange()
                        }
                        return@setOnKeyListener true
                    }
                }
            }
            return@setOnKeyListener false
        }

        // Starts in sign-in mode; the mode switches replace this listener with onClickForgot or
        // onClickChangePass.
        binding.btConnect.setOnClickListener(onClickAuthent)

        fontHandler.applyFont(binding.edLogin)
        fontHandler.applyFont(binding.edPassword)
        fontHandler.applyFont(binding.btConnect)
        fontHandler.applyFont(binding.btCreateAccount)
        fontHandler.applyFont(binding.tvForgotPassword)

    }

    private fun showCreateAccount() {
        startActivity(SignupActivity.getIntent(requireContext()))
    }

    /**
     * With forgot = true, the password field fades out and, only when the 150 ms fade ends, the
     * button becomes the reset-request button. With false, the field becomes visible as the
     * fade-in starts and sign-in is restored at the end. Until the animation ends, the button
     * keeps its previous action.
     */
    private fun animForgotPassword(forgot: Boolean) {
        if (!forgot) {
            val myFadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
            myFadeInAnimation.duration = 150
            myFadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                    binding.edPassword.visibility = View.VISIBLE// this will performed before animation starts
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.btConnect.setText(R.string.login_connect)
                    binding.btConnect.setOnClickListener(onClickAuthent)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            })
            binding.edPassword.startAnimation(myFadeInAnimation)
        } else {
            val myFadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_out)
            myFadeInAnimation.duration = 150
            myFadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
                override fun onAnimationStart(animation: Animation) {
                }

                override fun onAnimationEnd(animation: Animation) {
                    binding.edPassword.visibility = View.GONE
                    binding.btConnect.setText(R.string.btn_change_password)
                    binding.btConnect.setOnClickListener(onClickForgot)
                }

                override fun onAnimationRepeat(animation: Animation) {

                }

            })
            binding.edPassword.startAnimation(myFadeInAnimation)
        }
    }

    /**
     * Shows the forgot-password link and create-account button only when an application structure
     * is loaded with forgottenPwdActive set; otherwise both are hidden. refreshData can show them
     * but never hides them.
     */
    override fun onResume() {
        super.onResume()
        val appStruc = qda.applicationStructure
        if (appStruc != null && appStruc.forgottenPwdActive) {
            binding.tvForgotPassword.visibility = View.VISIBLE
            binding.btCreateAccount.visibility = View.VISIBLE
        } else {
            binding.tvForgotPassword.visibility = View.GONE
            binding.btCreateAccount.visibility = View.GONE
        }
    }

    /**
     * Ajoute les formulaires de validation
     */
    fun refreshData() {
        // Returns early when detached, but binding must already exist.
        activity ?: return
        val appStruc = qda.applicationStructure
        if (appStruc != null && appStruc.forgottenPwdActive) {
            binding.tvForgotPassword.visibility = View.VISIBLE
            binding.btCreateAccount.visibility = View.VISIBLE
        }
        //Validation des formulaires
        contactForm.removeValidates(loginField)
        requestPwdForm.removeValidates(loginField)
        loginField = Validate(binding.edLogin)
        loginField?.apply {
            addValidator(NotEmptyValidator(requireActivity()))
        }
        // The email format is checked when no structure is loaded or authWS is false. With authWS
        // on, any non-empty login passes.
        if (appStruc == null || !appStruc.authWS) {
            loginField?.addValidator(
                MEmailValidator(
                    requireActivity(),
                    R.string.login_invalid
                )
            )
        }
        contactForm.addValidates(loginField)
        requestPwdForm.addValidates(loginField)
    }

    /**
     * Held as fields so the same listener instances can be reattached whenever the mode changes.
     */
    private val onClickAuthent: View.OnClickListener = View.OnClickListener { verifFormAuthent() }
    private val onClickForgot: View.OnClickListener = View.OnClickListener { verifFormForgot() }
    private val onClickChangePass: View.OnClickListener = View.OnClickListener { verifFormChange() }

    private fun verifFormAuthent() {
        Log.d(false, LOG_TAG, "verifFormAuthent")
        // The generic form error appears only when both fields are empty. A single empty field
        // falls to contactForm, whose validators report it.
        if (binding.edLogin.text.isEmpty()
            && binding.edPassword.text.isEmpty()
        ) {
            LoginCore.displayMessage(requireActivity(), R.string.message_form_error)
        } else if (contactForm.validate()) {
            val anApplicationStructureKt = Injection.provideQuickDataAccess()
                .getApplicationStructureKt()
            val appId = Injection.requireAppConfig().appId
            // Biometric use defaults to false when no application structure is available.
            val useBiometric = anApplicationStructureKt?.useBiometric ?: false
            activity?.hideKeyboard()
            scope.launch {
                // If authent returns null, nothing is observed. Any status other than SUCCESS is
                // passed on as error 200, which manageLoginResult reports with the generic
                // message.
                LoginCore.authent(
                    requireContext(), requireActivity(), appId,
                    binding.edLogin.text.toString(),
                    binding.edPassword.text.toString(), true, useBiometric
                )?.observe(viewLifecycleOwner, {
                    if (it?.status == Status.SUCCESS) {
                        manageLoginResult(0, it.data)
                    } else manageLoginResult(200, it?.data)
                })
            }
        } else {
            Log.d(false, LOG_TAG, "verifFormAuthent: Erreur dans le formulaire")
        }
    }

    private fun verifFormForgot() {
        Log.d(false, LOG_TAG, "verifFormForgot")
        // Only the login is needed here. It is saved in currentLogin before the request so the
        // change step can reuse it.
        if (binding.edLogin.text.isEmpty()) {
            LoginCore.displayMessage(requireActivity(), R.string.message_form_error)
        } else if (requestPwdForm.validate()) {
            requireActivity().hideKeyboard()
            val login = binding.edLogin.text.toString()
            currentLogin = login
            scope.launch {
                LoginCore.lostPassword(requireActivity(), login, true)?.observe(
                    viewLifecycleOwner,
                    {
                        // Every emitted status hides the progress indicator. On SUCCESS the page
                        // switches to code entry; otherwise it stays in reset-request mode with an
                        // error message.
                        LoginCore.hideProgress()
                        if (it?.status == Status.SUCCESS) {
                            LoginCore.displayMessage(
                                requireActivity(),
                                R.string.forgotpassword_confirm
                            )
                            showChangePassCode()
                        } else {
                            LoginCore.displayMessage(
                                requireActivity(),
                                R.string.changePasswordErrod
                            )
                        }
                    })
            }
        } else {
            Log.d(false, LOG_TAG, "verifFormForgot : Erreur dans le formulaire")
        }
    }

    private fun verifFormChange() {
        Log.d(false, LOG_TAG, "verifFormChange")
        if (binding.edLogin.text.isEmpty()
            && binding.edPassword.text.isEmpty()
        ) {
            LoginCore.displayMessage(requireActivity(), R.string.message_form_error)
        } else if (changePwdForm.validate()) {
            // In this mode the login field holds the received code, so it is sent as the code
            // while currentLogin supplies the account.
            val passWd = binding.edPassword.text.toString()
            val code = binding.edLogin.text.toString()
            activity?.hideKeyboard()
            // If no reset request has set currentLogin, nothing is sent and no message is shown.
            currentLogin?.let { theLogin ->
                scope.launch {
                    LoginCore.changePass(requireActivity(), theLogin, passWd, code, true)
                        ?.observe(viewLifecycleOwner, {
                            LoginCore.hideProgress()
                            if (it?.status == Status.SUCCESS) {
                                LoginCore.displayMessage(
                                    requireActivity(),
                                    R.string.changePasswordOK
                                )
                            } else {
                                LoginCore.displayMessage(
                                    requireActivity(),
                                    R.string.changePasswordErrod
                                )
                            }
                            // Whatever the outcome, the fields are reset to the account login and
                            // the home page is shown. The hints and button stay in change mode
                            // until launchAnimation restores sign-in.
                            binding.edPassword.setText("")
                            binding.edLogin.setText(currentLogin)
                            showHomePage()
                        })
                }
            }
        } else {
            Log.d(false, LOG_TAG, "verifFormChange : Erreur dans le formulaire")
        }
    }

    private fun showForgotPassword() {
        // The password field's visibility decides the direction: hidden means returning to
        // sign-in, visible means entering reset-request mode, where IME_ACTION_DONE fits Enter
        // submitting the lone login field.
        if (binding.edPassword.visibility == View.GONE) {
            currentForm = LOGIN_FORM
            binding.edLogin.imeOptions = EditorInfo.IME_ACTION_NEXT
            animForgotPassword(false)
        } else {
            currentForm = REQUEST_CHANGE_FORM
            binding.edLogin.imeOptions = EditorInfo.IME_ACTION_DONE
            animForgotPassword(true)
        }
    }

    private fun showChangePassCode() {
        // Called after a successful reset request. Only the password field fades in; the login
        // field is cleared and relabelled for the received code, and the button now runs
        // verifFormChange.
        currentForm = CHANGE_PASS_FORM
        val myFadeInAnimation = AnimationUtils.loadAnimation(context, android.R.anim.fade_in)
        myFadeInAnimation.duration = 150
        myFadeInAnimation.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(animation: Animation) {
                binding.edPassword.visibility = View.VISIBLE// this will performed before animation starts
            }

            override fun onAnimationEnd(animation: Animation) {
            }

            override fun onAnimationRepeat(animation: Animation) {

            }
        })
        binding.edPassword.startAnimation(myFadeInAnimation)
        binding.edLogin.setText("")
        binding.edLogin.setHint(R.string.login_code_receive)
        binding.edLogin.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.edPassword.setText("")
        binding.edPassword.setHint(R.string.Login_new_password)
        binding.btConnect.setText(R.string.btn_change_password)
        binding.btConnect.setOnClickListener(onClickChangePass)
    }

    fun setSwayListener(aSwayListener: SwayDashFragment.SwayDashListener) {
        swayListener = aSwayListener
    }

    private fun showHomePage() {
        swayListener?.showPageHome()
    }

    /**
     * At position 1 the login field and button sit at rest, while the back button shrinks to zero.
     * Lower positions push the login field up and the button down by up to a quarter of pageWidth
     * times ratio. Example: pageWidth 1080, ratio 1 and position 0.5 give offsets of -135 and 135,
     * a back button at half scale rotated 720 degrees, and offsets of 100 and 125 for the
     * create-account button and forgot link.
     */
    fun launchAnimation(
        pageWidth: Float,
        ratio: Float,
        position: Float
    ) {
        // Any other mode is first reset to sign-in, restoring the saved hints, the password field
        // and the connect action.
        if (currentForm != LOGIN_FORM) {
            binding.edPassword.visibility = View.VISIBLE
            binding.edLogin.hint = loginHint
            binding.edPassword.hint = passwordHint
            binding.btConnect.setText(R.string.login_connect)
            binding.btConnect.setOnClickListener(onClickAuthent)
            currentForm = LOGIN_FORM
        }
        binding.edLogin.imeOptions = EditorInfo.IME_ACTION_NEXT
        binding.edLogin.translationY = -(1 - position) * pageWidth / 4 * ratio
        binding.btConnect.translationY = (1 - position) * pageWidth / 4 * ratio
        binding.btBackSwayLogin.scaleX = 1 - position
        binding.btBackSwayLogin.scaleY = 1 - position
        binding.btBackSwayLogin.rotation = (360 * position) * 4

        binding.btCreateAccount.translationY = 200 * position
        binding.tvForgotPassword.translationY = 250 * position
    }

    /**
     * Error 0 with a response counts as success; a success without data takes the error branch. On
     * success, all data is reloaded from the network. Only when that reload succeeds is the home
     * page shown, the login validators rebuilt and an UpdateStructureMessage posted. LOADING
     * emissions are ignored.
     */
    private fun manageLoginResult(error: Int, aResult: AppAuthenticateResponse?) {
        if (error <= 0 && aResult != null) {
            Log.d(false, LOG_TAG, "Result userAuthenticate sessionId=" + aResult.sessionId)
            scope.launch {
                coreRepository.getData(DataSource.NETWORK, DataDescrEnum.ALL).observe(viewLifecycleOwner, {
                    when(it.status){
                        Status.SUCCESS-> {
                            showHomePage()
                            refreshData()
                            LoginCore.hideProgress()
                            EventManager.postEvent(UpdateStructureMessage(DataDescrEnum.ALL))
                        }
                        Status.LOADING -> {}
                        else -> {
                            Log.e(LOG_TAG, "Refresh data_error error=$error")
                            LoginCore.displayMessage(requireActivity(), R.string.login_error_other)
                            LoginCore.hideProgress()
                        }
                    }
                })
            }
        } else {
            Log.e(false, LOG_TAG, "Error in userAuthenticate $error")
            // 100 maps to the no-internet message, and 401 to the bad-password message plus an
            // EV_BAD_PASSWORD event. Anything else, including 200 from verifFormAuthent or 0
            // without data, gets the generic error.
            activity?.runOnUiThread {
                var message = R.string.login_error_other
                when (error) {
                    100 -> message = R.string.login_error_no_internet
                    401 -> {
                        message = R.string.login_error_401
                        analyticsLogger.recordEvent("EV_BAD_PASSWORD")
                    }
                }
                LoginCore.displayMessage(requireActivity(), message)
                LoginCore.hideProgress()
            }
        }
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references; binding must not be read again until the next onCreateView.
        _binding = null
    }
}
