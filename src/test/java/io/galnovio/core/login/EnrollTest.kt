package io.galnovio.core.login

import android.view.View
import android.widget.EditText
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.openApp
import io.galnovio.core.login.enroll.EnrollActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * Enrolment of a new mobile number in the catalogue's app that enrols by SMS: contact, the code the
 * back-end texts, the profile; then signed in with the number. A number of no country is refused first,
 * on the contact step.
 */
@RunWith(RobolectricTestRunner::class)
class EnrollTest : WithBackEnd() {

    @Test
    fun newNumberEnrolsAndSignsIn() {
        val enroll = openApp("Offices (enrol by SMS)") as EnrollActivity
        fun field(id: Int) = enroll.requireViewById<EditText>(id)
        waitFor("the contact step") { enroll.findViewById<View>(R.id.etStepEnrollUserContact) != null }
        val next = enroll.requireViewById<View>(com.galnovio.genericui.R.id.ms_stepNextButton)

        // A well-formed number whose country code no country has: the step shows its error, no progress.
        field(R.id.etStepEnrollUserContact).setText("+999 123456")
        next.performClick()
        val error = enroll.getString(R.string.enroll_step_contact_error_form)
        val progress = enroll.requireViewById<View>(com.galnovio.genericui.R.id.ms_stepPagerProgressBar)
        waitFor("the contact error") { error in texts(enroll.window.decorView) && !progress.isShown }
        assertTrue(field(R.id.etStepEnrollUserContact).isShown)

        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            field(R.id.etStepEnrollUserContact).setText("0699887766")
            next.performClick()
            waitFor { "code for" in out.toString() }
        } finally {
            System.setOut(console)
        }
        val code = Regex("code for \\S+ is (\\d+)").find(out.toString())!!.groupValues[1]
        waitFor { enroll.findViewById<View>(R.id.etStepEnrollUserProfileName) != null }
        field(R.id.etStepEnrollUserCode).setText(code)
        next.performClick()
        waitFor { enroll.requireViewById<View>(com.galnovio.genericui.R.id.ms_stepCompleteButton).isShown }
        field(R.id.etStepEnrollUserProfileName).setText("Martin")
        field(R.id.etStepEnrollUserProfileFirstName).setText("Marc")
        field(R.id.etStepEnrollUserProfileEmail).setText("marc@galnovio.test")
        enroll.requireViewById<View>(com.galnovio.genericui.R.id.ms_stepCompleteButton).performClick()
        waitFor { Injection.requireAppConfig().login == "+33699887766" }
    }
}
