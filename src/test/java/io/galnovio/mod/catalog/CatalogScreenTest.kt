package io.galnovio.mod.catalog

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.app.fragment.ms.MSContainerActivity
import io.galnovio.backend.BackendStandIn
import io.galnovio.core.actionmanager.GenericActionManager
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleTestApp
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.GenericActionMessage
import io.realm.Realm
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import org.greenrobot.eventbus.Subscribe
import org.junit.After
import org.junit.Assert.assertEquals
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

/**
 * The catalogue section as the main shell opens it (module started, its main fragment from the
 * module manager, each posted action run by the generic action manager into a module screen), on
 * the back-end stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CatalogScreenTest {

    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var activity: FragmentActivity
    private val actions = mutableListOf<String>()

    /** The shell's part: each generic action the module posts, as the central activity gets it. */
    private val shell = object {
        @Subscribe
        fun onEvent(event: GenericActionMessage) { event.action?.let { actions += it } }
    }

    @Before
    fun open() {
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
        Realm.init(app)
        SharedPreferencesUtils.storeDeviceID(app, "device-1")
        Injection.initAppRepository(app, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(app, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") })
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) })
        ModuleManager.getModule(CatalogModule.NAME)!!.start(app, ModuleData(1, 1))
        EventManager.registerComponent(shell)
        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
        show(ModuleManager.getMainFrag(SectionTypeEnum.CATALOG, 32, null, null)!!)
    }

    @After
    fun stop() {
        EventManager.unregisterComponent(shell)
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
    }

    @Test
    fun browsesFromTheTopCategoryThroughAGroupToAProductThatIsThenRecentlyViewed() {
        tap("Shop")
        tap("Goodies")
        until("the goodies") { "Galnovio cap" in texts() }
        tap("Galnovio mug")
        until("the mug's page") { "Galnovio mug" in texts() && "Galnovio cap" !in texts() }

        // Back on the catalogue's first page, the mug heads the recently viewed products.
        show(ModuleManager.getMainFrag(SectionTypeEnum.CATALOG, 32, null, null)!!)
        until("the recently viewed mug") { "Galnovio mug" in texts() }
        assertEquals(listOf("res-mug"), app.getRecentItemsViewed().map { it.id })
    }

    @Test
    fun aCategoryFilterKeepsTheGroupsThatCarryItUntilCleared() {
        until("the top groups") { texts().containsAll(listOf("Shop", "Events")) }
        views().first { it.id == R.id.filter && it.isShown }.performClick()
        tap("NEW")
        views().first { it.id == R.id.apply_filter_button }.performClick()
        until("the filtered groups") { "Events" in texts() && "Shop" !in texts() }
        views().first { it.id == R.id.clear_button }.performClick()
        until("all groups again") { texts().containsAll(listOf("Shop", "Events")) }
    }

    @Test
    fun recentlyViewedKeepsTheTenLatestOnceEachLatestFirst() {
        (1..12).forEach { app.setRecentItemsViewed(ResourceCatalog(id = "p$it")) }
        app.setRecentItemsViewed(ResourceCatalog(id = "p5"))
        assertEquals(listOf("p5", "p12", "p11", "p10", "p9", "p8", "p7", "p6", "p4", "p3"), app.getRecentItemsViewed().map { it.id })
    }

    /** Shows the module screen in the activity, as the module container does. */
    private fun show(fragment: Fragment) {
        activity.supportFragmentManager.beginTransaction().replace(android.R.id.content, fragment).commitNow()
    }

    /** Taps the row with this text, then runs the action it posts as the shell does, into the screen it names. */
    private fun tap(text: String) {
        until("\"$text\"") { text in texts() }
        var view: View = views().first { it is TextView && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        view.performClick()
        ShadowLooper.idleMainLooper()
        if (actions.isEmpty()) return
        GenericActionManager.startAction(activity, 1, 1, actions.removeAt(0))
        val intent = shadowOf(app).nextStartedActivity
        assertEquals(MSContainerActivity::class.java.name, intent.component!!.className)
        show(ModuleManager.getScreenForAction(intent.getStringExtra("PARAM_TYPE_MS")!!, intent.getStringExtra("PARAM_ACTION")!!)!!)
    }

    private fun views(root: View = activity.window.decorView): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    private fun texts() = views().filter { it.isShown && it is TextView }.map { (it as TextView).text.toString() }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            if (System.currentTimeMillis() > end) throw AssertionError("timed out waiting for $what: " + views().filterIsInstance<TextView>().map { it.text.toString() + "/" + it.isShown } + views().filterIsInstance<RecyclerView>().map { it.childCount.toString() + "/" + it.adapter?.itemCount + "/" + it.height })
            ShadowLooper.idleMainLooper(10, TimeUnit.MILLISECONDS)
            Thread.sleep(5)
        }
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Status {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        until("the call") { work.isCompleted }
        val live = runBlocking { work.await() }
        live.observeForever { }
        until("the answer") { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!.status
    }
}
