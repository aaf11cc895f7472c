/*
 * Opens the main shell, shows section 17's poll and clicks the visible "About us" text. It then
 * follows the screen started for section 12 until its GenericDetailFragment's WebView has loaded
 * the expected page. Finally it goes back and checks that no other screen for section 12 was
 * started and that the poll is still shown.
 */
package io.galnovio.core.fragment

import android.util.Base64
import android.webkit.WebView
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import io.galnovio.core.fragment.ShellSession.back
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.core.fragment.generic.GenericDetailFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The quick poll in the main shell: a choice opens its section, whose detail shows its page. */
@RunWith(RobolectricTestRunner::class)
class PollShellTest : WithBackEnd() {

    @Test
    fun aChoiceOpensItsSectionWhoseDetailShowsItsPage() {
        val shell = openShell()
        tapInMenu(shell, 17)
        waitFor("the poll's choices") { "See the events" in texts(content(shell)) }
        views(content(shell)).first { it is TextView && it.isShown && it.text.toString() == "About us" }.performClick()
        // peekNextStartedActivity leaves the intent queued, so next() below still receives that
        // screen; -1 is the fallback when the extra is absent.
        waitFor("section 12's screen") { shadowOf(shell.application).peekNextStartedActivity()?.getLongExtra("sectionId", -1) == 12L }
        val about = next() as FragmentActivity
        waitFor("the page of section 12") {
            // The page is the WebView's last loadData call as seen by its shadow, whose data are
            // Base64-decoded before the heading is searched.
            val page = (shown(about) as? GenericDetailFragment)?.view?.let { views(it) }?.filterIsInstance<WebView>()?.first()?.let { shadowOf(it).lastLoadData }
            page != null && "<h1>About us</h1>" in String(Base64.decode(page.data, Base64.DEFAULT))
        }
        // Back closes it, back on the poll.
        back(about)
        // nextStartedActivity drains the queue until it returns null, so any further screen for
        // section 12 fails the check.
        assertTrue(generateSequence { shadowOf(shell.application).nextStartedActivity }.none { it.getLongExtra("sectionId", -1) == 12L })
        assertTrue(shown(shell) is GenericDetailFragment && "See the events" in texts(content(shell)))
    }
}
