/*
 * Builds a PluginWifiManager over a plug-in web view and asks it twice to connect to a network
 * that never connects here. It then counts the receivers registered for the post-connection
 * suggestion broadcast. The test waits up to two seconds for a second receiver and asserts that
 * none appears, so repeated requests keep only one receiver registered.
 */
package io.galnovio.pluginweb.wifi

import android.app.Application
import android.net.wifi.WifiManager
import androidx.fragment.app.FragmentActivity
import com.google.gson.Gson
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.until
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The web plug-ins' Wi-Fi bridge, in the demo app logged in, as a plug-in page calls it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PluginWifiManagerTest {

    private val context: Application get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        DemoApp.startBackEnd()
        DemoApp.initData(context)
        DemoApp.logIn(context)
    }

    @After
    fun stop() {
        DemoApp.stopBackEnd()
    }

    @Test
    fun wifiRequestsWhoseNetworkNeverConnectsLeaveOneReceiverWaiting() {
        val wifi = PluginWifiManager(PluginWebView(Robolectric.buildActivity(FragmentActivity::class.java).setup().get()), Gson())
        // Counts the application's receivers whose filter includes
        // ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION.
        fun waiting() = shadowOf(context).registeredReceivers.count {
            it.intentFilter.hasAction(WifiManager.ACTION_WIFI_NETWORK_SUGGESTION_POST_CONNECTION) }
        // The request ids are "w0" and "w1", and all the other arguments are the same both times.
        repeat(2) { wifi.connectToWifiAndroid("w$it", "Office", "office-pass", 2, "", 0, 0, false) }
        until(2_000) { waiting() == 2 }
        assertEquals(1, waiting())
    }
}
