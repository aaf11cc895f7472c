package io.galnovio.planner

import android.Manifest
import android.graphics.Color
import android.graphics.Rect
import android.graphics.drawable.ColorDrawable
import android.view.View
import android.widget.Button
import androidx.recyclerview.widget.RecyclerView
import com.galnovio.utils.permission.AskingPermissionActivity
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.logIn
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** The permissions that the check-in wants, on the device: those of the timeline's missing-permissions line, in the demo app's shell. */
@RunWith(RobolectricTestRunner::class)
class CheckinPermissionTest : WithBackEnd() {

    /** The user's timeline (section 23), once it lists the slots: its missing-permissions line. */
    private fun line(shell: GalnovioCentralActivity): View {
        tapInMenu(shell, 23)
        waitFor("the timeline") { "Briefing" in texts(content(shell)) }
        return content(shell).findViewById(R.id.errorTimeline)!!
    }

    private fun onScreen(view: View) =
        IntArray(2).also { view.getLocationOnScreen(it) }.let { Rect(it[0], it[1], it[0] + view.width, it[1] + view.height) }

    /**
     * The check-in's slots have detectors, which want Bluetooth (the device's at install) and location: the timeline
     * shows the missing-permissions line until the user allows location from it, then no more.
     */
    @Test
    fun theMissingPermissionsLineGoesOnceTheUserAllowsLocation() {
        val shell = logIn(openShell())
        val shown = line(shell)
        assertEquals(View.VISIBLE, shown.visibility)
        // It reads on its own opaque background, above the slot rows: it covers none of them.
        assertEquals(255, Color.alpha((shown.background as? ColorDrawable)?.color ?: 0))
        val rows = content(shell).findViewById<RecyclerView>(R.id.recycler_view)!!
        // The list scrolls smoothly to the first slot not yet over; its rows are read where it stops.
        waitFor("the list at the first slot not yet over") { rows.layoutManager?.isSmoothScrolling != true && rows.scrollState == RecyclerView.SCROLL_STATE_IDLE }
        for (i in 0 until rows.childCount) assertFalse(Rect.intersects(onScreen(shown), onScreen(rows.getChildAt(i))))
        val allow = content(shell).findViewById<Button>(R.id.btErrorTimeline)!!
        assertEquals("Allow", allow.text.toString())
        allow.performClick()
        val asking = next() as AskingPermissionActivity
        val asked = shadowOf(asking).lastRequestedPermission
        // The user allows location at the device's prompt (a permission that the manifest lacks is never granted).
        shadowOf(asking.application).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION)
        asking.onRequestPermissionsResult(asked.requestCode, asked.requestedPermissions, asked.requestedPermissions.map { asking.checkSelfPermission(it) }.toIntArray())
        // Bluetooth LE is there: the screen asks to turn it on, the user allows it, and the screen closes.
        assertSame(shell, next())
        // The timeline opened again (from another section: the menu leaves the section on show as it is).
        tapInMenu(shell, 12)
        waitFor("About us") { "Briefing" !in texts(content(shell)) }
        assertEquals(View.GONE, line(shell).visibility)
    }
}
