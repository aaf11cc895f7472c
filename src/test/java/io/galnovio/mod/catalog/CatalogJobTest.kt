package io.galnovio.mod.catalog

import android.app.Application
import android.content.Context
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.LiveData
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.dataprovider.app.core.QuickDataAccess
import io.galnovio.dataprovider.common.DataSource
import io.galnovio.dataprovider.info.InfoEnv
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.ui.CatalogViewModelFactory
import io.galnovio.mod.catalog.ui.group.ProductGroupContract
import io.galnovio.mod.catalog.ui.list.ProductListContract
import io.galnovio.mod.catalog.ui.product.ProductContract
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.SharedPreferencesUtils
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
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLooper

/**
 * The catalogue section of the stand-in's app, through the screens' view models: its top category,
 * a group in it, the group's products, one product.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class CatalogJobTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    /** What a screen's view model hands it. */
    private open class Screen : LifecycleOwner {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override fun getLifecycle(): Lifecycle = registry
        val isActive = true
        var page: List<ResourceCatalog>? = null
        var product: ResourceCatalog? = null
        fun showPage(list: List<ResourceCatalog>) { page = list }
        fun showData(product: ResourceCatalog) { this.product = product }
        fun emptyPage() { page = emptyList() }
        fun showSearchProduct(list: List<ResourceCatalog>) {}
        fun showProgress(toShow: Boolean) {}
    }
    private class GroupScreen(override val viewModel: ProductGroupContract.ViewModel) : Screen(), ProductGroupContract.View
    private class ListScreen(override val viewModel: ProductListContract.ViewModel) : Screen(), ProductListContract.View
    private class ProductScreen(override val viewModel: ProductContract.ViewModel) : Screen(), ProductContract.View

    @After
    fun stop() {
        BackendStandIn.stop()
        System.clearProperty(InfoEnv.BACKEND_URL_PROPERTY)
    }

    private fun idleUntil(check: () -> Boolean) {
        val end = System.currentTimeMillis() + 20_000
        while (!check() && System.currentTimeMillis() < end) {
            ShadowLooper.idleMainLooper()
            Thread.sleep(5)
        }
    }

    private fun <T> load(block: suspend () -> LiveData<Resource<T>>): Resource<T> {
        val work = GlobalScope.async(Dispatchers.IO) { block() }
        idleUntil { work.isCompleted }
        val live = runBlocking { work.await() }
        live.observeForever { }
        idleUntil { live.value?.status.let { it != null && it != Status.LOADING } }
        return live.value!!
    }

    @Test
    fun browsesFromTheTopCategoryThroughAGroupToAProduct() {
        val base = BackendStandIn.start(0)
        System.setProperty(InfoEnv.BACKEND_URL_PROPERTY, "$base/")
        Realm.init(context)
        SharedPreferencesUtils.storeDeviceID(context, "device-1")
        Injection.initAppRepository(context, "prod", 1, 1, "demo-secret")
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)
        assertEquals(Status.SUCCESS, load { Injection.provideGalnovioCoreRepository().getData(DataSource.NETWORK) }.status)
        val factory = CatalogViewModelFactory(QuickDataAccess.getInstance())

        val home = GroupScreen(factory.createGroup(32))
        home.viewModel.apply { addObserver(home); loadHomeData(home, 32) }
        idleUntil { home.page != null }
        assertEquals(listOf("res-shop"), home.page!!.map { it.id })

        val shop = GroupScreen(factory.createGroup(32))
        shop.viewModel.apply { addObserver(shop); loadData(shop, "res-shop") }
        idleUntil { shop.page != null }
        assertEquals(listOf("res-goodies"), shop.page!!.map { it.id })

        val goodies = ListScreen(factory.createList(32))
        goodies.viewModel.apply { addObserver(goodies); loadData(goodies, "res-goodies") }
        idleUntil { goodies.page != null }
        assertEquals(listOf("res-mug", "res-cap"), goodies.page!!.map { it.id })

        val mug = ProductScreen(factory.createProduct(32))
        mug.viewModel.apply { addObserver(mug); loadData(mug, "res-mug") }
        idleUntil { mug.product != null }
        assertEquals("res-mug", mug.product!!.id)
    }
}
