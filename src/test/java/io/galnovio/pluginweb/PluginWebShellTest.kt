/*
 * Opens the plug-in section the way a user does. The shell is opened, section 18 is tapped in its
 * menu, and the test waits for the PluginWebView and for index.html from the unzipped plugin.zip
 * to load. It then calls three of the page's bridges directly: a key-value lookup, a form view
 * that gets a record added, refreshed and read back, and a brightness update whose serial frame is
 * captured in a temporary directory.
 */
package io.galnovio.pluginweb

import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.pluginweb.core.PluginWebView
import io.galnovio.pluginweb.ui.FormsJSInterface
import io.galnovio.pluginweb.ui.PluginJSInterface
import io.galnovio.pluginweb.ui.ProdvxJSInterface
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import java.io.File
import java.nio.file.Files
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The web plug-in section opened from the shell's menu: its page loads and its script's bridges answer. */
@RunWith(RobolectricTestRunner::class)
class PluginWebShellTest : WithBackEnd() {

    @Test
    fun thePlugInsPageOpensAndItsFormAndLedBridgesWork() {
        val shell = openShell()
        tapInMenu(shell, 18)
        waitFor("the plug-in's web view") { DemoApp.views(content(shell)).any { it is PluginWebView } }
        // single() requires exactly one plug-in web view in the shell's content.
        val web = shadowOf(DemoApp.views(content(shell)).filterIsInstance<PluginWebView>().single())
        waitFor("the plug-in's page") { web.lastLoadedUrl?.endsWith("/plugin.zip_unzip/index.html") == true }
        // Waits until the last evaluated script names the promise id in quotes, then returns that
        // script.
        fun answer(promise: String): String {
            waitFor("the answer to $promise") { web.lastEvaluatedJavascript?.contains("\"$promise\"") == true }
            return web.lastEvaluatedJavascript!!
        }

        // The section's key-value source, "Settings", answers the page.
        val plugins = web.getJavascriptInterface("plugins") as PluginJSInterface
        assertEquals("Hello from the stand-in", plugins.getAPIKeyValueFromKeyWithLabel("welcome", "Settings"))

        // The section's form: a record added, then read back from the stand-in.
        val forms = web.getJavascriptInterface("formsPlugin") as FormsJSInterface
        // Each form call takes its promise id as the last argument, and the answer evaluated into
        // the page carries that id.
        forms.createView("all", "feedback", null, "p-view")
        answer("p-view")
        forms.createRecord("add", "feedback", "{\"text\":\"Nice page\"}", "p-add")
        // The added record comes back with an _id field following its own fields.
        assertTrue(answer("p-add").contains("\"text\":\"Nice page\",\"_id\""))
        forms.refreshView("all", "p-refresh")
        answer("p-refresh")
        forms.getData("all", "p-data")
        assertTrue(answer("p-data").contains("Nice page"))

        // The panel's LED ribbon: one frame on its serial port (header, brightness and colours of 52 LEDs, end byte).
        val dev = Files.createTempDirectory("dev").toFile()
        File(dev, "ttyS1").createNewFile()
        System.setProperty("android_serialport_api.dev", dev.path)
        (web.getJavascriptInterface("prodDvxPlugin") as ProdvxJSInterface).updateBrightness(50, "p-led")
        assertEquals("prodvx.resolvePromise(\"p-led\", true, false);", answer("p-led"))
        val frame = File(dev, "ttyS1").readBytes().map { it.toInt() and 0xff }
        assertEquals(listOf(0x55, 0xaa, 0xef), frame.take(3))
        // For 52 LEDs the frame holds 2 + 52 × 4 + 1 = 211 bytes.
        assertEquals(2 + 52 * 4 + 1, frame.size)
        // Cleared so later tests in the same JVM do not write to this temporary port.
        System.clearProperty("android_serialport_api.dev")
    }
}
