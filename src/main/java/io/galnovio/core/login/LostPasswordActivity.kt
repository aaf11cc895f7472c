/*
 * Runs a two-step password reset screen: the user submits a login to get a reset code, then enters
 * that code and a new password. If it is started with both a login and a code extra, it skips the
 * first step, fills both fields and treats success as account setup. Both steps follow the same
 * path: check the form, show a spinner dialog the user cannot cancel, call LoginCore, then let the
 * observer close the dialog and report the outcome. The order of steps is kept by which fields are
 * enabled: in the normal flow the code field, the password field and the change button stay
 * disabled until the code request succeeds.
 */
package io.galnovio.core.login

import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.StateListDrawable
import android.os.Bundle
import android.view.View
import androidx.appcompat.app.AlertDialog
import com.galnovio.genericui.utils.StylesUtils
import io.galnovio.core.R
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.core.base.BaseActivity
import io.galnovio.core.databinding.ActLostPasswordBinding
import io.galnovio.core.utils.validator.Form
import io.galnovio.core.utils.validator.Validate
import io.galnovio.core.utils.validator.validator.NotEmptyValidator
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.ElementNameEnum
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.event.message.GenericActionMessage
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.extensions.hideKeyboard
import io.galnovio.utils.extensions.showKeyboard
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe

class LostPasswordActivity : BaseActivity() {

    private var backButton: View? = null
    private var progressDialog: AlertDialog? = null
    private var contactForm: Form? = null
    private var changePassForm: Form? = null
    private var login: String? = null
    private var code: String? = null
    /**
     * Set in onCreate and read only in changePass, where it decides whether success starts a login
     * action or just shows a confirmation.
     */
    private var isInitAccount = false
    private lateinit var binding: ActLostPasswordBinding

    companion object {
        private const val EXTRA_RESET_LOGIN = "extra_reset_login"
        private const val EXTRA_RESET_CODE = "extra_reset_code"

        /**
         * Either argument may be null; it is still stored and reads back as null, so the screen
         * stays in request-code mode unless both are given.
         */
        fun getIntent(aContext: Context, login: String? = null, code: String? = null): Intent {
            val intent = Intent(aContext, LostPasswordActivity::class.java)
            intent.putExtra(EXTRA_RESET_LOGIN, login)
            intent.putExtra(EXTRA_RESET_CODE, code)
            return intent
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActLostPasswordBinding.inflate(layoutInflater)
        setContentView(binding.root)

        analyticsLogger.recordView(listOf("SCR_LOST_PASSWORD"))

        intent.extras?.let {
            login = it.getString(EXTRA_RESET_LOGIN, null)
            code = it.getString(EXTRA_RESET_CODE, null)
            // For example, a login with a null code gives false, so the normal two-step flow runs.
            isInitAccount = login != null && code != null
        }
        backButton = findViewById(R.id.buttonBack)

        setToolbarTitle(getString(R.string.lost_password))

        val stateLoginDrawable = StateListDrawable()
        val colorHint = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_BUTTON_TEXT_DISABLED)
        // The negative attribute matches a view that is not enabled, so a disabled field shows the
        // disabled-text colour. The empty state set on the next line matches everything else. It
        // must come last because the first matching state wins.
        stateLoginDrawable.addState(intArrayOf(-android.R.attr.state_enabled), ColorDrawable(colorHint))
        stateLoginDrawable.addState(intArrayOf(), ColorDrawable(Color.WHITE))

        // Each field gets its own copy of the drawable, so the disabled look comes from each field's
        // own enabled flag.
        binding.etNewPass.background = stateLoginDrawable
        binding.etCode.background = stateLoginDrawable.constantState?.newDrawable()?.mutate()

        // This is the same test as isInitAccount: the code request controls are hidden because the
        // code already came in through the intent.
        if (code != null && login != null) {
            binding.etMail.setText(login)
            binding.etCode.setText(code)
            binding.let {
                it.tvLostPasswordCode.visibility = View.GONE
                it.btValidate.visibility = View.GONE
                it.vLostPasswordLine.visibility = View.GONE
                it.tvLostPasswordEmail.text = getString(R.string.lost_password_code_description)
            }
            setToolbarTitle(getString(R.string.lost_password_init))
            binding.btChangePass.setText(R.string.login_bt_validate)
        } else {
            // Second step locked until lostPassword reports success.
            binding.etCode.isEnabled = false
            binding.etNewPass.isEnabled = false
            binding.btChangePass.isEnabled = false
        }

        val homeButton: View? = findViewById(R.id.buttonHome)
        homeButton?.visibility = View.GONE

        backButton?.visibility = View.VISIBLE
        backButton?.setOnClickListener { onBackPressed() }

        binding.also {
            it.btValidate.setOnClickListener { verifForm() }
            it.btChangePass.setOnClickListener { validateChangePassForm() }
        }

        // Each form checks only the fields of its own step, so the email can be submitted while
        // the code and password are still empty.
        contactForm = Form().also {
            it.addValidates(Validate(binding.etMail).also { it.addValidator(NotEmptyValidator(this)) })
        }
        changePassForm = Form().also {
            it.addValidates(Validate(binding.etCode).also { it.addValidator(NotEmptyValidator(this)) })
            it.addValidates(Validate(binding.etNewPass).also { it.addValidator(NotEmptyValidator(this)) })
        }

        val globalColor = StylesUtils.getTextColorWhenBackgroundIs(null, ElementNameEnum.COLOR_GLOBAL_BACK)
        val userColor = StylesUtils.getGalnovioColor(elementName = ElementNameEnum.COLOR_USER_COLOR_3)
        val errorColor = Color.RED

        binding.let {
            it.etMail.initColor(globalColor, userColor, errorColor)
            it.etCode.initColor(globalColor, userColor, errorColor)
            it.etNewPass.initColor(globalColor, userColor, errorColor)
        }

        initReplaceFonts(baseView)
    }

    /**
     * When the code or the new password is empty, the user is asked to request a code first and
     * the email field is focused. The spinner is kept in progressDialog so the observer in
     * changePass can close it.
     */
    private fun validateChangePassForm() {
        if (changePassForm?.validateNotEmpty() == true) {
            if (changePassForm?.validate() == true) {
                hideKeyboard()
                progressDialog = AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.lost_password_in_progress))
                    .setView(R.layout.spinner)
                    .create()
                    .also { it.show() }

                changePass()
            }
        } else {
            displayMessage(this, R.string.lost_password_receive_code)
            showKeyboard(binding.etMail)
        }
    }

    /**
     * The values are read from the fields when the button is pressed, not taken from the extras,
     * so any change the user made to prefilled text is sent.
     */
    private fun changePass() {
        val login = binding.etMail.text.toString()
        val code = binding.etCode.text.toString()
        val newPass = binding.etNewPass.text.toString()
        scope.launch(Dispatchers.Main) {
            // The observer is tied to this activity's lifecycle. Every emitted result closes the
            // spinner before it is checked, and a result that is null or not SUCCESS counts as a
            // failure.
            LoginCore.changePass(this@LostPasswordActivity, login, newPass, code, false)?.observe(this@LostPasswordActivity) { result ->
                progressDialog?.dismiss()
                if (result?.status == Status.SUCCESS) {
                    // In account-setup mode, success shows no dialog. It starts a login action for
                    // the submitted login under the configured app id, and does nothing if no app
                    // config is available.
                    if (isInitAccount) {
                        val config = Injection.provideAppConfig()
                        if (config != null) {
                            GenericActionManager.startAction(applicationContext,
                                config.appId,
                                GenericActionMessage.getLoginAction(login))
                        }
                    } else {
                        displayMessage(this@LostPasswordActivity, R.string.forgot_password, R.string.changePasswordOK)
                    }
                } else {
                    displayMessage(this@LostPasswordActivity, R.string.forgot_password, R.string.changePasswordErrod)
                }
            }
        }
    }

    /**
     * Dialog whose OK button only closes it; title and message are string resource ids.
     */
    fun displayMessage(ctx: Context, title: Int, message: Int) {
        AlertDialog.Builder(ctx)
            .setMessage(getString(message))
            .setTitle(title)
            .setPositiveButton(android.R.string.ok) { _, _ -> }
            .show()
    }

    /**
     * Same check-then-spinner pattern as validateChangePassForm, but only the email is checked,
     * and the request goes to lostPassword.
     */
    private fun verifForm() {
        if (contactForm?.validateNotEmpty() == true) {
            if (contactForm?.validate() == true) {
                hideKeyboard()
                progressDialog = AlertDialog.Builder(this)
                    .setCancelable(false)
                    .setMessage(getString(R.string.lost_password_in_progress))
                    .setView(R.layout.spinner)
                    .create()
                    .also { it.show() }

                // Locks the email while the request runs so the login that was sent and the field
                // cannot differ; on failure lostPassword re-enables it.
                binding.etMail.isEnabled = false
                val login = binding.etMail.text.toString()

                lostPassword(login)
            }
        } else {
            displayMessage(this, R.string.message_form_error)
            showKeyboard(binding.etMail)
        }
    }

    private fun lostPassword(login: String) {
        scope.launch(Dispatchers.Main) {
            LoginCore.lostPassword(this@LostPasswordActivity, login, false)?.observe(this@LostPasswordActivity) { result ->
                progressDialog?.dismiss()
                // Success unlocks the second step. The email stays disabled, so the code is used
                // with the same login it was sent for.
                if (result?.status == Status.SUCCESS) {
                    displayMessage(this@LostPasswordActivity, R.string.forgot_password, R.string.forgotpassword_confirm)
                    binding.etCode.isEnabled = true
                    binding.etNewPass.isEnabled = true
                    binding.btChangePass.isEnabled = true
                } else {
                    binding.etMail.isEnabled = true
                    displayMessage(this@LostPasswordActivity, R.string.forgot_password, R.string.changePasswordErrod)
                }
            }
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        // Only ALL or STRUCTURES updates refresh the screen; other data types are ignored.
        if (event.typeData == DataDescrEnum.ALL || event.typeData == DataDescrEnum.STRUCTURES) {
            refresh(false)
        }
    }
}
