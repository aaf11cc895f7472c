package io.galnovio.player.legal

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.galnovio.app.cgu.LegalMentionActivity
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.player.R
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.swizibase.network.Result
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/** The legal notices, opened from the player's catalogue menu under the app's own application. */
@RunWith(RobolectricTestRunner::class)
class LegalMentionTest {

    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        /** Before the application starts, as the start command does. */
        @JvmStatic
        @BeforeClass
        fun backEnd() {
            System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            BackendStandIn.stop()
            System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
        }
    }

    @Test
    fun catalogueMenuOpensTheLegalNotices() {
        app.injectAsAppCtx()
        val auth = Injection.providePlayerAuthRepository(app, "prod", "secret")
        val login = GlobalScope.async(Dispatchers.IO) { auth.playerAuthenticate("viewer@galnovio.test", "viewer") }
        waitFor("the viewer's login") { login.isCompleted }
        assertTrue(runBlocking { login.await() } is Result.Success)

        val main = Robolectric.buildActivity(PlayerMainActivity::class.java, PlayerMainActivity.newIntent(app)).setup().get()
        main.requireViewById<View>(R.id.ibMainMenuInfo).performClick()
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LegalMentionActivity::class.java.name, intent.component!!.className)

        val legal = Robolectric.buildActivity(LegalMentionActivity::class.java, intent).setup().get()
        waitFor("the viewer's notices") { texts(legal.window.decorView).any { "Legal notices" in it } }
    }

    private fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** Turns the main looper (its clock too) until the condition holds; network calls run on their own threads. */
    private fun waitFor(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            ShadowLooper.idleMainLooper(100, TimeUnit.MILLISECONDS)
            Thread.sleep(10)
        }
    }
}
