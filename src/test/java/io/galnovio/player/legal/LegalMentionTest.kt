/*
 * Logs a viewer in, opens the player's main screen, taps its info button and checks that the
 * started intent targets LegalMentionActivity. That same intent then builds the legal screen,
 * which must come to show a text containing "Legal notices".
 */
package io.galnovio.player.legal

import android.view.View
import com.galnovio.app.cgu.LegalMentionActivity
import io.galnovio.player.R
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.player.home.PlayerMainActivity
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The legal notices, opened from the player's catalogue menu under the app's own application. */
@RunWith(RobolectricTestRunner::class)
class LegalMentionTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun catalogueMenuOpensTheLegalNotices() {
        DemoApp.viewerLogIn(app)

        val main = Robolectric.buildActivity(PlayerMainActivity::class.java, PlayerMainActivity.newIntent(app)).setup().get()
        main.requireViewById<View>(R.id.ibMainMenuInfo).performClick()
        // Robolectric records started activities instead of launching them, so the intent is read
        // from the application's shadow and passed to buildActivity below.
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(LegalMentionActivity::class.java.name, intent.component!!.className)

        val legal = Robolectric.buildActivity(LegalMentionActivity::class.java, intent).setup().get()
        // Checked with waitFor rather than a single assertion, so text that arrives after setup
        // still counts.
        waitFor("the viewer's notices") { texts(legal.window.decorView).any { "Legal notices" in it } }
    }


}
