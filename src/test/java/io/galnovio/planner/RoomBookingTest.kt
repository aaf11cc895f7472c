package io.galnovio.planner

import android.text.format.DateUtils.FORMAT_NUMERIC_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.formatDateTime
import android.view.View
import android.widget.TextView
import androidx.lifecycle.viewModelScope
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.view.booking.BookingDetailFragment
import io.galnovio.test.DemoApp.until
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleManager
import java.util.Date
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.job
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLooper

/** Room booking from the planner action: a booking that shows in the room's schedule, then the free-room search. */
@RunWith(RobolectricTestRunner::class)
class RoomBookingTest : PlannerScreenTest() {

    private val minute = TimeUnit.MINUTES.toMillis(1)
    private val now = System.currentTimeMillis()

    private fun slot(title: String, from: Long, to: Long) = Slot(title).apply {
        this.title = title
        startDate = Date(from)
        endDate = Date(to)
    }

    @Test
    fun aBookedRoomShowsInItsSchedule() {
        val action = PlannerProvider.i!!.buildActionGeneric(ModuleActionManager.getBookRoomScreen(23, "901", "srn:res-room-1"))
        assertTrue(ModuleManager.isActionForNewScreen("PLANNER", action))
        val screen = themedActivity().show(ModuleManager.getScreenForAction("PLANNER", action)!!) as BookingDetailFragment
        // The user taps once the screen has loaded: the schedule and the calendars it books in (its view model's own lookups).
        assertTrue(until { screen.events.any { it.timeslot.title == "Kick-off" } && screen.viewModel.viewModelScope.coroutineContext.job.children.none() })
        ShadowLooper.idleMainLooper()
        val button = screen.requireView().findViewById<View>(R.id.btBookRoom)!!
        assertTrue(button.isEnabled)
        button.performClick()
        val booked = context.getString(R.string.timeslot_book_by) + " Ulysse User"
        assertTrue(until { screen.events.any { it.timeslot.title == booked } })
        val slot = screen.events.first { it.timeslot.title == booked }.timeslot
        assertEquals("room" to "srn:res-room-1", slot.resources.single().let { it.type to it.id })
    }

    @Test
    fun freeRoomSearchProposesTheFirstGapPastOverlappingSlotsForAtMostAnHour() {
        val action = PlannerProvider.i!!.buildActionGeneric(ModuleActionManager.getBookRoomScreen(23, "901", "srn:res-room-1"))
        val screen = themedActivity().show(ModuleManager.getScreenForAction("PLANNER", action)!!) as BookingDetailFragment
        until { screen.events.any { it.timeslot.title == "Kick-off" } }
        fun time(offset: Long) = formatDateTime(context, now + offset * minute, FORMAT_SHOW_TIME or FORMAT_NUMERIC_DATE)
        fun proposal(vararg busy: Pair<Long, Long>): Pair<String, String> {
            screen.updateListTimeslot(busy.map { (from, to) -> slot("busy", now + from * minute, now + to * minute) })
            val view = screen.requireView()
            assertTrue(view.findViewById<TextView>(R.id.btBookRoom)!!.isEnabled)
            return view.findViewById<TextView>(R.id.tvTimeFrom)!!.text.toString() to view.findViewById<TextView>(R.id.tvTimeTo)!!.text.toString()
        }
        // Two slots that overlap each other are passed as one; the proposal lasts an hour.
        assertEquals(time(120) to time(180), proposal(-30L to 30L, 20L to 120L))
        // A gap shorter than an hour ends where the next slot starts, not where a later one does.
        assertEquals(time(20) to time(40), proposal(-10L to 20L, 40L to 180L, 200L to 260L))
        // A slot that starts where the previous one ends is passed too.
        assertEquals(time(60) to time(120), proposal(-30L to 30L, 30L to 60L))
    }
}
