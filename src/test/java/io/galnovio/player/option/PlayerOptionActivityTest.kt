package io.galnovio.player.option

import android.os.Looper
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.galnovio.dataprovider.Injection
import io.galnovio.utils.PlayerPreferencesUtils
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

@RunWith(RobolectricTestRunner::class)
class PlayerOptionActivityTest {

    /** The texts of the rows the current tab's list shows, once it shows [count] of them. */
    private fun rows(pager: ViewPager, list: Int, text: Int, count: Int): List<String> {
        repeat(100) {
            shadowOf(Looper.getMainLooper()).idle()
            val rv = pager.findViewById<RecyclerView>(list)
            if (rv != null && rv.adapter!!.itemCount == count) {
                rv.measure(0, 0); rv.layout(0, 0, 1080, 1920)
                return (0 until rv.childCount).map { rv.getChildAt(it).findViewById<TextView>(text).text.toString() }
            }
            Thread.sleep(50)
        }
        throw AssertionError("the list never showed $count rows")
    }

    @Test
    fun theEventAndLogTabsShowWhatThePlayerLogged() {
        val app = RuntimeEnvironment.getApplication()
        PlayerPreferencesUtils.setHaveDebugOption(app, true)
        EventManager.postEvent(ActionMSMessage("PLANNER", "gamo://MS/PLANNER/refresh"))
        ModuleManager.showLog(Injection.requireAppConfig(), "Sync", "planner refreshed")

        val activity = Robolectric.buildActivity(PlayerOptionActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.activity_player_option_tabs)
        assertEquals(6, tabs.tabCount)
        val pager = activity.findViewById<ViewPager>(R.id.activity_player_option_view_pager)

        tabs.getTabAt(4)!!.select()
        assertEquals(listOf("gamo://MS/PLANNER/refresh"), rows(pager, R.id.rvEvent, R.id.tvAction, 1))

        tabs.getTabAt(5)!!.select()
        assertEquals(listOf("Sync"), rows(pager, R.id.rvLog, R.id.tvTag, 1))
        pager.findViewById<android.view.View>(R.id.btClearLog).performClick()
        rows(pager, R.id.rvLog, R.id.tvTag, 0)
    }
}
