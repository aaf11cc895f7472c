/*
 * Runs a signup screen. onCreate builds a Form of field validators and styles the inputs, then
 * initStats sets up a state-view panel with one success state and three error states. The signup
 * button calls verifForm, which requires the form to pass both its not-empty check and full
 * validation. It then copies the fields into a WSUser with a SHA-256 hashed password and hands it
 * to userSubscribe, which shows a loading state, subscribes through the auth repository and maps
 * the observed result to a state by status and error code.
 */
package io.galnovio.core.login

import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.appcompat.content.res.AppCompatResources
import com.galnovio.genericui.utils.StylesUtils
import com.galnovio.utils.drawableToBitmap
import com.galnovio.utils.tintImage
import io.galnovio.core.R
import io.galnovio.core.base.BaseActivity
import io.galnovio.core.databinding.ActSignupBinding
import io.galnovio.core.utils.validator.Form
import io.galnovio.core.utils.validator.MultiNotEmptyValidate
import io.galnovio.core.utils.validator.Validate
import io.galnovio.core.utils.validator.galnovio_validator.MEmailValidator
import io.galnovio.core.utils.validator.galnovio_validator.MMobilePhoneValidator
import io.galnovio.core.utils.validator.galnovio_validator.MPasswordValidator
import io.galnovio.core.utils.validator.validator.NotEmptyValidator
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.genericui.layout.MAToolbar
import io.galnovio.genericui.stateviews.StateViewsBuilder
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.NetUtils
import io.galnovio.utils.extensions.hideKeyboard
import io.galnovio.utils.extensions.showKeyboard
import java.security.NoSuchAlgorithmException
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class SignupActivity : BaseActivity() {
    /**
     * Created in onCreate and read by verifForm; while it is still null, verifForm does nothing.
     */
    private var contactForm: Form? = null
    /**
     * Assigned inside the coroutine in initStats, so it stays null until that coroutine has run.
     */
    private var builder: StateViewsBuilder? = null

    private var toolbar: MAToolbar? = null
    private var backButton: View? = null
    /**
     * Inflated at the start of onCreate; every other member reads it, so none of them may run
     * before onCreate.
     */
    lateinit var binding: ActSignupBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = io.galnovio.core.databinding.ActSignupBinding.inflate(layoutInflater)
        setContentView(binding.root)
        analyticsLogger.recordView(listOf("SCR_SIGNUP"))
        toolbar = findViewById(R.id.toolbar_actionbar)
        backButton = findViewById(R.id.buttonBack)
        setSupportActionBar(toolbar)
        setToolbarTitle(getString(R.string.title_inscription))
        val homeButton: View? = findViewById(R.id.buttonHome)
        homeButton?.visibility = View.GONE
        backButton?.visibility = View.VISIBLE
        // The back button in the toolbar just delegates to onBackPressed; the home button is
        // hidden above.
        backButton?.setOnClickListener { onBackPressed() }

        binding.mabtSignupProcess.setOnClickListener {
            verifForm()
        }
        contactForm = Form()

        val nameV = Validate(binding.maetSignupName)
        nameV.addValidator(NotEmptyValidator(this))

        val firstnameV = Validate(binding.maetSignupFirstname)
        firstnameV.addValidator(NotEmptyValidator(this))

        // Unlike name, first name and login, mail and mobile get no NotEmptyValidator; the
        // requirement that one of them is filled comes from the combined check below.
        val mailV = Validate(binding.maetSignupMail)
        mailV.addValidator(MEmailValidator(this, R.string.email_invalid))

        val mobileV = Validate(binding.maetSignupMobile)
        mobileV.addValidator(MMobilePhoneValidator(this, R.string.phone_invalid))

        val loginV = Validate(binding.maetSignupLogin)
        loginV.addValidator(NotEmptyValidator(this))

        val passwordV = Validate(binding.maetSignupPassword)
        passwordV.addValidator(NotEmptyValidator(this))
        // The password gets both an emptiness check and the MPasswordValidator rule, the latter
        // tied to R.string.password_invalid.
        passwordV.addValidator(MPasswordValidator(this, R.string.password_invalid))

        // At least one of mail or mobile must be filled in
        val contactByMailV: MultiNotEmptyValidate = MultiNotEmptyValidate(
            binding.maetSignupMail,
            binding.maetSignupMobile,
            R.string.mail_or_phone_error
        )

        // All seven checks go into one Form, so a single validate call in verifForm covers them
        // all; the address and age inputs are styled below but are never validated or sent.
        contactForm!!.addValidates(nameV)
        contactForm!!.addValidates(firstnameV)
        contactForm!!.addValidates(mailV)
        contactForm!!.addValidates(mobileV)
        contactForm!!.addValidates(loginV)
        contactForm!!.addValidates(passwordV)
        contactForm!!.addValidates(contactByMailV)

        // The input text color is chosen from the global background color; user color 3 is the
        // main accent and errors are drawn in red.
        val textColor: Int = StylesUtils.getTextColorWhenBackgroundIs(null, ElementNameEnum.COLOR_GLOBAL_BACK)
        val mainColor: Int = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_USER_COLOR_3)
        val errorColor = Color.RED
        binding.maetSignupName.initColor(textColor, mainColor, errorColor)
        binding.maetSignupFirstname.initColor(textColor, mainColor, errorColor)
        binding.maetSignupMail.initColor(textColor, mainColor, errorColor)
        binding.maetSignupMobile.initColor(textColor, mainColor, errorColor)
        binding.maetSignupLogin.initColor(textColor, mainColor, errorColor)
        binding.maetSignupPassword.initColor(textColor, mainColor, errorColor)
        binding.maetSignupAddress.initColor(textColor, mainColor, errorColor)
        binding.maetSignupAge.initColor(textColor, mainColor, errorColor)

        val colorTint: Int = StylesUtils.getGalnovioColor(ElementNameEnum.COLOR_USER_COLOR_3)
        // The photo's drawable is converted to a bitmap and tinted with user color 3; if the
        // ImageView has no drawable, it is left as it is.
        val bitmap: Bitmap? = binding.imPhoto.drawable?.drawableToBitmap()
        if (bitmap != null) {
            val bitmapTint: Bitmap = bitmap.tintImage(colorTint)
            binding.imPhoto.setImageBitmap(bitmapTint)
        }

        initReplaceFonts(baseView )
        initStats()
        // The keyboard opens on the name field, the first input the form checks.
        this.showKeyboard(binding.maetSignupName)
    }

    private fun initStats() {
        // The builder and the panel handlers are set inside a coroutine on the main dispatcher, so
        // they may not yet be in place when onCreate returns.
        scope.launch(context = Dispatchers.Main) {
            val colorTint = StylesUtils.getGalnovioColor(
                ElementNameEnum.COLOR_USER_COLOR_3
            )
            val colorBack = StylesUtils.getGalnovioColor(
                ElementNameEnum.COLOR_NAVBAR_BACK
            )
            val textColor = StylesUtils.getGalnovioColor(
                ElementNameEnum.COLOR_NAVBAR_TEXT
            )
            // Only for a PRIVATE subscription does the success state get the extra
            // signup_success_private text as its second line; otherwise that line is an empty
            // string.
            val displayInfo = if (Injection.provideQuickDataAccess().subscriptionType == SubcriptionTypeEnum.PRIVATE) {
                getString(R.string.signup_success_private)
            } else {
                ""
            }
            // Each addState pairs a state key with a title, a subtitle, an icon, a button label
            // and a click action. The three error states share the failure icon and a retry button
            // that hides the panel; success uses OK and finishes the activity.
            builder = StateViewsBuilder.setIconColor(colorTint)
                .setTextColor(textColor)
                .addState(STATE_ERROR_409,
                    getString(R.string.signup_error_know),
                    getString(R.string.error_409_login_already_exist),
                    AppCompatResources.getDrawable(this@SignupActivity, R.drawable.ic_account_ko),
                    getString(R.string.btn_retry)
                ) { binding.spListMessagesStatus.hideStates() }
                .addState(STATE_ERROR_500,
                    getString(R.string.signup_error_500),
                    "",
                    AppCompatResources.getDrawable(this@SignupActivity, R.drawable.ic_account_ko),
                    getString(R.string.btn_retry)
                ) { binding.spListMessagesStatus.hideStates() }
                .addState(STATE_ERROR_OTHER,
                    getString(R.string.signup_error_other),
                    "",
                    AppCompatResources.getDrawable(this@SignupActivity, R.drawable.ic_account_ko),
                    getString(R.string.btn_retry)
                ) { binding.spListMessagesStatus.hideStates() }
                .addState(STATE_SUCCESS,
                    getString(R.string.signup_success),
                    displayInfo,
                    AppCompatResources.getDrawable(this@SignupActivity, R.drawable.ic_account_ok),
                    getString(android.R.string.ok)
                ) { finish()}
                .displayLottieAnimation()
                .setButtonBackgroundColor(colorBack)
                .setButtonTextColor(textColor)
                .setIconSize(
                    resources.getDimensionPixelSize(
                        R.dimen.state_views_icon_size
                    )
                )
            binding.spListMessagesStatus.handleStates()
            // Button clicks are also routed through handleStateButton with the state key, which
            // repeats the same success-or-hide split as the per-state lambdas.
            binding.spListMessagesStatus.setOnStateButtonClicked { state: String -> handleStateButton(state) }
            binding.spListMessagesStatus.setLottieAnimation(
                R.raw.hourglass,
                StylesUtils.getGalnovioColor(
                    ElementNameEnum.COLOR_USER_COLOR_3
                ),
                0.25f
            )
        }
    }

   /**
    * Any key other than STATE_SUCCESS, including an unknown one, hides the panel instead of
    * finishing, so the user stays on the form to retry.
    */
   fun handleStateButton(state: String) {
        if (state == STATE_SUCCESS) {
             finish()
        } else binding.spListMessagesStatus.hideStates()
    }

    private fun verifForm() {
        if (contactForm != null) {
            // The two checks run in order, validateNotEmpty and then validate. Failing either one
            // shows the same message_form_error, so the message does not say which check failed.
            if (contactForm!!.validateNotEmpty()) {
                if (contactForm!!.validate()) {
                    this.hideKeyboard()
                    val userData = WSUser()
                    userData.firstname = binding.maetSignupFirstname.text.toString()
                    userData.lastname = binding.maetSignupName.text.toString()
                    userData.email = binding.maetSignupMail.text.toString()
                    userData.phone = binding.maetSignupMobile.text.toString()
                    userData.login = binding.maetSignupLogin.text.toString()
                    // The password is hashed on the device with NetUtils.SHA256 before sending. On
                    // NoSuchAlgorithmException the stack trace is printed, userData.password keeps
                    // whatever value WSUser starts with, and the request is still sent.
                    try {
                        userData.password =
                            NetUtils.SHA256(binding.maetSignupPassword.text.toString())
                    } catch (e1: NoSuchAlgorithmException) {
                        e1.printStackTrace()
                    }
                    // Every signup from this screen is tagged with the GAMO network value.
                    userData.fromNetwork = FromNetworkEnum.GAMO.value
                    userSubscribe(userData)
                } else {
                    displayMessage(this@SignupActivity, R.string.message_form_error)
                }
            } else {
                displayMessage(this@SignupActivity, R.string.message_form_error)
            }
        }
    }


    private fun userSubscribe(userData: WSUser) {
        scope.launch(context = Dispatchers.Main) {
            withContext(Dispatchers.Main) {
                // The loading state is shown before the repository call, so the panel is busy
                // while the request runs.
                binding.spListMessagesStatus.displayLoadingState()
            }
            // Both the repository and the returned observable are reached through null-safe calls;
            // the observer is bound to this activity's lifecycle.
            val auth = Injection.provideAppAuthRepository()?.subscribe(userData)
            auth?.observe(this@SignupActivity) { userResource ->
                if (userResource?.status == Status.SUCCESS) {
                    binding.spListMessagesStatus.displayState(STATE_SUCCESS)
                } else {
                    val errorCode = userResource.errorCode
                    analyticsLogger.recordEvent("EV_AUTH_BAD_SIGNUP")
                    when (errorCode) {
                    500 -> binding.spListMessagesStatus.displayState(STATE_ERROR_500)
                    409 -> binding.spListMessagesStatus.displayState(STATE_ERROR_409)
                    else -> binding.spListMessagesStatus.displayState(STATE_ERROR_OTHER)
                }
                }
            }
        }
    }
    /**
     * These keys link addState, displayState and handleStateButton, so a key must be identical in
     * all three places for its state to show and its button to work.
     */
    companion object {
        private const val STATE_ERROR_500 = "STATE_ERROR_500"
        private const val STATE_ERROR_OTHER = "STATE_ERROR_OTHER"
        private const val STATE_ERROR_409 = "STATE_ERROR_409"
        private const val STATE_SUCCESS= "STATE_SUCCESS"

        /**
         * Builds an explicit intent for this screen with no extras; the screen needs no input from
         * its caller.
         */
        fun getIntent(aContext: Context): Intent {
            return Intent(aContext, SignupActivity::class.java)
        }
    }
}
