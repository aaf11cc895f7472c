/*
 * Checks CountlyAnalyticsLogger by reading what the Countly SDK persisted in its COUNTLY_STORE
 * SharedPreferences, rather than by mocking Countly. Each test seeds data with DemoApp.initData,
 * builds a logger over the shared Countly instance, calls init, then reads EVENTS or CONNECTIONS
 * directly. Two tests write false under PREF_ANALYTICS in prefs_Core_1 first and expect nothing
 * stored. The third leaves that preference untouched and expects a statically recorded event to
 * carry the app and project ids.
 */
package io.galnovio.dataprovider.analytics

import android.app.Application
import android.content.Context
import com.galnovio.utils.GalnovioCorePreferences
import io.galnovio.domain.WSUser
import io.galnovio.test.DemoApp
import io.galnovio.test.WithBackEnd
import ly.count.android.sdk.Countly
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The statistics of the app as the splash starts them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CountlyAnalyticsLoggerTest : WithBackEnd() {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Test
    fun statisticsTurnedOffInTheAppRecordNothingFromTheFirstStart() {
        DemoApp.initData(context)
        // The preference is committed before the logger is built and initialised, so the opt-out
        // is already in place at the first call; commit writes synchronously, unlike apply.
        context.getSharedPreferences("prefs_Core_1", Context.MODE_PRIVATE).edit().putBoolean(GalnovioCorePreferences.PREF_ANALYTICS, false).commit()
        val logger = CountlyAnalyticsLogger(context as Application, Countly.sharedInstance())
        logger.init("http://127.0.0.1:9", "demo-key")
        logger.recordEvent("opened", 0)
        // The empty default covers an absent key, so an empty result means no event was queued.
        assertEquals("", context.getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE).getString("EVENTS", ""))
    }

    @Test
    fun statisticsTurnedOffSendNoneOfTheUsersDetails() {
        DemoApp.initData(context)
        context.getSharedPreferences("prefs_Core_1", Context.MODE_PRIVATE).edit().putBoolean(GalnovioCorePreferences.PREF_ANALYTICS, false).commit()
        val logger = CountlyAnalyticsLogger(context as Application, Countly.sharedInstance())
        logger.init("http://127.0.0.1:9", "demo-key")
        logger.updateUser(WSUser(login = "user@galnovio.test", email = "user@galnovio.test"))
        // CONNECTIONS holds the requests Countly queues for sending; the empty default is what
        // makes the !! hold when nothing was queued.
        val queued = context.getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE).getString("CONNECTIONS", "")!!
        assertFalse(queued, queued.contains("user_details"))
    }

    @Test
    fun anEventOfTheStaticLoggerNamesTheAppAndItsProject() {
        DemoApp.initData(context)
        CountlyAnalyticsLogger(context as Application, Countly.sharedInstance()).init("http://127.0.0.1:9", "demo-key")
        // The event goes through the static AnalyticsUtils, not the logger object, yet it is
        // expected in the same Countly store.
        AnalyticsUtils.recordEvent("EV_LAUNCH_ROUTE", null)
        val events = context.getSharedPreferences("COUNTLY_STORE", Context.MODE_PRIVATE).getString("EVENTS", "")!!
        assertTrue(events, events.contains("\"appId\":\"1\"") && events.contains("\"projectId\":\"1\""))
    }
}
