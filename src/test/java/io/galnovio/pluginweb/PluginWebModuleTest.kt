/*
 * Exercises the plug-in module against a back end that is started and stopped around each test.
 * The first test waits for section 18's plug-in to be downloaded and unzipped and loads its
 * preview. It then calls each JavaScript bridge directly, reads the answer the bridge evaluates
 * back into the page, and checks that an unforced sync leaves a deleted page missing while a
 * forced sync restores it. The other two tests cover a failing promise call, which must still
 * answer the page, and the serial LED frame written to a temporary device directory.
 */
package io.galnovio.pluginweb

import android.app.Application
import android.content.Context
import android.webkit.WebView
import androidx.fragment.app.FragmentActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.domain.enums.WidgetDimensionEnum
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.pluginweb.prodvx.ProdDvxLed
import io.galnovio.pluginweb.ui.FormsJSInterface
import io.galnovio.pluginweb.ui.PluginJSInterface
import io.galnovio.pluginweb.ui.ProdvxJSInterface
import io.galnovio.pluginweb.ui.promise.JSPromiseCallable
import io.galnovio.pluginweb.ui.promise.PluginsPromiseEnum
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.until
import java.io.File
import java.io.IOException
import java.nio.file.Files
import java.util.concurrent.Callable
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The PLUGIN module of the demo app, logged in: its plug-in zip comes from the back-end stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PluginWebModuleTest {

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

    @Test
    fun thePluginIsDownloadedShownEachBridgeAnswersAndItSyncsWhenForcedOrMissing() {
        val module = ModuleManager.getModule(PluginWebModule.NAME) as PluginWebModule
        module.start(context, ModuleData(1L, 1L))
        val config = module.getConfig(18)!!
        until { File(config.pathUnzip!!, "preview.html").exists() }
        // havePreviewFragment must report a preview for section 18 at SMALL size once its files
        // are in place.
        assertTrue(module.havePreviewFragment(Injection.requireAppConfig(), Injection.provideQuickDataAccess().getSection(18)!!, WidgetDimensionEnum.SMALL))

        val activity = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val preview = module.getPreviewFragment(activity)
        preview.launch(SectionTypeEnum.PLUGIN, 18, null, WidgetDimensionEnum.SMALL, false, null)
        activity.setContentView(preview)
        ShadowLooper.idleMainLooper()
        val web = shadowOf(preview.findViewById<PluginWebView>(R.id.wvPreviewPlug))
        assertEquals("file:///" + config.pathUnzip + "preview.html", web.lastLoadedUrl)

        val plugins = web.getJavascriptInterface("plugins") as PluginJSInterface
        assertEquals(Injection.requireAppConfig().tokenJwt, plugins.getToken())

        // Bridges answer by evaluating JavaScript in the page. answered polls until the last
        // evaluated script starts with the given call, and each new answer replaces the earlier
        // one in lastEvaluatedJavascript.
        fun answered(promise: String) = until { web.lastEvaluatedJavascript?.startsWith(promise) == true }
        (web.getJavascriptInterface("formsPlugin") as FormsJSInterface).getUpdatedAt("p-forms")
        answered("forms.resolvePromise(\"p-forms\"")
        // The section's form was updated when the back-end's data were made.
        assertTrue(Regex("forms\\.resolvePromise\\(\"p-forms\", [1-9][0-9.E]+, false\\);").matches(web.lastEvaluatedJavascript!!))

        (web.getJavascriptInterface("prodDvxPlugin") as ProdvxJSInterface).updateBrightness(50, "p-led")
        answered("prodvx.resolvePromise(\"p-led\"")
        // The LED call resolves with true, although this test sets no serial device directory.
        assertEquals("prodvx.resolvePromise(\"p-led\", true, false);", web.lastEvaluatedJavascript)

        // a sync downloads the zip again only when it is missing or the download is forced
        val page = File(config.pathUnzip!!, "preview.html")
        // Only the unpacked page is deleted. The two syncs below must then differ: the unforced
        // one leaves the page missing through a 2-second wait, and the forced one brings it back.
        page.delete()
        fun sync(force: Boolean) = EventManager.postEvent(ActionMSMessage(PluginWebModule.NAME,
            module.buildActionGeneric(ModuleActionManager.getPluginSyncAction(18, force))))
        sync(force = false)
        until(2_000) { page.exists() }
        assertFalse(page.exists())
        sync(force = true)
        until { page.exists() }
        assertTrue(page.exists())
    }

    @Test
    fun aBridgeCallThatFailsStillAnswersThePage() {
        val web = WebView(context)
        Robolectric.buildActivity(FragmentActivity::class.java).setup().get().setContentView(web)
        // The callable throws IOException. The page must still receive resolvePromise for
        // "p-fail", with an empty object and false.
        JSPromiseCallable<Boolean>(web, PluginsPromiseEnum.GALNOVIO, Callable { throw IOException("offline") }).idPromise = "p-fail"
        until { shadowOf(web).lastEvaluatedJavascript != null }
        assertEquals("the page's answer", "galnovio.resolvePromise(\"p-fail\", {}, false);", shadowOf(web).lastEvaluatedJavascript)
    }

    @Test
    fun aColourIsSentWithTheBrightnessItIsGiven() {
        // The LED code opens its port under the directory named by the android_serialport_api.dev
        // system property, so an empty ttyS1 file in a temporary directory captures the written
        // frame.
        val dev = Files.createTempDirectory("dev").toFile()
        File(dev, "ttyS1").createNewFile()
        System.setProperty("android_serialport_api.dev", dev.path)
        try {
            // Red 10, green 20 and blue 30 at brightness 50. Only the frame's third byte is
            // checked.
            ProdDvxLed().updateColor(10, 20, 30, 50)
            assertEquals("the frame's brightness byte", 0xef, File(dev, "ttyS1").readBytes()[2].toInt() and 0xff)
        } finally {
            System.clearProperty("android_serialport_api.dev")
        }
    }
}
