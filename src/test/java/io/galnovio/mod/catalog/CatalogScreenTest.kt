/*
 * Robolectric test that follows the catalogue from its section screen down to a product page. Each
 * tap makes the screen post a generic action, which ModuleScreens captures and runs by opening the
 * module screen it names in a fresh activity. The texts checked after each step therefore belong
 * only to the new screen. The module is started before its section screen is shown.
 */
package io.galnovio.mod.catalog

import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleScreens
import io.galnovio.mod.ModuleTestApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The catalogue section as the main shell opens it (module started, its section screen from the
 * module manager, each action a tap posts run into the module screen it names), on the back-end
 * stand-in's catalogue.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CatalogScreenTest {

    private val screens = ModuleScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun browsesFromTheSectionThroughAGroupAndItsProductsToAProduct() = with(screens) {
        open()
        ModuleManager.getModule(CatalogModule.NAME)!!.start(RuntimeEnvironment.getApplication(), ModuleData(1, 1))
        show(ModuleManager.getMainFrag(SectionTypeEnum.CATALOG, 32, null, null)!!)
        waitFor("the top groups") { texts().containsAll(listOf("Shop", "Events")) }

        clickable("Shop").performClick()
        waitFor("the group page") { actions.isNotEmpty() }
        // Each step takes the oldest captured action and removes it, so actions is empty again
        // before the next tap.
        run(actions.removeAt(0))
        waitFor("the shop's groups") { "Goodies" in texts() && "Events" !in texts() }

        clickable("Goodies").performClick()
        waitFor("the product list") { actions.isNotEmpty() }
        run(actions.removeAt(0))
        waitFor("the goodies") { texts().containsAll(listOf("Galnovio mug", "Galnovio cap")) }

        clickable("Galnovio mug").performClick()
        waitFor("the product page") { actions.isNotEmpty() }
        run(actions.removeAt(0))
        waitFor("the mug's page") { "Galnovio mug" in texts() }
        // The product page shows only the mug, and opening it records res-mug as the only recently
        // viewed product.
        assertTrue("Galnovio cap" !in texts())
        assertEquals(listOf("res-mug"), RuntimeEnvironment.getApplication().getRecentItemsViewed().map { it.id })
    }
}
