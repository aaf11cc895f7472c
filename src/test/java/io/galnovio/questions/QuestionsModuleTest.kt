package io.galnovio.questions

import android.app.Application
import android.content.Context
import androidx.lifecycle.LiveData
import com.galnovio.app.fragment.ms.MSContainerActivity
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.gcm.GalnovioActionGenericIntent
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/** The survey popup's job: the module asks the stand-in for the user's questions and opens each one. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class QuestionsModuleTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        val end = System.currentTimeMillis() + 20_000
        while (!work.isCompleted && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        val live = runBlocking { work.await() }
        live.observeForever { }
        while (live.value?.status.let { it == null || it == Status.LOADING } && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
        return live.value!!
    }

    @Test
    fun theUsersQuestionsOpenInTheModuleScreen() {
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        Realm.init(context)
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        val app = load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }
        assertEquals(app.message, Status.SUCCESS, app.status)

        ModuleManager.setGenericActionBuilder(GalnovioActionGenericIntent())
        // The module as the module manager loads it for the app's start.
        val module = ModuleManager.getModule(QuestionsModule.MODULE_NAME)!!
        module.start(context, ModuleData(1L, 1L))
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        val opened = ArrayList<String>()
        val end = System.currentTimeMillis() + 20_000
        while (opened.size < 2 && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
            shadow.nextStartedActivity?.takeIf { it.component?.className == MSContainerActivity::class.java.name }?.let {
                opened.add(it.getStringExtra("PARAM_ACTION")!!)
            }
        }
        assertEquals(listOf("gamo://MS/QUESTIONS/questions-key/q-nps", "gamo://MS/QUESTIONS/questions-key/q-topics"), opened.sorted())
    }
}
