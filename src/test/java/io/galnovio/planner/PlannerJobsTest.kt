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

/**
 * The planner section of the stand-in's app (section 23, its Training calendar) and the check-in
 * beside it, through the module's screens as the section container and the actions open them.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = ScreenHostApp::class, qualifiers = "w400dp-h2000dp")
class PlannerJobsTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()
    private val hour = TimeUnit.HOURS.toMillis(1)

    @Before
    fun start() {
        PlannerSession.open(context)
        handed.clear()
    }

    private fun View.all(): List<View> =
        listOf(this) + if (this is ViewGroup) (0 until childCount).flatMap { getChildAt(it).all() } else emptyList()

    @Test
    fun timelineShowsEachDaysSlotsUnderItsDate() {
        val screen = themedActivity().show(PlannerProvider.i!!.getMainFragment(23, null, null)!!)
        assertEquals(TimelineFragment::class.java, screen.javaClass)
        assertTrue(waitFor { texts(screen.requireView()).contains("Weekly meeting") })
        val shown = texts(screen.requireView())
        val today = System.currentTimeMillis() / (24 * hour) * (24 * hour)
        val order = listOf(today + 9 * hour, today + 33 * hour, today + 58 * hour).zip(listOf("Kick-off", "Workshop", "Weekly meeting"))
            .flatMap { (start, title) -> listOf(DateUtils.formatedDatePlanner(context, Date(start)), title) }
            .map { shown.indexOf(it) }
        assertEquals(order.sorted(), order)
        assertTrue(order.all { it >= 0 })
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

    @Test
    fun aBookedRoomShowsInItsSchedule() {
        val action = PlannerProvider.i!!.buildActionGeneric(ModuleActionManager.getBookRoomScreen(23, "901", "res-room-1"))
        assertTrue(ModuleManager.isActionForNewScreen("PLANNER", action))
        val screen = themedActivity().show(ModuleManager.getScreenForAction("PLANNER", action)!!) as BookingDetailFragment
        assertTrue(waitFor { screen.events.any { it.timeslot.title == "Kick-off" } })
        val button = screen.requireView().findViewById<View>(R.id.btBookRoom)!!
        assertTrue(button.isEnabled)
        button.performClick()
        val booked = context.getString(R.string.timeslot_book_by) + " Ulysse User"
        assertTrue(waitFor { screen.events.any { it.timeslot.title == booked } })
        val slot = screen.events.first { it.timeslot.title == booked }.timeslot
        assertEquals("room" to "res-room-1", slot.resources.single().let { it.type to it.id })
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

    @Test
    fun thePresenterChecksAParticipantInWithItsSignature() {
        val activity = themedActivity()
        val action = PlannerProvider.i!!.buildActionGeneric(ModuleActionManager.getParticipantsScreen("planner-key", 23, "cal-1;slot-1"))
        val list = activity.show(ModuleManager.getScreenForAction("PLANNER", action)!!)
        assertTrue(waitFor { list.requireView().all().any { (it.tag as? ProfilBean)?.data?.id == 102L && it.id == R.id.imCheckinStatus } })
        list.requireView().all().first { (it.tag as? ProfilBean)?.data?.id == 102L && it.id == R.id.imCheckinStatus }.performClick()
        val popup = list.childFragmentManager.findFragmentByTag("Checkin") as DetailCheckinPopup
        waitFor { popup.view != null }
        popup.requireView().findViewById<CompoundButton>(R.id.swCheckin)!!.isChecked = true
        popup.requireView().findViewById<View>(R.id.btValider)!!.performClick()

        assertTrue(waitFor { handed.any { it is CheckinSignatureFragment } })
        val signature = activity.show(handed.first { it is CheckinSignatureFragment } as CheckinSignatureFragment)
        val ink = signature.requireView().findViewById<View>(R.id.ink)!!
        val t = SystemClock.uptimeMillis()
        listOf(MotionEvent.ACTION_DOWN to 10f, MotionEvent.ACTION_MOVE to 60f, MotionEvent.ACTION_UP to 120f).forEach { (kind, x) ->
            ink.dispatchTouchEvent(MotionEvent.obtain(t, t + x.toLong(), kind, x, x, 0))
        }
        signature.requireView().findViewById<View>(R.id.btSave)!!.performClick()

        var checkin: Checkin? = null
        assertTrue(waitFor {
            CheckinProvider.i!!.getCheckin(902, "102", "slot-1", object : CBResultWS<BaseResponse<Array<Checkin>>> {
                override fun onSuccess(response: BaseResponse<Array<Checkin>>) { checkin = response.data?.firstOrNull() }
                override fun onError(code: Int, message: String) {}
            })
            Thread.sleep(200)
            checkin?.isValidated == true
        })
        assertTrue(checkin!!.isChecked)
    }

    @Test
    fun aCheckInAlarmPostsTheCheckInNotification() {
        themedActivity()
        PlannerProvider.i!!.addConfig(PlannerConfigUtils.getConfig(23)!!)
        val now = System.currentTimeMillis()
        val created = load {
            PlannerProvider.i!!.getPlannerProcessApiKey("planner-key")!!.createSlot("cal-1", listOf(Slot("").apply {
                title = "Stand-up"
                startDate = Date(now - hour / 12)
                endDate = Date(now + hour)
            }))
        }
        assertEquals(created.message, Status.SUCCESS, created.status)
        val slotId = created.data!!.single().id

        CheckinModule.init(context)
        val alarms = shadowOf(context.getSystemService(Context.ALARM_SERVICE) as AlarmManager)
        val alarm = { alarms.scheduledAlarms.firstOrNull { shadowOf(it.operation).savedIntent.getStringExtra("ID_CHECKIN") == "$slotId:101" } }
        assertTrue(waitFor { alarm() != null })
        // Fifteen minutes into the slot, the check-in's delay.
        assertEquals((now - hour / 12 + hour / 4).toDouble(), alarm()!!.triggerAtTime.toDouble(), 1000.0)

        alarm()!!.operation!!.send()
        val notifications = shadowOf(context.getSystemService(Context.NOTIFICATION_SERVICE) as NotificationManager)
        assertTrue(waitFor { notifications.allNotifications.any { shadowOf(it).contentTitle.toString().contains("Stand-up") } })
    }
}
