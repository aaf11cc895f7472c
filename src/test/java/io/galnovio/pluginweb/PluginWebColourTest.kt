/*
 * Before each test, starts the back end, seeds the demo app and logs it in, and after each test
 * stops the back end. The test starts the plug-in module, waits for section 18's unzipped preview
 * page, launches the preview fragment in a bare FragmentActivity and takes the "plugins"
 * JavaScript interface from its web view. It then sends unknown colour names to both colour calls.
 * It passes when the lookup returns null and setting the status colour does not throw.
 */
package io.galnovio.pluginweb

import android.app.Application
import android.content.Context
import androidx.fragment.app.FragmentActivity
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.pluginweb.ui.PluginJSInterface
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.until
import java.io.File
import org.junit.After
import org.junit.Assert.assertNull
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The plug-in page's colour calls, on the demo app's plug-in preview, logged in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PluginWebColourTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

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

    /** A colour the app does not name, asked for or set as the status colour, is ignored. */
    @Test
    fun colourNamesThePluginDoesNotKnowAreIgnored() {
        val module = ModuleManager.getModule(PluginWebModule.NAME) as PluginWebModule
        module.start(context, ModuleData(1L, 1L))
        // Polls until the module's download and unzip for section 18 has put preview.html on disk,
        // since the preview page is loaded from that file.
        until { File(module.getConfig(18)!!.pathUnzip!!, "preview.html").exists() }
        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val preview = module.getPreviewFragment(activity)
        preview.launch(SectionTypeEnum.PLUGIN, 18, null, WidgetDimensionEnum.SMALL, false, null)
        activity.setContentView(preview)
        // Runs pending main-thread work so that the fragment's view, including the web view,
        // exists before findViewById.
        ShadowLooper.idleMainLooper()
        // Robolectric's web view shadow keeps the objects added with addJavascriptInterface, so
        // the bridge is called directly without running any script.
        val plugins = shadowOf(preview.findViewById<PluginWebView>(R.id.wvPreviewPlug)).getJavascriptInterface("plugins") as PluginJSInterface
        assertNull(plugins.getApplicationColorWithID("sidebar"))
        plugins.setStatusColor("light-blue")
    }
}
