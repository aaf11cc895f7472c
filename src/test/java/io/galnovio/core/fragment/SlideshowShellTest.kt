package io.galnovio.core.fragment

import android.widget.ImageView
import androidx.viewpager.widget.ViewPager
import com.galnovio.app.fragment.ui.SlideShowFragment
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The honeycomb dashboard's slideshow in the main shell: the section's pictures, one after the other. */
@RunWith(RobolectricTestRunner::class)
class SlideshowShellTest : WithBackEnd() {

    @Test
    fun theHivesSlideshowShowsItsPicturesInTurn() {
        val shell = openShell()
        tapInMenu(shell, 39)
        waitFor("the slideshow") { shown(shell)?.childFragmentManager?.fragments?.any { it is SlideShowFragment && it.isResumed } == true }
        val pager = shell.requireViewById<ViewPager>(R.id.imagePager)
        waitFor("the two slides") { pager.adapter?.count == 2 }
        val first = pager.getChildAt(0).requireViewById<ImageView>(R.id.image)
        waitFor("the first picture") { first.drawable != null }
        // The honeycomb's slides are a background: tapping them opens nothing.
        assertFalse(first.hasOnClickListeners())
        // Every 4 s the next slide.
        waitFor("the second slide") { pager.currentItem == 1 }
    }
}
