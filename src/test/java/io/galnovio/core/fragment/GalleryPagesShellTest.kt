package io.galnovio.core.fragment

import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.viewpager.widget.ViewPager
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.core.fragment.mediadetail.GalleryFullScreenFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The gallery section in full screen, the gallery holding a content without a picture ("Opening
 * hours", between the two pictures in the full screen's order): it has no page, and the pages
 * show their own item.
 */
@RunWith(RobolectricTestRunner::class)
class GalleryPagesShellTest : WithBackEnd() {

    @Test
    fun theNextPageShowsItsOwnItem() {
        val shell = openShell()
        tapInMenu(shell, 14)
        waitFor("the gallery") { "Header picture" in texts(content(shell)) }
        row(content(shell), "Header picture").performClick()
        val full = next() as FragmentActivity
        waitFor("the full screen") { shown(full) is GalleryFullScreenFragment && "Header picture" in texts(full.window.decorView) }
        val title = full.requireViewById<TextView>(R.id.tvDetailGalleryTitle)

        // The next page: the guide's.
        full.requireViewById<ViewPager>(R.id.vpDetailGallery).currentItem = 1
        waitFor("the next page's title") { title.text.toString() != "Header picture" }
        assertEquals("Visitor guide", title.text.toString())
    }
}
