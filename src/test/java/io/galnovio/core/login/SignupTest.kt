package io.galnovio.core.login

import android.widget.TextView
import io.galnovio.core.R
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** The app's sign-up form creates the account on the back-end; the same login again is refused. */
@RunWith(RobolectricTestRunner::class)
class SignupTest {

    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        @JvmStatic
        @BeforeClass
        fun backEnd() {
            DemoApp.startBackEnd()
        }
    }

    @Test
    fun signupCreatesTheAccountOnceOnly() {
        DemoApp.openApp(app)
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
    }
}
