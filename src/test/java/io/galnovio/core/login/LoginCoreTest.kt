/*
 * Exercises LoginCore's authentication, lost-password and password-change calls against the
 * back-end that DemoApp starts before each test and stops after it. Each call returns LiveData of
 * Resource. The answer helper launches the call on the main dispatcher, observes the result
 * forever, and pumps the Robolectric main looper until a non-loading Resource arrives. The test
 * checks a wrong password and then the right one, and that the right one sets the app config's
 * login. A change with a made-up code is refused, one with the code printed by the back-end is
 * accepted, and the new password then logs in.
 */
package io.galnovio.core.login

import android.app.Application
import android.os.Looper
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import io.galnovio.dataprovider.Injection
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.test.DemoApp
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** App login, bad and good, and the lost password, through LoginCore against the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class LoginCoreTest {

    @Before
    fun start() {
        DemoApp.startBackEnd()
    }

    @After
    fun stop() {
        DemoApp.stopBackEnd()
    }

    /** Runs a LoginCore call on the main dispatcher, as the screens do, until its answer. */
    private fun <T> answer(call: suspend () -> LiveData<Resource<T>>?): Resource<T> {
        // Holds the latest non-LOADING Resource; null means no answer has come yet.
        var result: Resource<T>? = null
        // The default Main dispatcher posts the coroutine to the main looper, so it only starts
        // once the loop below idles that looper.
        CoroutineScope(Dispatchers.Main).launch {
            call()!!.observeForever { if (it.status != Status.LOADING) result = it }
        }
        // Ten-second limit: if no answer arrives, the loop ends and result!! fails the test with a
        // NullPointerException.
        val end = System.currentTimeMillis() + 10_000
        while (result == null && System.currentTimeMillis() < end) {
            // Idling runs the posted coroutine, the LiveData deliveries and other main-thread
            // callbacks; the short sleep gives work on other threads, such as network calls, time
            // to finish.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return result!!
    }

    @Test
    fun loginBadThenGoodAndLostPassword() {
        val ctx = RuntimeEnvironment.getApplication()
        // a device that has run the app before keeps its id (a new one asks Firebase for it)
        DemoApp.initData(ctx)
        // An activity taken through its lifecycle, passed to LoginCore as the host of each call.
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val login = "user@galnovio.test"

        assertEquals(Status.ERROR, answer { LoginCore.authent(ctx, activity, 1, login, "wrong", false) }.status)
        assertEquals(Status.SUCCESS, answer { LoginCore.authent(ctx, activity, 1, login, "user", false) }.status)
        assertEquals(login, Injection.requireAppConfig().login)

        val out = ByteArrayOutputStream()
        val console = System.out
        // The back-end prints the reset code to standard output, which is captured here and
        // restored in finally even if the assertion fails.
        System.setOut(PrintStream(out, true))
        try {
            assertEquals(Status.SUCCESS, answer { LoginCore.lostPassword(activity, login, false) }.status)
        } finally {
            System.setOut(console)
        }
        val code = Regex("code for \\S+ is (\\d+)").find(out.toString())!!.groupValues[1]
        // A change with a code not read from the output must fail before the real code is tried.
        assertEquals(Status.ERROR, answer { LoginCore.changePass(activity, login, "newpass", "000000", false) }.status)
        assertEquals(Status.SUCCESS, answer { LoginCore.changePass(activity, login, "newpass", code, false) }.status)
        // Logging in with the new password proves the accepted change was stored by the back-end.
        assertEquals(Status.SUCCESS, answer { LoginCore.authent(ctx, activity, 1, login, "newpass", false) }.status)
    }
}
