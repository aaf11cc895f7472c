package io.galnovio.test

import android.app.Application
import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.gcm.GalnovioActionGenericIntent
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Result
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/** What the tests share: the back-end stand-in, the demo app's data, and turning the main looper until an answer comes. */
object DemoApp {

    /** Starts the back-end stand-in and points the app at it; gives its address. */
    fun startBackEnd(): String = BackendStandIn.start(0).also { System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, "$it/") }

    fun stopBackEnd() {
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
    }

    /** The demo app's data as the application's start sets it up (the device id as Firebase gave it earlier). */
    fun initData(context: Context) {
        Realm.init(context)
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
    }

    /** The demo app's user logs in and the app's structure is downloaded, as after the app's login. */
    fun logIn(context: Context) {
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        val app = load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }
        assertEquals(app.message, Status.SUCCESS, app.status)
    }

    /**
     * The demo app opened under the app's own application, as the catalogue and the splash open it
     * (app change, data modules, data, the app's modules started), with the user signed in.
     */
    fun openApp(app: Application) {
        // App Startup's provider does it on a device.
        app.injectAsAppCtx()
        SharedPreferencesUtils.storeDeviceID(app, "device-1")
        EventManager.postChangeApp(1, 1, "demo-secret", AppUtils.getAppDirectory(app, 1, 1).absolutePath)
        waitFor("the demo app's config") { Injection.requireAppConfig().appId == 1L }
        logIn(app)
        ModuleManager.startApp(app, ModuleData(1, 1))
        ModuleManager.setGenericActionBuilder(GalnovioActionGenericIntent())
    }

    /** The viewer signed in through the player's repository. */
    fun viewerLogIn(app: Application) {
        app.injectAsAppCtx()
        val auth = Injection.providePlayerAuthRepository(app, "prod", "secret")
        assertTrue(io { auth.playerAuthenticate("viewer@galnovio.test", "viewer") } is Result.Success)
    }

    /** Turns the main looper (its clock too) until the condition holds; network calls run on their own threads. */
    fun waitFor(what: String = "the condition", condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out waiting for $what" }
            Device.idle(100)
            Device.settle()
            Thread.sleep(10)
        }
    }

    /** The texts shown under the view. */
    fun texts(view: View): List<String> = when {
        !view.isShown -> emptyList()
        view is TextView -> listOf(view.text.toString())
        view is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /** The view and all the views under it. */
    fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    /** Turns the main looper until [done] or the time is up; tells whether it is done. */
    fun until(millis: Long = 20_000, done: () -> Boolean): Boolean {
        val end = System.currentTimeMillis() + millis
        while (!done() && System.currentTimeMillis() < end) {
            Device.idle(16)
            Device.settle()
            Thread.sleep(5)
        }
        return done()
    }

    /** Runs the call off the main thread (the repositories hop to Main) while the main looper turns. */
    fun <T> io(block: suspend () -> T): T {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        until { work.isCompleted }
        ShadowLooper.idleMainLooper()
        return runBlocking { work.await() }
    }

    /** The LiveData's first answer past LOADING. */
    fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val live = io(block)
        live.observeForever { }
        until { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!
    }
}
