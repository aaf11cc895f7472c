package io.galnovio.mod.catalog

import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleScreens
import io.galnovio.mod.ModuleTestApp
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleData
import io.galnovio.utils.base.modules.ModuleManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The catalogue section opened on one type of resource, as the main shell opens it (module
 * started, its section screen from the module manager), on the back-end stand-in's catalogue.
 * Beside [CatalogScreenTest]: the module's session is one a test class.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CatalogTypeScreenTest {

    private val screens = ModuleScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aTypeThatNoResourceHasShowsThatTypesEmptyPage() = with(screens) {
        open()
        ModuleManager.getModule(CatalogModule.NAME)!!.start(RuntimeEnvironment.getApplication(), ModuleData(1, 1))
        // The type as a word and as a number (the screen keeps a number as a Long).
        for (type in listOf("no-such-type", "7")) {
            show(ModuleManager.getMainFrag(SectionTypeEnum.CATALOG, 32, type, null)!!)
            waitFor("the type's title row") { views().any { it.id == R.id.filter && it.isShown } }
            val shown = texts()
            assertTrue("type $type shows $shown", listOf("Product", "Shop", "Events").none { it in shown })
        }
    }
}
