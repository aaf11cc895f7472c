package io.galnovio.mod.pellatro

import android.app.Application
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import dagger.hilt.internal.GeneratedComponent
import dagger.hilt.internal.GeneratedComponentManager
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.analytics.AnalyticsLogger
import io.galnovio.dataprovider.analytics.CountlyAnalyticsLogger
import io.galnovio.dataprovider.app.core.DatabaseAccess
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.di.DataProviderModuleDependencies
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.pellatro.ui.PellatroFragment
import io.galnovio.mod.pellatro.ui.PellatroLayout
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import io.pellatro.mapwizesdk.map.PellatroMap
import io.realm.Realm
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.async
import kotlinx.coroutines.runBlocking
import ly.count.android.sdk.Countly
import org.junit.After
import org.junit.AfterClass
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.android.controller.ActivityController
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper
import java.util.concurrent.TimeUnit

/**
 * The app's Hilt entry point for the modules' screens: the data provider's dependencies, from the
 * data provider's own singletons (the app class that Hilt builds them in is not in the build).
 */
class PellatroTestApp : Application(), GeneratedComponentManager<Any> {
    private val component = object : DataProviderModuleDependencies, GeneratedComponent {
        override fun galnovioCoreRepository() = Injection.provideGalnovioCoreRepository()
        override fun databaseAccess(): DatabaseAccess = Injection.provideQuickDataAccess()
        override fun countlyAnalytics(): AnalyticsLogger = CountlyAnalyticsLogger(this@PellatroTestApp, Countly.sharedInstance())
        override fun fontHandler() = Injection.provideFontHandler()
    }

    override fun generatedComponent(): Any = component
}

/**
 * The indoor-map section as the main shell opens it (module started, its main fragment from the
 * module manager), on the back-end stand-in's venue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = PellatroTestApp::class)
class PellatroScreenTest {

    private lateinit var activity: FragmentActivity
    private lateinit var layout: PellatroLayout
    private lateinit var map: PellatroMap
    private lateinit var fragment: PellatroFragment
    private lateinit var controller: ActivityController<FragmentActivity>

    @After
    fun close() {
        controller.pause().stop().destroy()
    }

    private fun until(what: String, condition: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!condition()) {
            assertTrue("timed out waiting for $what", System.currentTimeMillis() < end)
            // The frames (layout of lists, dialogs) come with the clock, as on a device.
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

    private fun views(root: View): List<View> =
        listOf(root) + ((root as? ViewGroup)?.let { g -> (0 until g.childCount).flatMap { views(g.getChildAt(it)) } } ?: emptyList())

    companion object {
        /** The session (login, app data, started module) is made once, as the app makes it. */
        private var session = false

        @JvmStatic
        @AfterClass
        fun stop() {
            BackendStandIn.stop()
            System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
            System.clearProperty("pellatro.serverUrl")
        }
    }

    @Before
    fun open() {
        if (!session) {
            System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, BackendStandIn.start(0) + "/")
            System.setProperty("pellatro.serverUrl", BackendStandIn.baseUrl() + "/")
            val app = RuntimeEnvironment.getApplication()
            Realm.init(app)
            SharedPreferencesUtils.storeDeviceID(app, "device-1")
            Injection.initAppRepository(app, "prod", 1, 1, "demo-secret")
            DSModuleManager.start(app, Injection.requireAppConfig())
            assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") })
            assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) })
            ModuleManager.getModule(PellaTroModule.NAME)!!.start(app, ModuleData(1, 1))
            ShadowLooper.idleMainLooper()
            session = true
        }

        val controller = Robolectric.buildActivity(FragmentActivity::class.java)
        controller.get().setTheme(com.google.android.material.R.style.Theme_MaterialComponents_Light_NoActionBar)
        activity = controller.setup().get()
        this.controller = controller
    }

    /** Opens the section's screen as the main shell does. */
    private fun openSection(type: SectionTypeEnum, id: Long) {
        fragment = ModuleManager.getMainFrag(type, id, null, null) as PellatroFragment
        activity.supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        layout = fragment.requireView().findViewById(R.id.galnovio_pellatro_layout)!!
    }

    private fun openVenue() {
        openSection(SectionTypeEnum.PELLATRO, 22)
        var ready: PellatroMap? = null
        layout.setPellatroMap = { ready = it }
        until("the map") { ready != null }
        map = ready!!
        until("the section's venue") { map.venue?.alias == "head-office" }
    }

    @Test
    fun opensTheSectionsVenueAndChangesFloor() {
        openVenue()
        assertEquals(listOf(0.0, 1.0), map.floors.map { it.number })
        assertEquals(48.8566, map.mapboxMap.cameraPosition.target.latitude, 1e-3)
        val first = views(layout).filterIsInstance<TextView>().first { it.text.toString() == "1" }
        first.performClick()
        until("the first floor") { map.floorNumber == 1.0 }
    }
}
