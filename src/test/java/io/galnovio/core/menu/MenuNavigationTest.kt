package io.galnovio.core.menu

import android.view.View
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.R
import io.galnovio.core.activity.MyAccountActivity
import io.galnovio.core.activity.PreferenceActivity
import io.galnovio.core.base.BaseFragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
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
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import splitties.init.injectAsAppCtx

/**
 * The main shell's drawer on the app that the back-end stand-in serves: a row opens its section in
 * place, the header buttons open the settings and the signed-in user's account.
 */
@RunWith(RobolectricTestRunner::class)
class MenuNavigationTest {

    private val app get() = RuntimeEnvironment.getApplication()

    companion object {
        /** Before the application starts, as the start command does. */
        @JvmStatic
        @BeforeClass
        fun backEnd() {
            System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        }
    }

    @Test
    fun drawerOpensASectionTheSettingsAndTheAccount() {
        // What the app's startup and the catalogue do for the app before its shell.
        app.injectAsAppCtx()
        SharedPreferencesUtils.storeDeviceID(app, "device-1")
        EventManager.postChangeApp(1, 1, "demo-secret", AppUtils.getAppDirectory(app, 1, 1).absolutePath)
        waitFor { Injection.requireAppConfig().appId == 1L }
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        DSModuleManager.start(app, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }.status)

        val shell = Robolectric.buildActivity(GalnovioCentralActivity::class.java).setup().get()
        val drawer = shell.requireViewById<RecyclerView>(R.id.drawerList)
        waitFor { drawer.childCount > 1 }
        assertEquals(11L, (shell.getCurrentFragment() as BaseFragment).currentSectionId)
        drawer.getChildAt(3).performClick()
        ShadowLooper.idleMainLooper()
        assertEquals(14L, (shell.getCurrentFragment() as BaseFragment).currentSectionId)

        val started = shadowOf(app)
        while (started.nextStartedActivity != null) continue
        shell.requireViewById<View>(R.id.btMenuPreference).performClick()
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals(PreferenceActivity::class.java.name, started.nextStartedActivity.component!!.className)
        shell.requireViewById<View>(R.id.btMenuUser).performClick()
        waitFor { started.peekNextStartedActivity() != null }
        assertEquals(MyAccountActivity::class.java.name, started.nextStartedActivity.component!!.className)
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        waitFor { work.isCompleted }
        val live = runBlocking { work.await() }
        live.observeForever { }
        waitFor { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!
    }

    /** Turns the main looper until the condition holds; network calls run on their own threads. */
    private fun waitFor(condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            check(System.currentTimeMillis() < end) { "timed out" }
            ShadowLooper.idleMainLooper()
            Thread.sleep(10)
        }
    }
}
