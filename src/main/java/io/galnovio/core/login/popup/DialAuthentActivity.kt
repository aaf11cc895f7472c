/*
 * Runs login and registration in a MaterialLoginView, with a window background that is either
 * black or transparent. onCreate styles the window from the ADD_BG extra and installs the view's
 * listener. That listener validates fields before it calls LoginCore.authent or starts
 * registration. Registration goes from the listener to subscribe, which builds a WSUser with a
 * hashed password, and then to userSubscribe, which shows a progress dialog and reacts to the
 * LiveData the repository returns. Structure update events run refreshGUI again to show or hide
 * the forgotten-password link.
 */
package io.galnovio.core.login.popup

import android.content.DialogInterface
import android.content.pm.ActivityInfo
import android.graphics.Color
import android.os.Build
import android.os.Bundle
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.view.Window

import androidx.appcompat.app.AlertDialog
import androidx.lifecycle.Observer

import com.rengwuxian.materialedittext.MaterialEditText

import io.galnovio.core.R
import io.galnovio.core.login.BaseAuthentActivity
import io.galnovio.core.login.LoginCore
import io.galnovio.core.login.LostPasswordActivity
import io.galnovio.core.login.material.MaterialLoginView
import io.galnovio.core.login.material.MaterialLoginViewListener
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.WSUser
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.domain.enums.FromNetworkEnum
import io.galnovio.domain.enums.SubcriptionTypeEnum
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.NetUtils
import io.galnovio.utils.event.message.UpdateStructureMessage
import io.galnovio.utils.extensions.hideKeyboard

import java.security.NoSuchAlgorithmException

import kotlinx.coroutines.launch

import org.greenrobot.eventbus.Subscribe

class DialAuthentActivity : BaseAuthentActivity() {
    private var backLoginLayout: View? = null
    private var login: MaterialLoginView? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        // ADD_BG selects an opaque black full-screen look. The theme must be applied before
        // super.onCreate so the window is created with it.
        val backGround = intent.getBooleanExtra("ADD_BG", false)
        if (backGround) {
            setTheme(R.style.Theme_FullScreen)
        }
        super.onCreate(savedInstanceState)
        // requestFeature throws once content has been set, so this call must stay ahead of
        // setContentView.
        window.requestFeature(Window.FEATURE_NO_TITLE) //Be sure to put this before setContent
        setContentView(R.layout.dial_authent_mat)

        // Portrait is forced only below API 26. From API 26 on, the orientation is left unchanged
        // here.
        if (Build.VERSION.SDK_INT < 26) requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT

        if (backGround) {
            window.setBackgroundDrawable(ColorDrawable(Color.BLACK))
        } else {
            window.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }

        backLoginLayout = findViewById(R.id.cl_back_login)
        login = findViewById<View>(R.id.login) as MaterialLoginView

        this.hideKeyboard()

        this.initClassicAuthentification()
        this.refreshGUI(false)
        this.hideFab()

        // loginContent comes from the base class. When it is null, nothing is passed to the view.
        loginContent?.let {
            login?.setLoginContent(it)
        }

    }

    /**
     * Each callback checks fields from top to bottom and returns at the first empty one, marking
     * only that field. Fields that already passed have their errors cleared, and later fields keep
     * whatever error they showed before.
     */
    private fun initClassicAuthentification() {
        login?.setListener(object : MaterialLoginViewListener{
            override fun onRegister(
                registerLastName: MaterialEditText?,
                registerFirstname: MaterialEditText?,
                registerMail: MaterialEditText?,
                registerPass: MaterialEditText?,
                registerTel: MaterialEditText?,
                registerLogin: MaterialEditText?
            ) {
                // For example, with a filled last name and an empty first name, the last-name
                // error is cleared and validator_empty is set on the first name. The mail, login
                // and password checks are never reached.
                val lastname = registerLastName?.text.toString()
                if (lastname.isEmpty()) {
                    registerLastName?.error = getString(R.string.validator_empty)
                    return
                } else {
                    registerLastName?.error = null
                }

                val firstname = registerFirstname?.text.toString()
                if (firstname.isEmpty()) {
                    registerFirstname?.error = getString(R.string.validator_empty)
                    return
                } else {
                    registerFirstname?.error = null
                }

                // Mail and phone are alternatives, and both are marked only when both are empty.
                // orEmpty turns a missing field into an empty string.
                val mail = registerMail?.text?.toString().orEmpty()
                val tel = registerTel?.text?.toString().orEmpty()
                if (mail.isEmpty() && tel.isEmpty()) {
                    registerMail?.error = getString(R.string.mail_or_phone_error)
                    registerTel?.error = getString(R.string.mail_or_phone_error)
                    return
                } else {
                    registerMail?.error = null
                    registerTel?.error = null
                }

                val login = registerLogin?.text.toString()
                if (login.isEmpty()) {
                    registerLogin?.error = getString(R.string.validator_empty)
                    return
                } else {
                    registerLogin?.error = null
                }

                val password = registerPass?.text.toString()
                if (password.isEmpty()) {
                    registerPass?.error = getString(R.string.validator_empty)
                    return
                } else {
                    registerPass?.error = null
                }

                // The arguments are reordered to match subscribe's parameter list, which starts
                // with the mail and ends with the login.
                subscribe(mail, firstname, lastname, password, tel, login)
            }

            override fun onLogin(appId: Long, loginUser: MaterialEditText?, loginPass: MaterialEditText?, useBiometric: Boolean) {
                // Unlike registration, login errors are fixed English strings rather than string
                // resources.
                val user = loginUser?.text.toString()
                if (user.isEmpty()) {
                    loginUser?.error = "user empty"
                    return
                } else {
                    loginUser?.error = null
                }

                val pass = loginPass?.text.toString()
                if (pass.isEmpty()) {
                    loginPass?.error = "pass empty"
                    return
                } else {
                    loginPass?.error = null
                }

                this@DialAuthentActivity.hideKeyboard()

                // Authentication runs in the coroutine scope. When LoginCore.authent returns null,
                // no observer is attached; otherwise observeLogin receives its results, tied to
                // this activity's lifecycle.
                scope.launch {
                    val authent = LoginCore.authent(this@DialAuthentActivity, this@DialAuthentActivity, appId, user, pass, true, useBiometric)
                    authent?.observe(this@DialAuthentActivity, observeLogin)
                }
            }

            override fun onForgotPasswordClick() {
                // The intent is built from the application context, and this activity is not
                // finished, so it stays underneath the new screen.
                startActivity(
                    LostPasswordActivity.getIntent(
                        this@DialAuthentActivity.applicationContext
                    )
                )
            }
        })
    }

    /**
     * The base refresh runs first. After it, the back layout is forced transparent and the
     * forgotten-password link follows the stored structure's forgottenPwdActive flag. The link is
     * left as it is when no structure is stored.
     */
    override fun refreshGUI(forceRefresh: Boolean) {
        super.refreshGUI(forceRefresh)
        backLoginLayout?.setBackgroundColor(Color.TRANSPARENT)
        val structure = databaseAccess.applicationStructure
        structure?.let {
            login?.setVisibilityForgotPwd(it.forgottenPwdActive)
        }
    }

    @Subscribe
    override fun onEvent(event: UpdateStructureMessage) {
        // Only ALL and STRUCTURES updates trigger a refresh, since the part refreshGUI adds here
        // reads just the application structure.
        if (event.typeData == DataDescrEnum.ALL || event.typeData == DataDescrEnum.STRUCTURES)
            refreshGUI(false)
    }

    /**
     * Fonction permettant d'ajouter à la base de l'application le user par le service
     *
     * @param email     mail de l'utilisateur
     * @param firstName prénom de l'utilisateur
     * @param lastname  nom de l'utilisateur
     * @param password  mot de passe de l'utilisateur
     * @param tel       téléphone de l'utilisateur
     */
    private fun subscribe(
        email: String,
        firstName: String,
        lastname: String,
        password: String,
        tel: String,
        login: String
    ) {
        // Fields are copied as typed, so an unused contact method is sent as an empty string.
        val userDatas = WSUser()
        userDatas.login = login
        userDatas.email = email
        userDatas.phone = tel
        userDatas.firstname = firstName
        userDatas.lastname = lastname
        try {
            // Only the SHA-256 digest is stored in the WSUser. If the algorithm is unavailable,
            // the exception is printed and not rethrown, so userSubscribe is still called.
            userDatas.password = NetUtils.SHA256(password)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
        }
        userDatas.fromNetwork = FromNetworkEnum.GAMO.value
        this.userSubscribe(userDatas)
    }

    /**
     * Fonction permettant d'ajouter à la base de l'application le user par le service
     *
     * @param userData objet contenant les champs saisis par le user
     */
    private fun userSubscribe(userData: WSUser) {
        // The progress dialog ignores back presses and outside touches. Its Cancel button only
        // dismisses it and does not stop the subscription, whose result is still shown afterwards.
        scope.launch {
            /*
             * Mise en place de l'AlertDialog servant à afficher un état
             * d'avancement de l'inscription du user
             */
            val progressDialog = AlertDialog.Builder(this@DialAuthentActivity)
                .setCancelable(false)
                .setMessage(
                    getString(R.string.subscribe_in_progress)
                )
                .setView(io.galnovio.core.R.layout.spinner)
                .create()
            progressDialog.setButton(
                DialogInterface.BUTTON_NEGATIVE,
                getString(android.R.string.cancel)
            ) { dialog, _ -> dialog.dismiss() }
            progressDialog.show()

            /*
             * Lancement de l'inscription du user
             */
            val repository = Injection.provideAppAuthRepository()
            // When there is no repository or no LiveData, nothing is observed and the progress
            // dialog stays open until Cancel is pressed.
            val user = repository?.subscribe(userData)
            // Every emission closes the progress dialog. SUCCESS leads to the confirmation, and
            // any other status leads to the error branch.
            user?.observe(this@DialAuthentActivity, Observer { resource ->
                progressDialog.dismiss() /* On cache l'AlertDialog */
                /* Si le status de la ressource est SUCCESS */
                if (resource?.status == Status.SUCCESS) {
                    //enregistrement d'un tag analytics
                    this@DialAuthentActivity.analyticsLogger.recordEvent("EV_SIGNUP_OK")
                    // For a private subscription type, a second line is appended to the success
                    // text in the same dialog.
                    var message = getString(R.string.signup_success)
                    /* Si l'application est de type privé */
                    if (databaseAccess.subscriptionType == SubcriptionTypeEnum.PRIVATE) {
                        message += "\n" + getString(R.string.signup_success_private)
                    }
                    AlertDialog.Builder(this@DialAuthentActivity)
                        .setMessage(message)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }.show()
                } else { /* En cas d'erreur côté Web Service */
                    /* Récupération du code d'erreur */
                    val errorCode = resource.errorCode
                    this@DialAuthentActivity.analyticsLogger.recordEvent("EV_AUTH_BAD_SIGNUP")
                    // Error codes map to messages: 500 to signup_error_500, 409 to the
                    // login-already-exists text, and anything else, such as 403, to
                    // signup_error_other.
                    val messageRes = when (errorCode) {
                        500 -> R.string.signup_error_500
                        409 -> R.string.error_409_login_already_exist
                        else -> R.string.signup_error_other
                    }
                    // Both outcomes end in a non-cancelable dialog whose OK button finishes this
                    // activity, so a failed sign-up also closes the screen.
                    AlertDialog.Builder(this@DialAuthentActivity)
                        .setMessage(messageRes)
                        .setCancelable(false)
                        .setPositiveButton(android.R.string.ok) { _, _ -> finish() }.show()
                }
            })
        }
    }
}
