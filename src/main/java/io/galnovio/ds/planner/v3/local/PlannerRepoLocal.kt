/*
 * Caches planner auth, calendars and slots in a local database through the DAO from
 * PlannerDBManager. It converts between domain types and database rows with the bean converters.
 * Each suspend method switches to an IO context built on one SupervisorJob and returns the
 * converted result. deleteDirectAuth instead launches on that scope and returns at once. Auth rows
 * are looked up by the configured PlannerDS id and are only returned when their keys match that
 * config.
 */
package io.galnovio.ds.planner.v3.local

import android.content.Context

import io.galnovio.domain.app.datasource.PlannerDS
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.IPlannerLocal
import io.galnovio.ds.planner.v3.local.bean.PlannerAuth
import io.galnovio.ds.planner.v3.local.bean.convertToCalendar
import io.galnovio.ds.planner.v3.local.bean.convertToDB
import io.galnovio.ds.planner.v3.local.bean.convertToSlot
import io.galnovio.ds.planner.v3.local.bean.convertToSlotDB
import io.galnovio.ds.planner.v3.local.bean.to
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.ds.planner.v3.ws.response.AuthResponse
import io.galnovio.utils.Log

import java.util.ArrayList
import java.util.Date

import kotlin.coroutines.CoroutineContext

import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

class PlannerRepoLocal(val context: Context, private val configDS: PlannerDS, db: PlannerDBManager): IPlannerLocal {
    private val model: PlannerDAO = db.plannerModel()
    /**
     * A SupervisorJob keeps a failure in one launched child, such as deleteDirectAuth, from
     * cancelling the scope. Because every withContext below passes this context, those blocks run
     * as children of this job.
     */
    private val job: CompletableJob = SupervisorJob()
    private val coroutineContext: CoroutineContext = Dispatchers.IO + job
    private val plannerScope = CoroutineScope(coroutineContext)

    companion object {
        val LOG_TAG = PlannerRepoLocal::class.java.simpleName

        // Builds the repository with the database that PlannerDBManager provides for this context
        // and PlannerDS.
        fun init(context: Context, plannerDS: PlannerDS) = PlannerRepoLocal(context, plannerDS, PlannerDBManager.getDatabase(context, plannerDS))
    }

    override fun deleteDirectAuth() {
        // The caller gets no completion signal, so a getDirectAuth right after this may still find
        // the row.
        plannerScope.launch {
            var directAuth : PlannerAuth?
            do {
                directAuth = model.getDirectAuth(configDS.id)
                if(directAuth != null) model.deleteDirectAuth(directAuth!!)
            } while(directAuth != null)
        }
    }

    /**
     * The auth is read back through getDirectAuth rather than returning plannerAuth. The result is
     * null if the saved keys differ from the current config.
     */
    override suspend fun saveDirectAuth(auth: AuthResponse): PlannerAuth? = withContext(coroutineContext) {
        val plannerAuth = auth.to(configDS)
        Log.d(false, LOG_TAG, "saveAuth : $auth")
        model.storeAuth(plannerAuth)
        getDirectAuth()
    }

    override suspend fun getDirectAuth(): PlannerAuth? = withContext(coroutineContext) {
        val auth = model.getDirectAuth(configDS.id)
        // Stored auth is only valid for the currently configured keys
        if (auth?.apiKey != configDS.apiKey || auth?.secretKey != configDS.secretKey) {
            return@withContext null
        }
        auth
    }

    override suspend fun saveCalendars(calendars: List<Calendar>) {
        withContext(coroutineContext) {
            model.saveCalendars(calendars.map { it.convertToDB() })
        }
    }

    override suspend fun getCalendarsForOwner(ownerId: String): List<Calendar> = withContext(coroutineContext){
        model.getCalendarForOwner(ownerId).map { it.convertToCalendar() }
    }

    override suspend fun saveCalendar(calendar: Calendar) {
        withContext(coroutineContext) {
            model.saveCalendar(calendar.convertToDB())
        }
    }

    override suspend fun getCalendar(calendarId: String): Calendar? = withContext(coroutineContext){
        model.getCalendarWithId(calendarId)?.convertToCalendar()
    }

    override suspend fun deleteCalendar(calendarId: String) {
        withContext(coroutineContext) {
            model.deleteCalendarWithId(calendarId)
        }
    }

    override suspend fun deleteCalendarForResource(resourceId: String) {
        withContext(coroutineContext){
            // Only the part before the first ";" is used as the owner id, so "abc;room1" deletes
            // calendars of owner "abc". A resourceId with no ";" is used whole.
            val ownerId = resourceId.split(";").first()
            model.deleteCalendarForOwner(resourceId = ownerId)
        }
    }

    override suspend fun getCalendarsForResource(resourceId: String): List<Calendar> = withContext(coroutineContext) {
        // This uses the same owner-id rule as deleteCalendarForResource, so it returns what
        // getCalendarsForOwner would for that prefix.
        val ownerId = resourceId.split(";").first()
        model.getCalendarForOwner(ownerId).map { it.convertToCalendar() }
    }

    override suspend fun getSlots(calendarId: String): List<Slot> = withContext(coroutineContext) {
        model.getSlotsForCalendar(calendarId).map { it.convertToSlot() }
    }

    override suspend fun saveSlots(slots: List<Slot>) {
        withContext(coroutineContext) {
            // Slots without a calendarId are dropped without error, because each row needs a
            // calendar id.
            val slotDbs = slots.filter { it.calendarId != null }.map { slot -> slot.convertToSlotDB(slot.calendarId!!)}
            model.saveSlots(slotDbs)
        }
    }

    override suspend fun saveSlot(calendarId: String, slot: Slot) {
        withContext(coroutineContext) {
            model.saveSlot(slot.convertToSlotDB(calendarId))
        }
    }

    override suspend fun getSlot(calendarId: String, slotId: String): Slot? = withContext(coroutineContext){
        model.getSlot(calendarId, slotId)?.convertToSlot()
    }

    override suspend fun deleteSlot(calendarId: String, slotId: String) {
        withContext(coroutineContext){
            model.deleteSlotWithId(calendarId, slotId)
        }
    }

    override suspend fun filterSlots(
        appId: String?,
        startDate: Date?,
        endDate: Date?,
        filters: Filters?,
        resource: List<Resources>?,
        ownerId: String?,
    ): ArrayList<Slot> = withContext(coroutineContext){
        val result = ArrayList<Slot>()
        //Filter for Slot after this date
        val start: Long? = startDate?.time
        //Filter for Slot before this date
        val end: Long? = endDate?.time

        // With two calendar ids, the DAO is queried twice and the results are concatenated in id
        // order. An empty or missing list makes a single query with a null calendar id instead. A
        // null start or end date is passed on as null.
        if(filters?.calendarIds?.isNotEmpty() == true)
        filters.calendarIds?.forEach { filter ->
            result.addAll(model.filterSlot(filter, start, end).map { it.convertToSlot() })
        } else {
            result.addAll(model.filterSlot(null, start, end).map { it.convertToSlot() })
        }
        return@withContext result
    }

}
