package io.galnovio.core.login

import android.view.View
import android.widget.EditText
import io.galnovio.core.R
import io.galnovio.core.login.enroll.EnrollActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.domain.app.structure.ApplicationDetail
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

/** Enrolment by mail of a new address: contact, the code the back-end mails, the profile; then signed in. */
@RunWith(RobolectricTestRunner::class)
class EnrollTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun newAddressEnrolsAndSignsIn() {
        DemoApp.openApp(app)
        // The app enrols by mail (the stand-in's apps log in with a password).
        val data = DemoApp.load { Injection.provideGalnovioCoreRepository().getData(DataSource.LOCAL) }.data as ApplicationDetail
        data.structure!!.loginType = "ENROLL_MAIL"
        runBlocking { Injection.provideGalnovioCoreRepository().storeData(data) }
        val login = AuthentRouter.getIntent(app)
        assertEquals(EnrollActivity::class.java.name, login.component!!.className)
        val enroll = Robolectric.buildActivity(EnrollActivity::class.java, login).setup().get()
        fun field(id: Int) = enroll.requireViewById<EditText>(id)
        val next = enroll.requireViewById<View>(com.galnovio.genericui.R.id.ms_stepNextButton)

        val out = ByteArrayOutputStream()
        val console = System.out
        System.setOut(PrintStream(out, true))
        try {
            field(R.id.etStepEnrollUserContact).setText("marc@galnovio.test")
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
        waitFor { Injection.requireAppConfig().login == "marc@galnovio.test" }
    }
}
