package io.galnovio.core.fragment

import android.graphics.Typeface
import android.view.ViewGroup
import android.widget.TextView
import com.galnovio.app.fragment.plan.PlanFragment
import com.galnovio.genericui.pager.PagerSlidingTabStrip
import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.Device
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UpdateStructureMessage
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** The floor plan in the main shell: its tabs in the app's font, and it stays open while the app syncs. */
@RunWith(RobolectricTestRunner::class)
class PlanShellTest : WithBackEnd() {

    @Test
    fun theFloorPlanStaysOpenWhenTheStructureIsUpdated() {
        val shell = openShell()
        tapInMenu(shell, 15)
        waitFor("the floor plan") { (shown(shell) as? PlanFragment)?.isResumed == true }
        val plan = shown(shell) as PlanFragment
        // The plan's tabs in the app's font.
        val font = plan.fontHandler.getTypeFace(shell, Typeface.NORMAL)
        assertNotNull(font)
        val tabs = (shell.requireViewById<PagerSlidingTabStrip>(R.id.tabsPlan).getChildAt(0) as ViewGroup)
        waitFor("the plan's tab") { tabs.childCount > 0 }
        assertSame(font, (tabs.getChildAt(0) as TextView).typeface)
        // A sync updates the structure; the plan's section is still in it, so the plan stays on screen.
        EventManager.postEvent(UpdateStructureMessage(DataDescrEnum.STRUCTURES))
        Device.idle(1_000)
        assertSame(plan, shown(shell))
        assertTrue(plan.isResumed)
    }
}
