/*
 * Opens the demo app and its main shell, then writes a shape name the app does not know into the
 * stored application structure, inside a Realm transaction. A MenuDrawerShape built for the shape
 * icon menu then inflates a row and binds an item at position 1. The test checks that the row's
 * drawable gets a 20dp left margin, the offset the default shape gives odd rows.
 */
package io.galnovio.core.menu

import android.view.ViewGroup
import android.widget.FrameLayout
import com.galnovio.app.beans.NavigationItem
import com.galnovio.utils.UIUtils
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.menu.drawer.MenuDrawerShape
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.structure.ApplicationStructure
import io.galnovio.domain.enums.MenuTypeEnum
import io.galnovio.test.DemoApp
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.AppExecutors
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowLooper

/** The shape drawer's rows when the app structure names a shape that the app does not know. */
@RunWith(RobolectricTestRunner::class)
class MenuDrawerShapeTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    @Test
    fun aShapeNameItDoesNotKnowIsDrawnAsTheDefaultShape() {
        DemoApp.openApp(app)
        val shell = Robolectric.buildActivity(GalnovioCentralActivity::class.java).setup().get()
        val data = Injection.provideQuickDataAccess()
        // Realm instances are confined to their thread, so the write runs on
        // AppExecutors.dbContext rather than on the test thread.
        runBlocking(AppExecutors.dbContext) {
            data.realm.beginTransaction()
            // findFirst()!! fails the test if no structure was stored by opening the app.
            data.realm.where(ApplicationStructure::class.java).findFirst()!!.typeShape = "TRIANGLE"
            data.realm.commitTransaction()
        }
        val menu = MenuDrawerShape(MenuTypeEnum.SHAPE_ICON_MENU)
        val row = menu.getView(FrameLayout(shell))
        // Position 1 is odd, so the tiling of the default shape shifts this row.
        menu.setData(row, NavigationItem("Row", "icon.png", 14), 1, false)
        // Binding may leave work queued on the main looper; it is idled before the margin is read.
        ShadowLooper.idleMainLooper()
        // The default shape tiles, so an odd row is shifted right.
        assertEquals(UIUtils.dpToPx(20f, shell.resources), (row.drawable.layoutParams as ViewGroup.MarginLayoutParams).leftMargin)
    }
}
