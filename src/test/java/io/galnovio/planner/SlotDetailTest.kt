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
/** A slot's detail screen and, from it, its participants. */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class SlotDetailTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val hour = TimeUnit.HOURS.toMillis(1)

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    @Before
    fun start() {
        PlannerSession.open(context)
        handed.clear()
    }

    @Test
    fun slotDetailShowsItsRowsAndOpensItsParticipants() {
        val activity = themedActivity()
        val detail = activity.show(PlannerProvider.i!!.getMainFragment(23, "cal-1;slot-1", null)!!)
        assertEquals(TimeSlotDetailFragment::class.java, detail.javaClass)
        val participants = context.getString(R.string.tv_participants)
        assertTrue(waitFor { texts(detail.requireView()).containsAll(listOf("Kick-off", participants)) })

        detail.requireView().all().first { it is android.widget.TextView && it.text == participants }
            .let { row -> generateSequence(row) { it.parent as? View }.first { it.hasOnClickListeners() } }.performClick()
        val action = handed.single() as String
        val list = activity.show(ModuleManager.getScreenForAction("PLANNER", action)!!)
        assertEquals(ListParticipantFragment::class.java, list.javaClass)
        assertTrue(waitFor { texts(list.requireView()).let { t -> t.any { "Anna" in it } && t.any { "Ulysse" in it } } })
    }
}
