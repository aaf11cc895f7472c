package io.galnovio.core.fragment

import android.graphics.Rect
import android.view.View
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment
import io.galnovio.core.fragment.generic.NoContentFragment
import io.galnovio.core.fragment.map.GoogleMapFragment
import io.galnovio.core.fragment.notification.NotificationCenterFragment
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/**
 * The section screens inside the main shell: each section tapped in the side menu shows the
 * stand-in's data.
 */
@RunWith(RobolectricTestRunner::class)
class SectionShellTest : WithBackEnd() {

    @Test
    fun eachSectionTappedInTheSideMenuShowsTheStandInsData() {
        val shell = openShell()
        // The welcome dashboard: its header over the quick-launch tiles of the sections it names.
        waitFor("the welcome tiles") { texts(content(shell)).containsAll(listOf("About us", "Quick poll")) }
        waitFor("the welcome tiles in the window under the header") { shell.requireViewById<ImageView>(R.id.fragment_dashboard_banner_image).drawable != null && shell.requireViewById<View>(R.id.vQuicklaunchF).getGlobalVisibleRect(Rect()) }
        val shows = mapOf(
            12L to "About us",
            13L to "Kick-off meeting",
            14L to "Header picture",
            17L to "See the events",
            24L to "New office opens",
            33L to "New office opens",
            38L to "Events",
            39L to "Explore the hive",
            40L to "News",
        )
        for ((id, text) in shows) {
            tapInMenu(shell, id)
            waitFor("section $id showing $text") { text in texts(content(shell)) }
        }
        tapInMenu(shell, 41)
        waitFor("the sway's cards") { shown(shell) is SwayDashFragment && "Gallery" in texts(content(shell)) }
        // The flow's cards date their contents (seconds since the epoch).
        tapInMenu(shell, 38)
        waitFor("the flow's dates") { texts(content(shell)).any { it.endsWith(" 2023") } }
        // The floor plan's one plan is its page; the photo booth offers the section's mask.
        tapInMenu(shell, 15)
        waitFor("the plan's page") { shell.findViewById<ViewPager>(R.id.pagerPlan)?.adapter?.count == 1 }
        assertEquals("Ground floor", shell.requireViewById<ViewPager>(R.id.pagerPlan).adapter!!.getPageTitle(0))
        tapInMenu(shell, 28)
        waitFor("the masks") { shell.findViewById<RecyclerView>(R.id.rlPhotoMaskContent)?.adapter?.itemCount == 1 }
        // The map opens under its search bar; drawing it needs Google Play services, which the host lacks.
        tapInMenu(shell, 16)
        waitFor("the map") { shown(shell) is GoogleMapFragment && shell.findViewById<View>(R.id.search_bar_view) != null }
        tapInMenu(shell, 30)
        waitFor("the notification centre") { shown(shell) is NotificationCenterFragment }
        // A topic or an article needs its landing page: alone, they have nothing to show.
        for (id in listOf(34L, 35L)) {
            tapInMenu(shell, id)
            waitFor("section $id") { shown(shell).let { it is NoContentFragment && it.arguments?.getLong("PARAM_SECTION_ID") == id } }
        }
    }
}
