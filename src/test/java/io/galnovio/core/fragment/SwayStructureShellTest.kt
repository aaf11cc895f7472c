package io.galnovio.core.fragment

import io.galnovio.core.R
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.core.fragment.dashboard.sway.SwayDashFragment
import io.galnovio.domain.enums.DataDescrEnum
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.UpdateStructureMessage
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.shadows.ShadowToast

/** The sway dashboard in the main shell stays open while the app syncs its whole structure. */
@RunWith(RobolectricTestRunner::class)
class SwayStructureShellTest : WithBackEnd() {

    @Test
    fun theSwayDashboardStaysOpenWhenTheStructureIsUpdated() {
        val shell = openShell()
        tapInMenu(shell, 41)
        waitFor("the sway's cards") { (shown(shell) as? SwayDashFragment)?.isResumed == true && "Gallery" in texts(content(shell)) }
        val sway = shown(shell) as SwayDashFragment
        // A sync updates the whole structure, as the app's sync posts it; the sway's section is still in it.
        EventManager.postEvent(UpdateStructureMessage(DataDescrEnum.ALL))
        // The shell reloads its data for it.
        val updating = RuntimeEnvironment.getApplication().getString(R.string.update_message)
        waitFor("the shell's update") { ShadowToast.getTextOfLatestToast() == updating }
        // The welcome dashboard does not replace the sway's.
        val replaced = DemoApp.until(2_000) { shown(shell) !== sway || "Quick poll" in texts(content(shell)) }
        assertFalse("the sway's dashboard replaced by ${shown(shell)?.javaClass?.simpleName}", replaced)
        assertSame(sway, shown(shell))
        waitFor("the sway's cards again") { "Gallery" in texts(content(shell)) }
    }
}
