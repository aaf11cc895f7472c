package io.galnovio.core.login

import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import io.galnovio.core.R
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowDialog

/**
 * The app's sign-up form refuses an empty form, creates the account on the back-end, and refuses the
 * same login again; the login screen opened with a query that is not key=value pairs shows its form all the
 * same; the new account then logs in through the login form with the password typed at sign-up.
 */
@RunWith(RobolectricTestRunner::class)
class SignupTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun signupCreatesTheAccountOnceOnly() {
        DemoApp.openApp(app)
        // An empty form is refused with the form error.
        Robolectric.buildActivity(SignupActivity::class.java, SignupActivity.getIntent(app)).setup().get().binding.mabtSignupProcess.performClick()
        val error = ShadowDialog.getLatestDialog() as AlertDialog
        assertTrue(error.isShowing && error.findViewById<TextView>(android.R.id.message)?.text.toString() == app.getString(R.string.message_form_error))
        for (expected in listOf(R.string.signup_success, R.string.signup_error_know)) {
            val signup = Robolectric.buildActivity(SignupActivity::class.java, SignupActivity.getIntent(app)).setup().get()
            signup.binding.apply {
                maetSignupName.setText("New")
                maetSignupFirstname.setText("Nina")
                maetSignupMail.setText("nina@galnovio.test")
                maetSignupMobile.setText("0612345678")
                maetSignupLogin.setText("nina@galnovio.test")
                maetSignupPassword.setText("nina-secret")
                mabtSignupProcess.performClick()
            }
            val title = signup.requireViewById<TextView>(R.id.state_title)
            waitFor { title.isShown && title.text == app.getString(expected) }
        }
        val bareQuery = AuthentRouter.getIntent(app).putExtra(AuthentRouter.PARAM_QUERY_LOGIN, "azure")
        val queried = Robolectric.buildActivity(AuthentificationActivity::class.java, bareQuery).setup().get()
        waitFor("the login form") { queried.findViewById<View>(R.id.btConnect)?.isShown == true }
        assertTrue(queried.requireViewById<EditText>(R.id.fragment_player_login_password_edit_text).isShown)
        val login = Robolectric.buildActivity(AuthentificationActivity::class.java, AuthentRouter.getIntent(app)).setup().get()
        login.requireViewById<EditText>(R.id.fragment_player_login_log_edit_text).setText("nina@galnovio.test")
        login.requireViewById<EditText>(R.id.fragment_player_login_password_edit_text).setText("nina-secret")
        login.requireViewById<View>(R.id.btConnect).performClick()
        waitFor("the new account logged in") { Injection.requireAppConfig().login == "nina@galnovio.test" }
    }
}
