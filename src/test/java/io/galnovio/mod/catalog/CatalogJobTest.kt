/*
 * Robolectric tests of catalogue behaviour on the ModuleTestApp entry point. One shows the
 * catalogue section through ModuleScreens and drives its category filter, and one filters a
 * gridGroupProductsView directly by two tags. A third exercises the recently viewed list kept on
 * the application context. Only the first opens the app session, while the @After close runs after
 * every test.
 */
package io.galnovio.mod.catalog

import android.view.LayoutInflater
import android.widget.TextView
import com.mikepenz.fastadapter.adapters.FastItemAdapter
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleScreens
import io.galnovio.mod.ModuleTestApp
import io.galnovio.mod.catalog.data.ResourceCatalog
import io.galnovio.mod.catalog.ui.item.ProductGroupItem
import io.galnovio.mod.catalog.ui.view.gridGroupProductsView
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The catalogue's rules: the category filter of its first page (on the back-end stand-in's
 * catalogue) and the recently viewed products.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CatalogJobTest {

    private val screens = ModuleScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aCategoryFilterKeepsTheGroupsThatCarryItAndCountsItUntilCleared() = with(screens) {
        open()
        show(ModuleManager.getMainFrag(SectionTypeEnum.CATALOG, 32, null, null)!!)
        waitFor("the top groups") { texts().containsAll(listOf("Shop", "Events")) }
        // The counter is looked up once, before filtering, and read again after the filter and
        // after clearing.
        val counter = views().first { it.id == R.id.counter } as TextView
        views().first { it.id == R.id.filter && it.isShown }.performClick()
        // clickable waits for the NEW text and climbs to its nearest clickable ancestor, so the
        // tap reaches the view that handles it.
        clickable("NEW").performClick()
        views().first { it.id == R.id.apply_filter_button }.performClick()
        waitFor("the filtered groups") { "Events" in texts() && "Shop" !in texts() }
        // One chosen category gives a counter of "1", and clearing hides the counter.
        assertEquals("1", counter.text.toString())

        views().first { it.id == R.id.clear_button }.performClick()
        waitFor("all groups again") { texts().containsAll(listOf("Shop", "Events")) }
        assertEquals(false, counter.isShown)
    }

    /** With two category tags chosen, a grid keeps only the groups that carry both. */
    @Test
    fun twoChosenTagsKeepTheGroupsThatCarryBoth() {
        // Three groups, each flagged CATALOG_CATEGORY plus its tags: g0 NEW, g1 SALE, g2 NEW and
        // SALE. Filtering by both tags keeps only g2.
        val grid = gridGroupProductsView {
            resourcesCatalog = listOf(listOf("NEW"), listOf("SALE"), listOf("NEW", "SALE")).mapIndexed { i, tags ->
                ResourceCatalog(id = "g$i", flag = listOf("CATALOG_CATEGORY") + tags)
            }
        }
        val binding = grid.createBinding(LayoutInflater.from(RuntimeEnvironment.getApplication()), null)
        grid.bindView(binding, emptyList())
        grid.applyFilterTags(listOf("NEW", "SALE"))
        val shown = binding.root.adapter as FastItemAdapter<*>
        // The filtered items may reach the adapter after applyFilterTags returns, so the test
        // polls until fewer than 3 remain.
        waitFor("the filtered grid") { shown.adapterItemCount < 3 }
        assertEquals(listOf("g2"), shown.adapterItems.map { (it as ProductGroupItem).resourceCatalog?.id })
    }

    @Test
    fun recentlyViewedKeepsTheTenLatestOnceEachLatestFirst() {
        val context = RuntimeEnvironment.getApplication()
        (1..12).forEach { context.setRecentItemsViewed(ResourceCatalog(id = "p$it")) }
        context.setRecentItemsViewed(ResourceCatalog(id = "p5"))
        assertEquals(listOf("p5", "p12", "p11", "p10", "p9", "p8", "p7", "p6", "p4", "p3"), context.getRecentItemsViewed().map { it.id })
    }
}
