/*
 * Brings up the planner data server in the same order the app does. The back-end is started, app
 * data and modules are initialised and the user signs in. A V3 PlannerDS is then converted with
 * OldConverter and loaded into DSPlanner, whose process for that id is returned. Most tests read
 * or write through the process, stop the back-end and read again, so the second result must come
 * from the Room store. Each of these tests passes its own data-server id. Two tests work below the
 * process: one checks the V2 date serializer under an Arabic locale, the other PlannerDBManager's
 * slot filter and auth store in memory.
 */
package io.galnovio.ds.planner

import android.app.Application
import android.content.Context
import androidx.room.Room
import com.google.gson.Gson
import io.galnovio.backend.BackendStandIn
import io.galnovio.dataprovider.Injection
import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.common.Properties
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v2.utils.RealmParserUtil
import io.galnovio.ds.planner.v3.local.PlannerDBManager
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.local.bean.SlotDB
import io.galnovio.swizibase.ds.DSModuleManager
import io.galnovio.swizibase.ds.OldConverter
import io.galnovio.swizibase.network.Status
import io.galnovio.test.DemoApp
import io.galnovio.test.DemoApp.load
import java.util.Date
import java.util.Locale
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/**
 * The planner data server's agenda through DSPlanner: fetched from the back-end stand-in, stored in
 * the Room database, then read back from it once the server is gone.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class DSPlannerTest {

    private val context: Context get() = RuntimeEnvironment.getApplication()

    @After
    fun stop() {
        // This runs after every test, including those that already stopped the back-end midway
        // through BackendStandIn.stop.
        DemoApp.stopBackEnd()
    }

    /** The user signed in and the planner data server (V3) on the back-end stand-in loaded as DSPlanner loads it. */
    private fun plannerProcess(dsId: Long): IPlannerProcess {
        // startBackEnd returns the base address, which becomes urlMS so the planner calls the
        // local back-end.
        val base = DemoApp.startBackEnd()
        DemoApp.initData(context)
        DSModuleManager.start(context, Injection.requireAppConfig())
        assertEquals(Status.SUCCESS, load { Injection.provideAppAuthRepository()!!.authenticate("user@galnovio.test", "user") }.status)

        val ds = PlannerDS().apply {
            id = dsId
            urlMS = base
            apiKey = "planner-key"
            secretKey = "planner-secret"
            typeDS = "DS_PLANNER"
            plannerId = "cal-1"
            plannerVersion = "V3"
        }
        val planner = DSModuleManager.getDS("DS_PLANNER") as DSPlanner
        // loadConfig takes the form OldConverter produces from the PlannerDS bean;
        // getPlannerProcess is then expected to return a process for that same id.
        planner.loadConfig(OldConverter.convert(Gson(), ds))
        return planner.getPlannerProcess(dsId)!!
    }

    @Test
    fun agendaIsStoredAndReadBack() {
        val process = plannerProcess(9901)

        val fetched = load { process.getSlots("cal-1") }
        assertEquals(fetched.message, Status.SUCCESS, fetched.status)
        val titles = fetched.data!!.map { it.title }
        // The back-end's agenda is expected to start with the slot titled Kick-off.
        assertEquals("Kick-off", titles.first())

        // With the back-end stopped, the same call can succeed only from what the first call
        // stored; titles and start dates must match in the same order.
        BackendStandIn.stop()
        val stored = load { process.getSlots("cal-1") }
        assertEquals(Status.SUCCESS, stored.status)
        assertEquals(titles, stored.data!!.map { it.title })
        assertEquals(fetched.data!!.map { it.startDate }, stored.data!!.map { it.startDate })
    }

    /** A slot booked through the planner keeps its properties in the stored copy read back once the server is gone. */
    @Test
    fun aBookedSlotKeepsItsPropertiesInTheStore() {
        val process = plannerProcess(9902)
        val slot = Slot("new").apply {
            title = "Lesson"
            // Start and end are 3,600,000 ms apart, one hour.
            startDate = Date(1_800_000_000_000)
            endDate = Date(1_800_003_600_000)
            properties = Properties().apply {
                lessonId = "lesson-7"
                chatId = "chat-3"
                chatExternalId = 42
            }
        }
        val created = load { process.createSlot("cal-1", listOf(slot)) }
        assertEquals(created.message, Status.SUCCESS, created.status)
        // single requires exactly one created slot for the one sent; its id is what the stored
        // copy is read back by.
        val id = created.data!!.single().id

        BackendStandIn.stop()
        val stored = load { process.getSlot("cal-1", id) }
        assertEquals(stored.message, Status.SUCCESS, stored.status)
        val properties = stored.data!!.properties
        // All three properties, the numeric chatExternalId included, must come back unchanged from
        // storage.
        assertEquals(listOf("lesson-7", "chat-3", 42), listOf(properties.lessonId, properties.chatId, properties.chatExternalId))
    }

    @Test
    fun aScheduleAskedForACalendarIsThatCalendars() {
        val process = plannerProcess(9903)
        val schedule = load { process.getSchedule(startDate = null, endDate = null, ids = listOf("cal-1")) }
        assertEquals(schedule.message, Status.SUCCESS, schedule.status)
        // With no dates given, only the calendar filter applies, and exactly one schedule, for
        // cal-1, is expected.
        assertEquals(listOf("cal-1"), schedule.data!!.map { it.calendarId })
    }

    /** A date the V2 planner sends keeps ASCII digits on a device whose language writes its own digits. */
    @Test
    fun aDateSentToThePlannerHasAsciiDigitsInAnArabicLocale() {
        // The default locale is saved and restored in finally, so the Arabic locale cannot leak
        // into later tests in the same JVM.
        val saved = Locale.getDefault()
        Locale.setDefault(Locale("ar"))
        try {
            assertEquals("\"2020-01-02T03:04:05Z\"", RealmParserUtil.serialize(Date(1_577_934_245_000)))
        } finally {
            Locale.setDefault(saved)
        }
    }

    @Test
    fun slotFilterAndAuthStoreFollowTheirRules() {
        val db = Room.inMemoryDatabaseBuilder(context, PlannerDBManager::class.java).allowMainThreadQueries().build()
        val dao = db.plannerModel()
        // Fixture slot with start and end in milliseconds; the other constructor arguments are the
        // same for all three.
        fun slot(id: String, calendar: String, start: Long, end: Long) = SlotDB(id, calendar, "c", "u").apply {
            startDate = Date(start)
            endDate = Date(end)
        }
        dao.saveSlots(listOf(slot("a", "cal-1", 10, 20), slot("b", "cal-1", 30, 40), slot("c", "cal-2", 30, 40)))

        // Sorting is needed because the filter's order is not part of what is checked.
        assertEquals(listOf("a", "b", "c"), dao.filterSlot().map { it.id }.sorted())
        assertEquals(listOf("a", "b"), dao.filterSlot(calendarId = "cal-1").map { it.id }.sorted())
        // b and c start exactly at 30, so the start bound is inclusive.
        assertEquals(listOf("b", "c"), dao.filterSlot(startDate = 30).map { it.id }.sorted())
        // a runs from 10 to 20 and ends exactly at the bound of 20, so the end bound is inclusive
        // too; b and c start after 20.
        assertEquals(listOf("a"), dao.filterSlot("cal-1", 0, 20).map { it.id })

        // Two screens that authenticate at once both store their token: the later one stays.
        listOf("first", "second").forEach { dao.storeAuth(PlannerAuth().apply { configId = 9901; token = it }) }
        assertEquals("second", dao.getDirectAuth(9901)?.token)
        db.close()
    }
}
