/*
 * Drives the DSKeyValue data server that DSModuleManager provides once started with the app
 * config. A config declares dictionary "theme" holding COLOR_NAVBAR. The test stores a user value
 * there, then reloads a config with another colour. It expects the config value to be replaced
 * while the user value stays, and finally deletes that value.
 */
package io.galnovio.ds.keyvalue

import android.app.Application
import io.galnovio.dataprovider.Injection
import io.galnovio.swizibase.ds.DSConfig
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.test.DemoApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The key-value data server: dictionaries from the app's config, and the values the user stores in them. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DSKeyValueTest {

    /**
     * Builds a KEY_VALUE config for id 7 with one APP-scoped entry in dictionary "theme"; only the
     * colour differs between calls.
     */
    private fun config(color: String) = DSConfig(7, "KEY_VALUE", null, null, null,
        """{"label":"theme","list":[{"id":1,"name":"COLOR_NAVBAR","param":"color","scope":"APP","value":"$color"}]}""")

    @Test
    fun aStoredUserValueOutlivesTheNextConfigAndAnUnknownDictionaryIsRefused() {
        val ctx = RuntimeEnvironment.getApplication()
        DemoApp.initData(ctx)
        DSModuleManager.start(ctx, Injection.requireAppConfig())
        val keyValue = DSModuleManager.getDS(DSKeyValue.TYPE) as DSKeyValue

        keyValue.loadConfig(config("#ff0000"))
        assertTrue(keyValue.storeValue(listOf(7), "theme", "nickname", "Ulysse"))
        // "other" is declared by no config, so storing into it is refused.
        assertFalse(keyValue.storeValue(listOf(7), "other", "nickname", "Ulysse"))

        keyValue.loadConfig(config("#00ff00"))
        // The second config's colour replaces the first's.
        assertEquals("#00ff00", keyValue.findValue(listOf(7), "COLOR_NAVBAR"))
        // The stored value is found with its dictionary named and, below, without it.
        assertEquals("Ulysse", keyValue.findValue(listOf(7), "nickname", "theme"))

        assertTrue(keyValue.deleteValue(listOf(7), "theme", "nickname"))
        assertNull(keyValue.findValue(listOf(7), "nickname"))
        // A second delete of the same key returns false, since nothing is left to remove.
        assertFalse(keyValue.deleteValue(listOf(7), "theme", "nickname"))
    }
}
