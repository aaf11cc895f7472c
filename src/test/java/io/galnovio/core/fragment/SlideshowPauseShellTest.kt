package io.galnovio.core.fragment

import androidx.viewpager.widget.ViewPager
import com.galnovio.app.fragment.ui.SlideShowFragment
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.back
import io.galnovio.core.fragment.ShellSession.home
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.Device
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The hive's slideshow when the user leaves the app and comes straight back: one slide every 4 s, as before. */
@RunWith(RobolectricTestRunner::class)
class SlideshowPauseShellTest : WithBackEnd() {

    @Test
    fun theHivesSlideshowKeepsItsPaceAfterTheAppComesBack() {
        val shell = openShell()
        tapInMenu(shell, 39)
        waitFor("the slideshow") { shown(shell)?.childFragmentManager?.fragments?.any { it is SlideShowFragment && it.isResumed } == true }
        val pager = shell.requireViewById<ViewPager>(R.id.imagePager)
        waitFor("the two slides") { pager.adapter?.count == 2 }
        waitFor("the second slide") { pager.currentItem == 1 }
        // Home, then back to the app within the 4 s of a slide.
        back(home())
        var turns = 0
        pager.addOnPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                turns++
            }
        })
        // 10 s: the slides turn at 4 s and 8 s.
        Device.idle(10_000)
        assertEquals(2, turns)
    }
}
