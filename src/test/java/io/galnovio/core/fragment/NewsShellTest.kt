package io.galnovio.core.fragment

import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.fragment.ms.MSContainerFragment
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.core.fragment.news.detail.NewsDetailFragment
import io.galnovio.core.fragment.news.list.NewsTopicFragment
import io.galnovio.test.WithBackEnd
import org.joda.time.DateTimeUtils
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The news section in the main shell: a card reads its age, opens its article, a topic's row lists that topic's news only. */
@RunWith(RobolectricTestRunner::class)
class NewsShellTest : WithBackEnd() {

    @Test
    fun aNewsCardReadsItsAgeOpensItsArticleAndATopicListsOnlyItsNews() {
        // The demo's news are published at 1700000000 s: the cards are read three days and an hour later.
        DateTimeUtils.setCurrentMillisFixed((1_700_000_000L + 3 * 86_400 + 3_600) * 1000)
        val shell = openShell()
        // The catalogue shown before leaves nothing of its own (its filter panel) over the news.
        tapInMenu(shell, 32)
        waitFor("the catalogue") { shown(shell) is MSContainerFragment }
        tapInMenu(shell, 33)
        waitFor("the news") { "Summer party" in texts(content(shell)) }
        assertFalse("Filters" in texts(shell.window.decorView))
        val card = row(content(shell), "New office opens")
        assertTrue(texts(card).toString(), "3 days ago" in texts(card))
        DateTimeUtils.setCurrentMillisSystem()
        val events = row(content(shell), "Events")

        card.performClick()
        val article = next() as FragmentActivity
        waitFor("the article") { shown(article) is NewsDetailFragment && "New office opens" in texts(article.window.decorView) }
        DemoApp.views(article.window.decorView).filterIsInstance<RecyclerView>().single().scrollToPosition(1)
        waitFor("the article's event") { "Opening party" in texts(article.window.decorView) }

        events.performClick()
        val topic = next() as FragmentActivity
        waitFor("the topic's news") { shown(topic) is NewsTopicFragment && "Summer party" in texts(topic.window.decorView) }
        assertFalse("New office opens" in texts(topic.window.decorView))
    }
}
