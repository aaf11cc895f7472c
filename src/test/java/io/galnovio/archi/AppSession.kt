package io.galnovio.archi

import android.app.Application
import androidx.lifecycle.LiveData
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/**
 * The demo app of the back-end stand-in opened under the app's own application, as the catalogue
 * and the splash open it (app change, data modules, data), with the user signed in.
 */
object AppSession {

    fun open(app: Application) {
        // App Startup's provider does it on a device.
        app.injectAsAppCtx()
        SharedPreferencesUtils.storeDeviceID(app, "device-1")
        EventManager.postChangeApp(1, 1, "demo-secret", AppUtils.getAppDirectory(app, 1, 1).absolutePath)
        waitFor { Injection.requireAppConfig().appId == 1L }
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        DSModuleManager.start(app, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }.status)
    }

    fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor { work.isCompleted }
        val live = runBlocking { work.await() }
        live.observeForever { }
        waitFor { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!
    }

    /** Turns the main looper until the condition holds; network calls run on their own threads. */
    fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
