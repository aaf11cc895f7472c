package io.galnovio.planner

import android.app.Activity
import android.content.Intent
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.nfc.NfcAdapter
import android.nfc.Tag
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.fragment.app.Fragment
import io.galnovio.core.central.GalnovioCentralActivity
import io.galnovio.core.fragment.ShellSession.next
import io.galnovio.core.fragment.ShellSession.openShell
import io.galnovio.core.fragment.ShellSession.shown
import io.galnovio.core.fragment.ShellSession.tapInMenu
import io.galnovio.planner.ui.weekview.WeekView
import io.galnovio.planner.view.template.agenda.AgendaListFragment
import io.galnovio.planner.view.template.roombooking.NFCScanActivity
import io.galnovio.planner.view.template.roombooking.RoomBookingFragment
import io.galnovio.test.DemoApp.texts
import io.galnovio.test.DemoApp.waitFor
import io.galnovio.test.WithBackEnd
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf

/** The planner sections with the agenda and room-booking templates (42, 43) in the demo app's shell. */
@RunWith(RobolectricTestRunner::class)
class PlannerShellTest : WithBackEnd() {

    private val app get() = RuntimeEnvironment.getApplication()

    /** The module screen that the section tapped in the side menu shows. */
    private inline fun <reified F : Fragment> open(shell: GalnovioCentralActivity, section: Long): F {
        tapInMenu(shell, section)
        waitFor("section $section") { shown(shell)?.childFragmentManager?.fragments?.any { it is F } == true }
        return shown(shell)!!.childFragmentManager.fragments.first { it is F } as F
    }

    /** The texts the week view draws, each with the event it is written in. */
    private fun WeekView<*>.drawn(): List<Pair<String, RectF>> {
        val texts = ArrayList<Pair<String, RectF>>()
        var event: RectF? = null
        draw(object : Canvas(Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)) {
            override fun drawRoundRect(rect: RectF, rx: Float, ry: Float, paint: Paint) {
                event = RectF(rect)
            }

            override fun drawText(text: CharArray, index: Int, count: Int, x: Float, y: Float, paint: Paint) {
                event?.let { texts += String(text, index, count) to it }
            }

            override fun drawText(text: String, x: Float, y: Float, paint: Paint) {
                event?.let { texts += text to it }
            }

            override fun drawText(text: CharSequence, start: Int, end: Int, x: Float, y: Float, paint: Paint) {
                event?.let { texts += text.subSequence(start, end).toString() to it }
            }

            override fun drawTextRun(text: CharArray, index: Int, count: Int, contextIndex: Int, contextCount: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) {
                event?.let { texts += String(text, index, count) to it }
            }

            override fun drawTextRun(text: CharSequence, start: Int, end: Int, contextStart: Int, contextEnd: Int, x: Float, y: Float, isRtl: Boolean, paint: Paint) {
                event?.let { texts += text.subSequence(start, end).toString() to it }
            }
        })
        return texts
    }

    /** A tag as the NFC controller reads it (the platform's own mock tag, which tests of NFC apps use). */
    private fun tag(id: ByteArray): Tag {
        val make = Tag::class.java.methods.first { it.name == "createMockTag" && it.parameterTypes.isNotEmpty() }
        return make.invoke(null, *arrayOf<Any>(id, intArrayOf(), arrayOf<Bundle>(), 0L).copyOf(make.parameterCount)) as Tag
    }

    @Test
    fun theAgendaShowsTheSlotsWithTheirRoomsAndTheRoomBookingTakesTheBadgeThatTheNfcReaderReads() {
        // The device: its NFC on.
        shadowOf(app.packageManager).setSystemFeature(PackageManager.FEATURE_NFC, true)
        shadowOf(NfcAdapter.getDefaultAdapter(app)).setEnabled(true)
        val shell = openShell()

        // The agenda: each slot of the section's calendar written in its event, with its room.
        val week = open<AgendaListFragment>(shell, 42).requireView().findViewById<WeekView<*>>(R.id.weekView)!!
        waitFor("the agenda's slots") { week.width > 0 && week.drawn().map { it.first }.containsAll(listOf("Kick-off", "Workshop")) }
        val drawn = week.drawn()
        fun events(text: String) = drawn.filter { it.first == text }.map { it.second }
        assertEquals((events("Kick-off") + events("Workshop")).toSet(), events("Room Alpha").toSet())

        // The room booking: its button asks for the booking's time, then for the badge.
        val booking = open<RoomBookingFragment>(shell, 43)
        val book = booking.requireView().findViewById<TextView>(R.id.btMakeABook)!!
        book.performClick()
        book.performClick()
        val scan = next() as NFCScanActivity
        // A tag held to the device: the NFC service sends the screen's dispatch intent with the tag,
        // which the screen on top takes (single top).
        shadowOf(NfcAdapter.getDefaultAdapter(scan)).intent.send(scan, 0,
            Intent(NfcAdapter.ACTION_TAG_DISCOVERED).putExtra(NfcAdapter.EXTRA_TAG, tag(byteArrayOf(0x04, 0x1A, 0x2B, 0x3C))))
        assertSame(scan, next())
        waitFor("the thanks") { texts(scan.window.decorView).any { it.startsWith("Merci") } }
        assertEquals(View.GONE, scan.findViewById<View>(R.id.btCancel)!!.visibility)
        // The tag's id goes back to the room booking, which the scan uncovers.
        waitFor("the scan's answer") { scan.isDestroyed }
        assertEquals(Activity.RESULT_OK, shadowOf(scan).resultCode)
        assertEquals("041A2B3C", shadowOf(scan).resultIntent.getStringExtra("uri"))
        assertTrue(booking.isResumed)
    }
}
