package io.galnovio.mod.catalog

import android.graphics.Color
import android.graphics.drawable.BitmapDrawable
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.core.graphics.ColorUtils
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The catalogue section from the shell's menu: its search from the bar, its groups, their filter, a group's products and a product's page. */
@RunWith(RobolectricTestRunner::class)
class CatalogShellTest : WithBackEnd() {

    private fun clickable(root: View, text: String): View {
        var view: View = views(root).first { it is TextView && it.isShown && it.text.toString() == text }
        while (!view.isClickable) view = view.parent as View
        return view
    }

    @Test
    fun theGroupsFilterAndOpenToAProduct() {
        val shell = openShell()
        tapInMenu(shell, 32)
        waitFor("the top groups") { texts(content(shell)).containsAll(listOf("Shop", "Events")) }
        // The filter sheet starts hidden: its top lies at the catalogue's bottom edge, off screen.
        val sheet = content(shell).requireViewById<View>(R.id.filter_category)
        assertTrue(sheet.height > 0 && sheet.top >= (sheet.parent as View).height)
        // The bar's search icon shows (3:1 at least against the bar) and a tap opens the search.
        val searchIcon = shell.requireViewById<ImageView>(R.id.buttonAction)
        val barColor = (shell.requireViewById<View>(R.id.toolbar_actionbar).background as ColorDrawable).color
        (searchIcon.drawable as BitmapDrawable).bitmap.let { assertTrue(ColorUtils.calculateContrast(it.getPixel(it.width / 2, it.height / 6), barColor) >= 3) }
        searchIcon.performClick()
        val search = content(shell).requireViewById<View>(R.id.search_product_view)
        waitFor("the search") { search.isShown }
        // A typed word lists its products; the bar's back and clear icons show (3:1 at least on its white): clear empties the field, back closes the search.
        val field = search.requireViewById<EditText>(R.id.search_edit_text).apply { setText("cap") }
        waitFor("the cap found") { "Galnovio cap" in texts(search) }
        val (back, clear) = listOf(R.id.back_image_view, R.id.right_image_view).map { search.requireViewById<ImageView>(it) }
        for (icon in listOf(back, clear)) (icon.drawable as BitmapDrawable).bitmap.let { assertTrue(ColorUtils.calculateContrast(it.getPixel(it.width / 2, it.height / 2), Color.WHITE) >= 3) }
        clear.performClick()
        assertEquals("", field.text.toString())
        back.performClick()
        assertFalse(search.isShown)
        views(content(shell)).first { it.id == R.id.filter && it.isShown }.performClick()
        waitFor("the filter's tags") { "NEW" in texts(content(shell)) }
        clickable(content(shell), "NEW").performClick()
        content(shell).requireViewById<View>(R.id.apply_filter_button).performClick()
        waitFor("the new groups only") { "Events" in texts(content(shell)) && "Shop" !in texts(content(shell)) }
        // Applied, the sheet closes off screen again.
        waitFor("the sheet closed") { sheet.top >= (sheet.parent as View).height }
        content(shell).requireViewById<View>(R.id.clear_button).performClick()
        waitFor("every group") { texts(content(shell)).containsAll(listOf("Shop", "Events")) }

        clickable(content(shell), "Shop").performClick()
        val shop = next()
        waitFor("the shop's groups") { "Goodies" in texts(shop.window.decorView) }
        // The module screen's bar shows no activity label, only its own title.
        assertTrue("Galnovio" !in texts(shop.requireViewById(R.id.toolbar_actionbar)))
        clickable(shop.window.decorView, "Goodies").performClick()
        val goodies = next()
        waitFor("the goodies") { texts(goodies.window.decorView).containsAll(listOf("Galnovio mug", "Galnovio cap")) }
        clickable(goodies.window.decorView, "Galnovio mug").performClick()
        val mug = next()
        waitFor("the mug's page") { "Galnovio mug" in texts(mug.window.decorView) }
    }
}
