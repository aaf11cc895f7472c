package io.galnovio.core.fragment

import android.Manifest
import android.content.Intent
import android.graphics.PorterDuff
import android.graphics.PorterDuffColorFilter
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.google.firebase.messaging.RemoteMessage
import com.karumi.dexter.DexterActivity
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.R
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.row
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.core.gcm.GalnovioPushReceiver
import io.galnovio.dataprovider.Injection
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment
import io.galnovio.core.fragment.generic.NoContentFragment
import io.galnovio.core.fragment.map.GoogleMapFragment
import io.galnovio.core.fragment.notification.NotificationCenterFragment
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/**
 * The section screens inside the main shell: each section tapped in the side menu shows the
 * stand-in's data.
 */
@RunWith(RobolectricTestRunner::class)
class SectionShellTest : WithBackEnd() {

    @Test
    fun eachSectionTappedInTheSideMenuShowsTheStandInsData() {
        val shell = openShell()
        // The side menu over the section on its own background, the app's menu colour.
        assertEquals(0xFF263238.toInt(), (shell.requireViewById<ViewGroup>(R.id.fragment_drawer).getChildAt(0).background as ColorDrawable).color)
        // Its rows in the app's menu text colour, its header buttons each with its icon.
        val menu = shell.requireViewById<RecyclerView>(R.id.drawerList)
        waitFor("the menu's rows") { menu.childCount > 0 }
        assertEquals(0xFFFFFFFF.toInt(), menu.getChildAt(0).requireViewById<TextView>(R.id.item_name).currentTextColor)
        assertTrue(listOf(R.id.btMenuUser, R.id.btMenuPreference, R.id.btMenuInfo).all { shell.requireViewById<ImageView>(it).drawable != null })
        // The welcome dashboard: its header over the quick-launch tiles of the sections it names.
        waitFor("the welcome tiles") { texts(content(shell)).containsAll(listOf("About us", "Quick poll")) }
        waitFor("the welcome tiles in the window under the header") { shell.requireViewById<ImageView>(R.id.fragment_dashboard_banner_image).drawable != null && shell.requireViewById<View>(R.id.vQuicklaunchF).getGlobalVisibleRect(Rect()) }
        // The section bar's title in the app's navbar text colour, on the bar's navbar colour.
        val title = { DemoApp.views(shell.window.decorView).singleOrNull { it.id == R.id.tvTitleToolbar && it.isShown } as TextView? }
        waitFor("the bar's title") { title()?.text == "Home" }
        assertEquals(0xFFFFFFFF.toInt(), title()!!.currentTextColor)
        assertEquals(0xFF1565C0.toInt(), ((title()!!.parent as View).background as ColorDrawable).color)
        // Its burger in the navbar icon colour, as the settings' back arrow below.
        val iconTint = PorterDuffColorFilter(0xFFFFFFFF.toInt(), PorterDuff.Mode.SRC_ATOP)
        assertEquals(iconTint, (DemoApp.views(shell.window.decorView).single { it.id == R.id.buttonHome && it.isShown } as ImageView).colorFilter)
        // The menu header's settings: their title in the bar, whose back arrow closes them.
        shell.requireViewById<View>(R.id.btMenuPreference).performClick()
        val settings = next()
        waitFor("the settings' title") { settings.requireViewById<TextView>(R.id.tvTitleToolbar).text == "Settings" }
        assertEquals(iconTint, settings.requireViewById<ImageView>(R.id.buttonBack).colorFilter)
        settings.requireViewById<View>(R.id.buttonBack).performClick()
        assertTrue(settings.isFinishing)
        // The menu header's info likewise.
        shell.requireViewById<View>(R.id.btMenuInfo).performClick()
        val info = next()
        waitFor("the info's title") { info.findViewById<TextView>(R.id.tvTitleToolbar)?.text == "Info" }
        info.requireViewById<View>(R.id.buttonBack).performClick()
        assertTrue(info.isFinishing)
        // The Events list's own bar: its title in the app's navbar text colour.
        tapInMenu(shell, 13)
        waitFor("the Events bar's title") { content(shell).findViewById<TextView>(R.id.title)?.text == "Events" }
        assertEquals(0xFFFFFFFF.toInt(), content(shell).requireViewById<TextView>(R.id.title).currentTextColor)
        // A feed's item opens its news: its title in the bar, and again under it, the open-in button beside; the bar's back arrow closes it.
        tapInMenu(shell, 24)
        waitFor("the feed") { "New office opens" in texts(content(shell)) }
        row(content(shell), "New office opens").performClick()
        val news = next()
        waitFor("the news' title in the bar") { news.findViewById<TextView>(R.id.tvTitleToolbar)?.text == "New office opens" }
        val top = { id: Int -> IntArray(2).also { news.requireViewById<View>(id).getLocationInWindow(it) }[1] }
        assertTrue(top(R.id.title) >= top(R.id.toolbar_actionbar) + news.requireViewById<View>(R.id.toolbar_actionbar).height)
        assertTrue(news.requireViewById<View>(R.id.buttonOpenIn).let { it.isShown && it.width > 0 })
        val back = news.requireViewById<View>(R.id.buttonBack)
        assertTrue(back.isShown)
        back.performClick()
        waitFor("the news closed") { news.isDestroyed }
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
        // The tabs dashboard (shown last): a tab shows its section.
        waitFor("the tabs") { shell.findViewById<TabLayout>(R.id.tabsSections)?.tabCount == 3 }
        shell.requireViewById<TabLayout>(R.id.tabsSections).getTabAt(1)!!.view.performClick()
        waitFor("the Events tab's list") { "Kick-off meeting" in texts(content(shell)) }
        // The hive's and the sway's buttons open their sections.
        tapInMenu(shell, 39)
        waitFor("the hive's buttons") { shell.findViewById<View>(R.id.honeyBt2)?.isShown == true }
        tap(shell.requireViewById(R.id.honeyBt2))
        opened(shell, 13)
        tapInMenu(shell, 41)
        waitFor("the sway's cards") { shown(shell) is SwayDashFragment && "Gallery" in texts(content(shell)) }
        tap(shell.requireViewById(R.id.shape_3_button))
        opened(shell, 14)
        // The flow's cards date their contents (seconds since the epoch).
        tapInMenu(shell, 38)
        waitFor("the flow's dates") { texts(content(shell)).any { it.endsWith(" 2023") } }
        // Each item as high as the flow makes it, within the screen; a tap on the Events card opens its section's slide.
        val flow = content(shell).requireViewById<RecyclerView>(R.id.recycler_view)
        assertTrue((0 until flow.childCount).all { flow.getChildAt(it).height in 1 until flow.height })
        // The News card on the quick-launch colour its white title goes with; the Events card's title white on its slideshow's.
        assertEquals(0xFF1565C0.toInt(), (flow.getChildAt(0).background as ColorDrawable).color)
        assertEquals(0xFFFFFFFF.toInt(), flow.getChildAt(1).requireViewById<TextView>(R.id.title).currentTextColor)
        tap(flow.getChildAt(1))
        opened(shell, 13)
        // The floor plan's one plan is its page; the photo booth offers the section's mask.
        tapInMenu(shell, 15)
        waitFor("the plan's page") { shell.findViewById<ViewPager>(R.id.pagerPlan)?.adapter?.count == 1 }
        assertEquals("Ground floor", shell.requireViewById<ViewPager>(R.id.pagerPlan).adapter!!.getPageTitle(0))
        // A tap in zone 1 of the plan (at its point 40,30; the plan is 200 wide) opens the zone's section.
        val plan = shell.requireViewById<ImageView>(R.id.imDetailPlan)
        waitFor("the plan's picture") { plan.drawable != null }
        DemoApp.until(1000) { false }
        tap(plan, 40 * plan.width / 200f, 30 * plan.width / 200f)
        opened(shell, 12)
        tapInMenu(shell, 28)
        waitFor("the masks") { shell.findViewById<RecyclerView>(R.id.rlPhotoMaskContent)?.adapter?.itemCount == 1 }
        // The map opens under its search bar; drawing it needs Google Play services, which the host lacks.
        tapInMenu(shell, 16)
        waitFor("the map") { shown(shell) is GoogleMapFragment && shell.findViewById<View>(R.id.search_bar_view) != null }
        // It asks for the device's location: granted.
        val app = RuntimeEnvironment.getApplication()
        var ask: Intent? = null
        waitFor("the location request") { generateSequence { shadowOf(app).nextStartedActivity }.firstOrNull { it.component?.className == DexterActivity::class.java.name }.also { ask = it } != null }
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        Robolectric.buildActivity(DexterActivity::class.java, ask).setup()
        DemoApp.until(1000) { false }
        assertTrue(shown(shell) is GoogleMapFragment)
        tapInMenu(shell, 30)
        waitFor("the notification centre") { shown(shell) is NotificationCenterFragment }
        // A push the back-end sends while the shell is open shows there, unread, then read once tapped.
        val push = BackendStandIn.sendPush(1, "Hello", "A new event")
        Robolectric.buildService(GalnovioPushReceiver::class.java).create().get()
            .onMessageReceived(RemoteMessage.Builder("app@fcm.googleapis.com").setData(push).build())
        waitFor("the push in the centre") { "Hello" in texts(content(shell)) }
        // "Mark all as read" above the list, which is as wide as the screen; a row is as high as its date and title.
        val list = shell.requireViewById<RecyclerView>(R.id.recycler_view)
        val hello = row(content(shell), "Hello")
        assertTrue(shell.requireViewById<View>(R.id.mark_read).bottom <= list.top)
        assertEquals(content(shell).width, list.width)
        assertEquals(hello.requireViewById<View>(R.id.date).height + hello.requireViewById<View>(R.id.title).height, hello.height)
        // Its title in the app's item title colour (the app data's styles; white when they never came).
        assertEquals(0xFF212121.toInt(), hello.requireViewById<TextView>(R.id.title).currentTextColor)
        val read = { DemoApp.io { Injection.provideEventDB(app).eventModel().getPushSync(push.getValue("push_id").toLong())!!.read } }
        assertFalse(read())
        row(content(shell), "Hello").performClick()
        waitFor("the push read") { read() }
        // The shell started again lists the back-end's pushes since its last: the push stays once, read.
        val again = Robolectric.buildActivity(GalnovioCentralActivity::class.java, shell.intent).setup().get()
        waitFor("the side menu") { again.findViewById<RecyclerView>(R.id.drawerList)?.adapter?.itemCount.let { it != null && it > 0 } }
        tapInMenu(again, 30)
        waitFor("the push in the centre") { "Hello" in texts(content(again)) }
        DemoApp.until(2000) { false }
        assertEquals(1, texts(content(again)).count { it == "Hello" })
        assertTrue(read())
        // A topic or an article needs its landing page: alone, they have nothing to show.
        for (id in listOf(34L, 35L)) {
            tapInMenu(shell, id)
            waitFor("section $id") { shown(shell).let { it is NoContentFragment && it.arguments?.getLong("PARAM_SECTION_ID") == id } }
        }
    }

    /** A finger's tap on the view (its middle, or a point of it), through its window as a touch comes. */
    private fun tap(view: View, x: Float = view.width / 2f, y: Float = view.height / 2f) {
        val at = IntArray(2).also { view.getLocationInWindow(it) }
        for (action in listOf(MotionEvent.ACTION_DOWN, MotionEvent.ACTION_UP)) {
            view.rootView.dispatchTouchEvent(MotionEvent.obtain(SystemClock.uptimeMillis(), SystemClock.uptimeMillis(), action, at[0] + x, at[1] + y, 0))
        }
    }

    /** The section shows, in the shell or in the child screen it starts (the screens started before it left aside). */
    private fun opened(shell: GalnovioCentralActivity, id: Long) {
        val app = RuntimeEnvironment.getApplication()
        waitFor("section $id opened") {
            (shown(shell) as? BaseFragment)?.currentSectionId == id ||
                generateSequence { shadowOf(app).nextStartedActivity }.any { it.getLongExtra("sectionId", -1) == id }
        }
    }
}
