package io.galnovio.planner

import android.app.AlarmManager
import android.app.NotificationManager
import android.content.Context
import android.os.SystemClock
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.CompoundButton
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleRegistry
import io.galnovio.ds.planner.common.Slot
import io.galnovio.genericui.themedActivity
import io.galnovio.planner.PlannerSession.handed
import io.galnovio.planner.PlannerSession.load
import io.galnovio.planner.PlannerSession.show
import io.galnovio.planner.PlannerSession.texts
import io.galnovio.planner.PlannerSession.waitFor
import io.galnovio.planner.checkin.view.CheckinSignatureFragment
import io.galnovio.planner.checkin.view.DetailCheckinPopup
import io.galnovio.planner.data.entity.Checkin
import io.galnovio.planner.view.booking.BookingDetailFragment
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.participants.ListParticipantFragment
import io.galnovio.planner.view.participants.ProfilBean
import io.galnovio.planner.view.template.agenda.AgendaListContract
import io.galnovio.planner.view.template.agenda.AgendaListViewModel
import io.galnovio.planner.view.template.timeline.TimelineFragment
import io.galnovio.planner.ws.CBResultWS
import io.galnovio.planner.ws.response.BaseResponse
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleManager
import io.galnovio.utils.time.DateUtils
import java.util.Date
import java.util.concurrent.TimeUnit
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

import android.text.format.DateUtils.FORMAT_NUMERIC_DATE
import android.text.format.DateUtils.FORMAT_SHOW_TIME
import android.text.format.DateUtils.formatDateTime
import android.widget.TextView
import io.galnovio.planner.checkin.CheckinPlanifier
import java.util.Calendar
/** The agenda of the planner section (its Training calendar). */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class PlannerAgendaTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @Before
    fun start() {
        PlannerSession.open(context)
        handed.clear()
    }

    private class AgendaScreen : AgendaListContract.View {
        private val registry = LifecycleRegistry(this).apply { currentState = Lifecycle.State.RESUMED }
        override val viewModel = AgendaListViewModel(23)
        override val isActive = true
        override val requireContext: Context get() = RuntimeEnvironment.getApplication()
        var shown: List<Slot>? = null
        override fun getLifecycle(): Lifecycle = registry
        override fun updateListTimeslot(tsList: List<Slot>) { shown = tsList }
        override fun setStats(it: AgendaListContract.Stats) {}
    }

    @Test
    fun agendaListsTheSlotsOfTheSectionsCalendar() {
        val screen = AgendaScreen()
        screen.viewModel.addObserver(screen)
        screen.viewModel.refreshContent(screen)
        assertTrue(waitFor { screen.shown?.isNotEmpty() == true })
        val titles = screen.shown!!.map { it.title }
        // The section's calendar only (the team meeting is in another one).
        assertTrue(titles.containsAll(listOf("Kick-off", "Workshop")) && "Weekly meeting" !in titles)
    }
}
