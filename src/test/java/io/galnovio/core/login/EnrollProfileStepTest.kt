/*
 * Drives the SMS enrolment activity through its contact, code and profile steps. It completes the
 * profile step empty to raise the field errors, goes back twice to the contact step, and comes
 * forward again. It then completes the profile with all three fields filled and waits until the
 * app config's login holds the number in international form. The local helper toProfile reads the
 * verification code from what the back-end prints to standard output. The second pass shows that,
 * after the back-and-forth, the step checks the fields it actually shows and lets a filled form
 * through.
 */
package io.galnovio.core.login

import android.view.View
import android.widget.EditText
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.openApp
import io.galnovio.core.login.enroll.EnrollActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The enrolment's profile step, left for the contact step and returned to, checks the fields it shows. */
@RunWith(RobolectricTestRunner::class)
class EnrollProfileStepTest : WithBackEnd() {

    @Test
    fun theProfileStepLeftAndReturnedToChecksTheFieldsShown() {
        val enroll = openApp("Offices (enrol by SMS)") as EnrollActivity
        fun field(id: Int) = enroll.requireViewById<EditText>(id)
        fun button(id: Int) = enroll.requireViewById<View>(id)
        // Id of the stepper's complete button; toProfile waits for it to be shown to know the
        // profile step is reached.
        val complete = com.galnovio.genericui.R.id.ms_stepCompleteButton
        // Contact, then the code the back-end texts, then the profile step.
        fun toProfile() {
            val out = ByteArrayOutputStream()
            val console = System.out
            // Standard output is redirected before the click so the line the back-end prints with
            // the code is captured; finally restores the console even if waitFor times out.
            System.setOut(PrintStream(out, true))
            try {
                button(com.galnovio.genericui.R.id.ms_stepNextButton).performClick()
                waitFor { "code for" in out.toString() }
            } finally {
                System.setOut(console)
            }
            // The code field may be added only after the click, so the wait comes before
            // requireViewById, which would throw on a missing view.
            waitFor { enroll.findViewById<View>(R.id.etStepEnrollUserCode) != null }
            // The regex takes the digits after "code for <contact> is"; from "code for X is
            // 123456" the group is "123456". The !! fails the test if no such line was printed.
            field(R.id.etStepEnrollUserCode).setText(Regex("code for \\S+ is (\\d+)").find(out.toString())!!.groupValues[1])
            button(com.galnovio.genericui.R.id.ms_stepNextButton).performClick()
            waitFor { button(complete).isShown }
        }
        waitFor("the contact step") { enroll.findViewById<View>(R.id.etStepEnrollUserContact) != null }
        field(R.id.etStepEnrollUserContact).setText("0611223344")
        toProfile()
        // Completed empty, the step shows its errors; the user goes back to the contact step, then returns.
        button(complete).performClick()
        // An error on the name field is the sign that the empty completion was refused.
        waitFor("the name's error") { field(R.id.etStepEnrollUserProfileName).error != null }
        button(com.galnovio.genericui.R.id.ms_stepPrevButton).performClick()
        waitFor { field(R.id.etStepEnrollUserCode).isShown }
        button(com.galnovio.genericui.R.id.ms_stepPrevButton).performClick()
        waitFor { field(R.id.etStepEnrollUserContact).isShown }
        // The same helper works from the contact step again, since the contact text typed earlier
        // is still in its field.
        toProfile()
        field(R.id.etStepEnrollUserProfileName).setText("Leroy")
        field(R.id.etStepEnrollUserProfileFirstName).setText("Lea")
        field(R.id.etStepEnrollUserProfileEmail).setText("lea@galnovio.test")
        button(complete).performClick()
        // The local number typed on the contact step comes back as the login with its leading 0
        // replaced by the +33 prefix.
        waitFor("the enrolled user signed in") { Injection.requireAppConfig().login == "+33611223344" }
    }
}
