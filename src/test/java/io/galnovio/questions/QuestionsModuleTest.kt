package io.galnovio.questions

import android.content.Context
import android.content.Intent
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.lifecycle.LiveData
import com.galnovio.app.fragment.ms.MSContainerActivity
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.gcm.GalnovioActionGenericIntent
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.questions.repository.QuestionsRepository
import io.galnovio.questions.repository.ws.QuestionsWebServices
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.AppUtils
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowLooper
import org.robolectric.shadows.ShadowToast

/**
 * The survey popup's job, under the app's own application: the module asks the stand-in for the
 * user's questions and opens each one; the popup fetches its question and posts the answer.
 */
@RunWith(RobolectricTestRunner::class)
class QuestionsModuleTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    companion object {
        /** Before the application starts, as the start command does. */
        @JvmStatic
        @BeforeClass
        fun backEnd() {
            System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        }

        @JvmStatic
        @AfterClass
        fun stop() {
            BackendStandIn.stop()
            System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
        }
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

    private fun waitFor(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!done() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun views(view: View): List<View> =
        listOf(view) + ((view as? ViewGroup)?.let { group -> (0 until group.childCount).flatMap { views(group.getChildAt(it)) } } ?: emptyList())

    @Test
    fun theUsersQuestionsOpenInTheModuleScreenAndAreAnswered() {
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        // The demo app opened in the player, as its splash does.
        EventManager.postChangeApp(1, 1, "demo-secret", AppUtils.getAppDirectory(context, 1, 1).absolutePath)
        waitFor { Injection.requireAppConfig().appId == 1L }
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        val app = load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }
        assertEquals(app.message, Status.SUCCESS, app.status)

        ModuleManager.setGenericActionBuilder(GalnovioActionGenericIntent())
        // The module as the module manager loads it for the app's start.
        val module = ModuleManager.getModule(QuestionsModule.MODULE_NAME)!!
        module.start(context, ModuleData(1L, 1L))
        val shadow = shadowOf(RuntimeEnvironment.getApplication())
        val opened = HashMap<String, Intent>()
        waitFor {
            shadow.nextStartedActivity?.takeIf { it.component?.className == MSContainerActivity::class.java.name }?.let {
                opened[it.getStringExtra("PARAM_ACTION")!!] = it
            }
            opened.size == 2
        }
        assertEquals(listOf("gamo://MS/QUESTIONS/questions-key/q-nps", "gamo://MS/QUESTIONS/questions-key/q-topics"), opened.keys.sorted())

        val popup = Robolectric.buildActivity(MSContainerActivity::class.java, opened["gamo://MS/QUESTIONS/questions-key/q-nps"]).setup().get()
        val answer = { views(popup.window.decorView).firstOrNull { it is TextView && it.text.toString() == "5" } }
        waitFor { answer() != null }
        assertTrue(views(popup.window.decorView).any { it is TextView && it.text.toString() == "How likely are you to recommend this app?" })
        answer()!!.performClick()
        waitFor { popup.isFinishing }
        assertEquals("Merci pour votre réponse", ShadowToast.getTextOfLatestToast())
        // The stand-in keeps the answer: the user's questions now leave it out.
        val ds = Injection.provideQuickDataAccess().getGenericDS(QuestionsModule.MODULE_NAME)!!.first()
        val left = load { QuestionsRepository(QuestionsWebServices(ds.urlMS)).getQuestions("Galnovio " + Injection.requireAppConfig().tokenJwt, ds) }
        assertEquals(listOf("q-topics"), left.data!!.map { it.id })
    }
}
