package io.galnovio.mod.pellatro

import android.bluetooth.BluetoothAdapter
import android.content.DialogInterface
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatAutoCompleteTextView
import io.galnovio.core.fragment.ShellSession.content
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.dataprovider.Injection
import io.galnovio.mod.ModuleShell
import io.galnovio.mod.pellatro.ui.PellatroLayout
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.views
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Meet me from the shell's menu, logged in: a meeting with Anna asked for, in progress, then ended by its requester. */
@RunWith(RobolectricTestRunner::class)
class MeetMeShellTest : WithBackEnd() {

    @Test
    fun aMeetingIsAskedForGoesOnAndEnds() {
        val shell = ModuleShell.openLoggedIn()
        // The user lets the map locate them.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(*PellaTroModule.PERMISSIONS)
        tapInMenu(shell, 31)
        waitFor("the map") { views(content(shell)).any { it is PellatroLayout } }
        val layout = views(content(shell)).filterIsInstance<PellatroLayout>().single()
        waitFor("the Meet me button") { layout.meetMeButton.isShown }
        layout.meetMeButton.performClick()
        // Bluetooth is off: the user first declines to turn it on, and it stays off.
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_NEGATIVE).performClick()
        assertFalse(BluetoothAdapter.getDefaultAdapter().isEnabled)
        layout.meetMeButton.performClick()
        // Asked again, the user lets the app turn it on, and the sheet shows.
        (ShadowDialog.getLatestDialog() as android.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        val sheet = content(shell).requireViewById<View>(R.id.pellatro_meet_me_view)
        val title = sheet.requireViewById<TextView>(R.id.title_text)
        waitFor("the sheet") { sheet.isShown && title.text.toString() == "Invite people to meet you" }

        val find = sheet.requireViewById<AppCompatAutoCompleteTextView>(R.id.find_text)
        find.setText("anna")
        waitFor("Anna found") { find.adapter?.count == 1 }
        find.onItemClickListener!!.onItemClick(null, null, 0, 0)
        sheet.requireViewById<View>(R.id.start_button).performClick()
        (ShadowDialog.getLatestDialog() as androidx.appcompat.app.AlertDialog).getButton(DialogInterface.BUTTON_POSITIVE).performClick()
        waitFor("the meeting in progress") { title.text.toString() == "Meeting in progress" }

        layout.meetMeButton.performClick()
        // The hour asked for, less the whole minutes gone: 60 min, or 59 once the second it started in has gone by.
        waitFor("the meeting's sheet") { sheet.isShown && texts(sheet).containsAll(listOf("Time left", "End")) && texts(sheet).any { it == "60 min" || it == "59 min" } }
        sheet.requireViewById<View>(R.id.start_button).performClick()
        waitFor("the sheet ready for another meeting") { title.text.toString() == "Invite people to meet you" && "Start" in texts(sheet) }
        assertEquals(0, DemoApp.load { Injection.provideGalnovioCoreRepository().getListSharePosition() }.data!!.users.size)
    }
}
