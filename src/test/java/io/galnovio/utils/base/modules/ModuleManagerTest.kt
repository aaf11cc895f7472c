/*
 * Tests ModuleManager's lookup by name, its app start and its job dispatch. Before each test the
 * app data is set up as at the app's start: Realm, a device id and the app repository. One test
 * looks modules up and starts the app, expecting RecordingModule to record a single start. The
 * other asks for picture jobs at the default and HIGH levels, and sends a GPS request to a PICTURE
 * job.
 */
package io.galnovio.utils.base.modules

import android.app.Application
import io.galnovio.dataprovider.Injection
import io.galnovio.empty.EmptyModule
import io.galnovio.utils.SharedPreferencesUtils
import io.realm.Realm
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ModuleManagerTest {

    /** The app's data comes before its modules, as at the app's start. */
    @Before
    fun appData() {
        Realm.init(RuntimeEnvironment.getApplication())
        SharedPreferencesUtils.storeDeviceID(RuntimeEnvironment.getApplication(), "device-1")
        Injection.initAppRepository(RuntimeEnvironment.getApplication(), "prod", 3, 7, "demo-secret")
    }

    @Test
    fun findsTheRegisteredModulesAndStartsThemAll() {
        assertTrue(ModuleManager.getModule("Empty") is EmptyModule)
        // Empty and unknown names give null rather than throwing.
        assertNull(ModuleManager.getModule(""))
        assertNull(ModuleManager.getModule("Unknown"))

        ModuleManager.startApp(RuntimeEnvironment.getApplication(), ModuleData(7L, 3L))
        // Exactly one start is recorded, carrying the first argument of ModuleData, 7.
        assertEquals(listOf(7L), RecordingModule.started)
    }

    @Test
    fun aPictureJobGoesToTheModulesThatOfferItAtTheAskedLevel() {
        // With the default level, exactly one module answers, and its result is a
        // PictureJobResult.
        val pictures = runBlocking { ModuleJobHelper.getPicture(data = PictureJobRequest()) }
        assertTrue(pictures.data!!.single() is PictureJobResult)

        // EmptyModule offers pictures at MEDIUM only
        assertNull(runBlocking { ModuleJobHelper.getPicture(level = ModuleJobLevel.HIGH.value, data = PictureJobRequest()) }.data)

        // A PICTURE job given a GpsJobRequest is rejected with ModuleJobRequestExepction.
        assertThrows(ModuleJobRequestExepction::class.java) {
            runBlocking { ModuleManager.doJob(ModuleJobEnum.PICTURE, ModuleJobProcessEnum.ALL, ModuleJobLevel.LOW.value, GpsJobRequest()) }
        }
    }
}
