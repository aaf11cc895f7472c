/*
 * Seeds the local stores with one log line, one event and one push for the configured project,
 * then opens PlayerOptionActivity and reads the first row of three of its six tabs. Realm, the app
 * context and the device ID are set up before Injection is initialised. The log collector is
 * installed on ModuleManager before showLog is called. The nested firstRow helper switches the
 * pager and pumps the main looper until the tab's list has a row.
 */
package io.galnovio.player.option

import android.app.Application
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.event.LogCollector
import io.galnovio.dataprovider.event.model.GalnovioEvent
import io.galnovio.dataprovider.event.model.GalnovioPush
import io.galnovio.domain.enums.PushTypeEnum
import io.galnovio.utils.AppExecutors
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleManager
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/**
 * The player's debug console: its tabs list what the app logged in the local event database for
 * the current project.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PlayerOptionActivityTest {

    @Test
    fun tabsShowTheLoggedEvents() {
        val context = RuntimeEnvironment.getApplication()
        Realm.init(context)
        context.injectAsAppCtx()
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret", true)
        val config = Injection.requireAppConfig()
        val eventDB = Injection.provideEventDB(context)
        // Installed before showLog so that the "sections loaded" line goes to this collector and
        // the event database behind it.
        ModuleManager.logCollector = LogCollector(AppExecutors, eventDB)
        ModuleManager.showLog(config, "Sync", "sections loaded")
        // Room refuses the main thread.
        runBlocking(Dispatchers.IO) {
            eventDB.eventModel().storeEvent(GalnovioEvent().apply {
                // Tagged with the config's project id, the same one used for the log line, so all
                // three entries belong to the project the console lists.
                projectId = config.projectId
                action = "gamo://section/19"
                ms = "ON_BOARDING"
            })
            eventDB.eventModel().storePush(GalnovioPush(5).apply {
                projectId = config.projectId
                type = PushTypeEnum.PUBLIC
                title = "Welcome aboard"
            })
        }

        val activity = Robolectric.buildActivity(PlayerOptionActivity::class.java).setup().get()
        val tabs = activity.findViewById<TabLayout>(R.id.activity_player_option_tabs)!!
        // Six tabs. The pages read below are indexes 2 for pushes, 4 for events and 5 for log
        // lines.
        assertEquals(6, tabs.tabCount)
        val pager = activity.findViewById<ViewPager>(R.id.activity_player_option_view_pager)!!

        // Selects the tab, then for up to 10 seconds idles the main looper, sleeps 5 ms and
        // measures and lays out the list at 1080 by 1920, because a RecyclerView creates row views
        // only in a layout pass. If the list is still empty at the deadline, getChildAt(0) is null
        // and the lookup throws, which fails the test.
        fun firstRow(tab: Int, list: Int, text: Int): String {
            pager.currentItem = tab
            val end = System.currentTimeMillis() + 10_000
            var rows: RecyclerView
            do {
                ShadowLooper.idleMainLooper()
                Thread.sleep(5)
                rows = activity.findViewById(list)!!
                rows.measure(0, 0)
                rows.layout(0, 0, 1080, 1920)
            } while (rows.childCount == 0 && System.currentTimeMillis() < end)
            return rows.getChildAt(0).findViewById<TextView>(text)!!.text.toString()
        }
        // Tab 2 must show the stored push's title in its first row, tab 4 the event's action and
        // tab 5 the log message.
        assertEquals("Welcome aboard", firstRow(2, R.id.rvPush, R.id.tvTitle))
        assertEquals("gamo://section/19", firstRow(4, R.id.rvEvent, R.id.tvAction))
        assertEquals("sections loaded", firstRow(5, R.id.rvLog, R.id.tvAction))
    }
}
