/*
 * Runs the catalogue section's product search in a Robolectric app. The section fragment from
 * ModuleManager is shown through ModuleScreens, and the test waits for its top groups before it
 * focuses the SearchProductView and types into its EditText one letter at a time. It then waits
 * for the matching product to be listed, deletes one letter, and checks that the right-hand icon
 * still shows while text is left.
 */
package io.galnovio.mod.catalog

import android.view.View
import android.widget.EditText
import io.galnovio.domain.enums.SectionTypeEnum
import io.galnovio.mod.ModuleScreens
import io.galnovio.mod.ModuleTestApp
import io.galnovio.mod.catalog.ui.view.SearchProductView
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.utils.base.modules.ModuleManager
import org.junit.After
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

/** The catalogue's search, on the back-end stand-in's catalogue, as a user types in its field. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ModuleTestApp::class)
class CatalogSearchJobTest {

    /**
     * Each test instance gets its own ModuleScreens, and stop() closes it after every test.
     */
    private val screens = ModuleScreens()

    @After
    fun stop() = screens.close()

    @Test
    fun aWordTypedLetterByLetterListsItsProductsAndKeepsTheClearIconWhileTextIsLeft() = with(screens) {
        open()
        show(ModuleManager.getMainFrag(SectionTypeEnum.CATALOG, 32, null, null)!!)
        waitFor("the top groups") { texts().containsAll(listOf("Shop", "Events")) }
        val search = views().first { it.id == R.id.search_product_view } as SearchProductView
        search.focusOnSearch()
        val field = search.requireViewById<EditText>(R.id.search_edit_text)
        "cap".forEach { field.append(it.toString()) }
        waitFor("the cap found") { "Galnovio cap" in texts() }
        // Deleting from index 2 to 3 removes only the last letter, so "cap" becomes "ca" and the
        // field is still non-empty when the icon is checked.
        field.text.delete(2, 3)
        assertTrue(search.requireViewById<View>(R.id.right_image_view).isShown)
    }
}
