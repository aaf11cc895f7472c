/*
 * Implements the planner process on top of a web service client and a local Realm-backed store,
 * and turns their answers into LiveData streams of Resource values. Each public query starts a
 * liveData block on the shared context, calls a private helper that sends the JWT token to the web
 * service, converts the v2 entities to common Calendar, Slot or Schedule objects, and emits
 * success or error. Planner details that come back from the network are written to the local
 * store, and a planner-updated event is then posted on the event bus. The store is created by
 * init, or on demand by clear; until then every local read and write is skipped.
 */
package io.galnovio.ds.planner.v2

import android.content.Context
import androidx.lifecycle.LiveData
import androidx.lifecycle.liveData
import com.galnovio.utils.TextUtils
import io.galnovio.ds.planner.IPlannerProcess
import io.galnovio.ds.planner.common.Calendar
import io.galnovio.ds.planner.common.ConfigPlanner
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Schedule
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v2.entity.FakeTabPlanner
import io.galnovio.ds.planner.v2.entity.Planner
import io.galnovio.ds.planner.v2.entity.Timeslot
import io.galnovio.ds.planner.v2.entity.toCalendar
import io.galnovio.ds.planner.v2.entity.toSchedule
import io.galnovio.ds.planner.v2.entity.toSlot
import io.galnovio.ds.planner.v2.entity.toTimeslot
import io.galnovio.ds.planner.v2.local.PlannerRealm
import io.galnovio.ds.planner.v2.ws.request.RequestAddTimeslot
import io.galnovio.ds.planner.v2.ws.request.RequestSchedule
import io.galnovio.ds.planner.v2.ws.response.BaseResponse
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.swizibase.network.Resource
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.config.IConfig
import io.galnovio.utils.event.EventManager
import io.galnovio.utils.event.message.ActionMSMessage
import java.util.Date
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking

class PlannerV2Process(context: Context, val configPlanner: ConfigPlanner, config:IConfig) : IPlannerProcess {

    companion object {
        private val LOG_TAG = PlannerV2Process::class.java.simpleName
    }

    /**
     * A missing JWT becomes an empty string, so requests are still sent, just with an empty token.
     */
    private val token: String = config.tokenJwt ?: ""
    private val repo = PlannerWS(context, configPlanner, config)
    /**
     * Stays null until init or clear runs; every use goes through ?. so calls made before that
     * skip the local cache and local lookups return null.
     */
    private var realm: PlannerRealm? = null

    /**
     * SupervisorJob lets one failed child coroutine end without cancelling the others that share
     * this scope or context.
     */
    private val job = SupervisorJob()
    private val coroutineContext = Dispatchers.Default + job
    private val scope = CoroutineScope(coroutineContext)
    override fun init() {
        // Blocks the caller until the store exists, so queries made right after init can use the
        // cache.
        runBlocking(coroutineContext) {
            realm = PlannerRealm(configPlanner)
        }
    }

    override fun clear() {
        // Fire-and-forget: the caller gets no signal when the clear has finished.
        scope.launch {
            if (realm == null) {
                realm = PlannerRealm(configPlanner)
            }
            realm?.clear()
        }
    }

    override fun refreshAll() {
        scope.launch {
            refreshPlanner(configPlanner)
        }
    }

    /**
     * Serves the cached planner list unless forceRefresh is set or the cache is empty. A failed
     * response, or a null response, emits an error built from its error field.
     */
    override suspend fun getCalendars(forceRefresh: Boolean): LiveData<Resource<List<Calendar>>> =
        liveData(coroutineContext) {
            val calendars = getListPlanners(forceRefresh)
            if (calendars?.success == true) {
                val res = calendars.data
                if (res != null) {
                    emit(Resource.success(res.map { it.toCalendar() }))
                } else {
                    emit(Resource.error("result is null"))
                }
            } else {
                emit(Resource.error(calendars?.error.toString()))
            }
        }

    /**
     * Fetches the whole planner list and picks the calendar whose id matches; an id that is not
     * found gives the same "result is null" error as an empty result.
     */
    override suspend fun getCalendar(calendarId: String, forceRefresh: Boolean): LiveData<Resource<Calendar>> =
        liveData(coroutineContext) {
            val calendars = getListPlanners(forceRefresh)
            if (calendars?.success == true) {
                val res = calendars.data?.map { it.toCalendar() }?.find { cal -> cal.id == calendarId }
                if (res != null) {
                    emit(Resource.success(res))
                } else {
                    emit(Resource.error("result is null"))
                }
            } else {
                emit(Resource.error(calendars?.error.toString()))
            }
        }

    override suspend fun getCalendarsForResource(resourceId: String, forceRefresh: Boolean): LiveData<Resource<List<Calendar>>> =
        liveData(coroutineContext) {
            emit(Resource.error("Not Implement in V2"))
        }

    override suspend fun createSlot(calendarId: String, slots: List<Slot>): LiveData<Resource<List<Slot>>> =
        liveData(coroutineContext) {
            // The template always turns projectId into a string; a null value becomes the text
            // "null".
            val req = RequestAddTimeslot().apply {
                appId  = """${configPlanner.projectId}"""
                plannerId = calendarId
                userId = configPlanner.localUserId
                ArrayList<Slot>().addAll(slots)
                timeslots = slots.map { it.toTimeslot() }
            }
            val res = addTimeslots(req)
            if (res != null) {
                if (res.success) {
                    // Each returned entry wraps one planner whose timeslots are merged into one
                    // list; for example, planners with 2 and 3 timeslots give 5 entries, and any
                    // that toSlot cannot convert are dropped.
                    val list = res.data?.mapNotNull { it.planner?.timeslots }?.flatten()
                    if (list != null) {
                        emit(Resource.success(list.mapNotNull { it.toSlot() }))
                    }
                } else {
                    emit(Resource.error(res.error.toString()))
                }
            } else {
                emit(Resource.error("result is null"))
            }
        }

    /**
     * Always goes to the network for this one calendar and stores the answer locally. An empty
     * slot list is reported as an error, as is a failed call.
     */
    override suspend fun getSlots(calendarId: String, forceRefresh: Boolean): LiveData<Resource<List<Slot>>> =
        liveData(coroutineContext) {
            val res = getDetailsPlanners(listOf(calendarId))
            if (res?.success == true) {
                val slots = res.data?.mapNotNull { it.planner }?.mapNotNull { it.timeslots }?.flatten()
                if (slots != null && slots.isNotEmpty()) {
                    emit(Resource.success(slots.mapNotNull { it.toSlot() }))
                } else {
                    emit(Resource.error("result is null"))
                }
            } else {
                emit(Resource.error("result is null"))
            }
        }

    override suspend fun getSlot(
        calendarId: String,
        slotId: String,
        forceRefresh: Boolean
    ): LiveData<Resource<Slot>> =
        liveData(coroutineContext) {
            // Reads only the local store by slotId, so a slot is found only after an earlier
            // network fetch has stored it.
            val ts = realm?.getDetailTimeslot(slotId)
            val slot = ts?.toSlot()
            if (slot != null) {
                emit(Resource.success(slot))
            } else {
                emit(Resource.error("not found"))
            }
        }

    override suspend fun updateSlot(
        calendarId: String,
        slotId: String,
        slot: Slot
    ): LiveData<Resource<Slot>> =
        liveData(coroutineContext) {
            emit(Resource.error("Not Implement in V2"))
        }

    override suspend fun deleteSlot(
        calendarId: String,
        slotId: String
    ): LiveData<Resource<Boolean>> =
        liveData(coroutineContext) {
            emit(Resource.error("Not Implement in V2"))
        }

    /**
     * Can emit up to two values: first a loading value with the cached timeslots in the date
     * range, then the network result. If the network fails, the cached list is emitted again as
     * success, and an error is emitted only when the cache gave nothing.
     */
    override suspend fun filterSlots(appId: String?, startDate: Date?, endDate: Date?, filters:Filters?, resource: List<Resources>?, ownerId:String?, forceRefresh: Boolean): LiveData<Resource<List<Slot>>> =
        liveData(coroutineContext) {
            var success = false
            var loadedTimeslots = getTimeSlots(startDate, endDate)
            if (loadedTimeslots.isNotEmpty()) {
                if (!resource.isNullOrEmpty()){
                    // Keeps only timeslots whose id equals the id of one of the given resources;
                    // for example, resources with ids a and b keep only the timeslots with ids a
                    // or b.
                    loadedTimeslots = loadedTimeslots.filter { timeslot-> timeslot.id in resource.map {it.id } }
                }
                emit(Resource.loading(loadedTimeslots.mapNotNull { it.toSlot() }))
                success = true
            }
            // Next get with network
            val res = getDetailsPlanners(filters?.calendarIds, startDate, endDate)
            val slots = if (res?.success == true) res.data else null
            if (slots != null) {
                var timeslotsId = slots.mapNotNull { it.planner?.timeslots }.flatten()
                if (!resource.isNullOrEmpty()){
                    timeslotsId = timeslotsId.filter { timeslot-> timeslot.id in resource.map {it.id } }
                }
                emit(Resource.success(timeslotsId.mapNotNull { it.toSlot() }))
            } else if (!success) {
                emit(Resource.error("not found"))
            } else if (loadedTimeslots.isNotEmpty()) {
                emit(Resource.success(loadedTimeslots.mapNotNull { it.toSlot() }))
            }
        }

    override suspend fun getSchedule(appId: String?, startDate: Date?, endDate: Date?, ids: List<String>?, forceRefresh: Boolean): LiveData<Resource<List<Schedule>>> =
        liveData(coroutineContext) {
            val req = RequestSchedule().apply {
                this.startDate = startDate
                this.endDate = endDate
                this.ids = ids
            }
            val res = getSchedule(req)
            // Always emits success: a null response or null data becomes an empty list, so a
            // failed call looks the same as no schedules.
            emit(Resource.success(res
                ?.data
                ?.mapNotNull { it.toSchedule() } ?: emptyList()))
        }

    private suspend fun refreshPlanner(aConfig: ConfigPlanner) {
        Log.d(false, LOG_TAG, "refreshPlanner Config plannerId=${aConfig.plannerId}")
        val plannerId = aConfig.plannerId
        // With no configured planner id nothing is fetched and no event is sent.
        if (plannerId == null || TextUtils.isEmpty(plannerId)) {
            Log.d(false, LOG_TAG, "refreshPlanner : Aucun planner de trouver, on ne traite pas")
            return
        }
        val res = repo.getDetailsPlanners(token, listOf(plannerId))
        if (res != null) {
            if (res.success) {
                res.data?.forEach { fakePlanner ->
                    realm?.clearTimeSlot()
                    fakePlanner.planner?.let { plannerV2 -> realm?.storePlanner(plannerV2) }
                    val timeslots = fakePlanner.planner?.timeslots
                    if (!timeslots.isNullOrEmpty()) {
                        timeslots.first()?.let { ts -> Log.d(false, LOG_TAG, "date deb =" + ts.startDate) }
                    }
                }
                // The event is sent only on success and only when an API key is configured.
                aConfig.apiKey?.let { apiKey -> sendEventPlannerRefreshed(apiKey, aConfig.plannerId) }
            }
        } else {
            Log.e(false, LOG_TAG, "refreshPlanner : Erreur récupération timeslot : " + aConfig.id + " code =  message=")
        }
    }


    private suspend fun addTimeslots(slot: RequestAddTimeslot) = repo.addTimeslots(token, slot)

    internal suspend fun getSchedule(req: RequestSchedule) = repo.getSchedule(token, req)

    /**
     * The cache is used only when it is not bypassed and holds at least one planner. The result is
     * then wrapped in a successful response marked as cached, so callers handle it like a network
     * answer.
     */
    private suspend fun getListPlanners(forceRefresh: Boolean): BaseResponse<List<Planner>>? {
        val planners = if (forceRefresh) {
            null
        } else {
            realm?.getListPlanners()
        }
        return if (!forceRefresh && !planners.isNullOrEmpty()) {
            BaseResponse<List<Planner>>().apply {
                source = BaseResponse.SRC_CACHE
                success = true
                data = planners
            }
        } else {
            // Get with network without filter
            repo.getListPlanners(token)
        }
    }

    /**
     * Every successful response writes each returned planner to the local store before it is
     * returned, so later getSlot and filterSlots reads can find its timeslots.
     */
    private suspend fun getDetailsPlanners(plannerIds: List<String>?, dtStart:Date?=null, dtEnd:Date?=null): BaseResponse<List<FakeTabPlanner>>? {
        val res = repo.getDetailsPlanners(token, plannerIds, dtStart, dtEnd)
        res?.let {
            if (it.success) {
                // store planner in local
                it.data?.forEach { fakePlanner ->
                    fakePlanner.planner?.let { plannerV2 ->
                        realm?.storePlanner(plannerV2)
                        Log.d(
                            false,
                            LOG_TAG,
                            "date deb = + ${plannerV2.timeslots?.firstOrNull()?.startDate}"
                        )
                    }
                }
                // The event names the store's configured planner id, not the ids that were just
                // requested.
                realm?.config?.apiKey?.let { apiKey -> sendEventPlannerRefreshed(apiKey, realm?.config?.plannerId) }
            }
        }
        return res
    }

    private fun sendEventPlannerRefreshed(apiKey: String, idPlanner: String?) {
        Log.d(false, LOG_TAG, "sendEventPlannerRefreshed = $idPlanner")
        // The module action text gets a fixed URI-like prefix and is posted as a PLANNER message
        // for listeners on the event bus.
        val action = buildActionGeneric(ModuleActionManager.getPlannerUpdatedAction(apiKey, idPlanner))
        val mess = ActionMSMessage("PLANNER", action)
        EventManager.postEvent(mess)
    }

    /**
     * Copies the local result into a new list, so a missing store or a null result gives an empty
     * list. The inclusive flag defaults to false and is passed to the store as is.
     */
    private suspend fun getTimeSlots(dtStart: Date?, dtEnd: Date?, inclusive: Boolean? = false): List<Timeslot> {
        val list = ArrayList<Timeslot>()
        Log.d(false, LOG_TAG, "getTimeSlots config found " )
        realm?.getTimeSlots(dtStart, dtEnd, inclusive)?.let {
            list.addAll(it)
        }
        return list
    }

    private fun buildActionGeneric(detailAction: String): String {
        return "gamo://MS/PLANNER/" + detailAction
    }

}
