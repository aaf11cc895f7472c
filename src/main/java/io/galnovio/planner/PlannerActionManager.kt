/*
 * Maps action strings for the planner module to screens or to background work.
 * isActionForNewScreen and getScreenForAction both switch on the first segment from getParams and
 * agree on the same three screen actions; getScreenForAction then reads ids from getArguments and
 * builds the matching fragment, or returns null. parseAndRun handles refresh, sync and
 * resource-removal actions through PlannerProvider.i, skipping each call when it is null. The
 * removal path chains a calendar lookup, a slot filter and one update per affected slot, each
 * launched in scope on the main dispatcher.
 */
package io.galnovio.planner

import android.content.Context
import io.galnovio.ds.planner.IPlannerProcess
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.planner.view.booking.BookingDetailFragment
import io.galnovio.planner.view.detail.TimeSlotDetailFragment
import io.galnovio.planner.view.participants.ListParticipantFragment
import io.galnovio.swizibase.network.Status
import io.galnovio.swizibase.network.observeSuccess
import io.galnovio.utils.Log
import io.galnovio.utils.base.modules.ModuleActionManager
import io.galnovio.utils.base.modules.ModuleBaseFragment
import io.galnovio.utils.liveData.observeOnce
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.TimeZone
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

class PlannerActionManager : ModuleActionManager() {

    companion object {
        private val LOG_TAG = PlannerActionManager::class.java.simpleName
    }

    /**
     * Returns true only for the three actions that getScreenForAction knows how to build. It reads
     * params[0] without checking its size, so getParams must yield at least one segment, unlike
     * parseAndRun, which checks for an empty result.
     */
    override fun isActionForNewScreen(typeMS: String, action: String): Boolean {
        val params = action.getParams()

        return when(params[0]) {
            "ACTION_SHOW_DETAIL" -> true
            "ACTION_SHOW_PARTICIPANTS" -> true
            "ACTION_BOOK_ROOM" -> true
            else -> false
        }.also {
            Log.d(false, LOG_TAG, "isActionForNewScreen : $action => $it")
        }
    }

    override fun getScreenForAction(typeMS: String, action: String): ModuleBaseFragment? {
        Log.d(false, LOG_TAG, "getScreenForAction : $action")
        val params = action.getParams()

        params[0].let { param ->
            val arguments = action.getArguments()
            val idSection = arguments["idSection"]
            val idPlanner = arguments["idPlanner"]
            val idPlace = arguments["idPlace"]
            val idTimeslot = arguments["idTimeslot"]

            var idCalendar: String? = null
            var idSlot: String? = null

            // The timeslot argument is split into a calendar id at index 0 and a slot id at index
            // 1. The detail and participants screens need both ids, while booking ignores them.
            idTimeslot?.let {
                TimeSlotDetailFragment.splitDetailSlotParameter(it).apply {
                    idCalendar = this[0]
                    idSlot = this[1]
                }
            }

            when (param) {
                "ACTION_SHOW_DETAIL" -> {
                    // The !! operators are needed because idCalendar and idSlot are local vars
                    // assigned inside a lambda, so Kotlin will not smart-cast them after the null
                    // check. The null checks do not guard toLong, which throws
                    // NumberFormatException when idSection is not numeric.
                    return if (idCalendar != null && idSection != null && idSlot != null) {
                        TimeSlotDetailFragment.getFragment(
                            idSection.toLong(),
                            idCalendar!!,
                            idSlot!!,
                            null
                        )
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action pour afficher le détail : $param")
                        null
                    }
                }
                "ACTION_BOOK_ROOM" -> {
                    // Booking is keyed by planner and place instead of a timeslot. idPlanner must
                    // parse as a Long, while idPlace is passed on as text.
                    return if (idSection != null && idPlace != null && idPlanner != null) {
                        BookingDetailFragment.getFragment(idSection.toLong(), idPlanner.toLong(), idPlace, null)
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action pour afficher le détail : $param")
                        null
                    }
                }
                "ACTION_SHOW_PARTICIPANTS" -> {
                    return if (idSection != null && idCalendar != null && idSlot != null) {
                        ListParticipantFragment.getFragment(idSection.toLong(), idCalendar!!, idSlot!!)
                    } else {
                        Log.e(LOG_TAG, "Erreur avec les paramètres de l'action pour afficher les participants : $param")
                        null
                    }
                }
                else -> Log.d(false, LOG_TAG, "Pas d'écran pour cette action : $param")
            }
        }

        // Only unknown actions reach this line, because every matched branch returns from inside
        // the let block.
        return null
    }

    override fun parseAndRun(context: Context, action: String) {
        Log.d(false, LOG_TAG, "parseAndRun : $action")
        val params = action.getParams()

        // The emptiness check protects params[0] below; an action that yields no segments falls
        // through to the generic error log.
        if (context != null && params.isNotEmpty()) {
            when(params[0]) {
                "ACTION_REFRESH" -> {
                    val arguments = action.getArguments()
                    Log.d(false, LOG_TAG, "parseAndRun : refreshPlanner")

                    val apiKey = arguments["apiKey"]

                    // Without an apiKey, only refreshAll runs. With one, the clear, forceInit and
                    // refresh sequence matches the SYNC branch.
                    if (apiKey.isNullOrEmpty()) {
                        Log.e(LOG_TAG, "Le refresh du planning n'est pas implémenté")
                        PlannerProvider.i?.refreshAll()
                    } else {
                        PlannerProvider.i?.clearAllConfig()
                        PlannerProvider.i?.forceInit()
                        PlannerProvider.i?.refreshAll()
                    }

                    return@parseAndRun
                }
                "SYNC" -> {
                    Log.d(false, LOG_TAG, "parseAndRun : sync all planner")

                    PlannerProvider.i?.clearAllConfig()
                    PlannerProvider.i?.forceInit()
                    PlannerProvider.i?.refreshAll()
                }
                "REMOVEPLACE" -> {
                    // params: api key, id of the resource to remove, start date, end date
                    val apiKey = params[1]
                    // Segments 1 to 4 are read by position, so a REMOVEPLACE action with fewer
                    // than five segments throws here before any work starts.
                    val plannerId = params[2]
                    val since = params[3]
                    val until = params[4]

                    // Ends silently when the provider is null or has no process for this api key;
                    // the log at the end of the branch is then skipped as well.
                    val plannerProcess = PlannerProvider.i?.getPlannerProcessApiKey(apiKey) ?: return
                    val fmt = SimpleDateFormat("yyyy-MM-dd'T'HH:mm:ss.SSS'Z'", Locale.getDefault()).apply {
                        timeZone = TimeZone.getTimeZone("UTC")
                    }

                    plannerProcess.let { process ->
                        scope.launch(Dispatchers.Main) {
                            process.getCalendars().observeOnce { calendars ->
                                if (calendars.status != Status.ERROR) {
                                    // Every returned calendar id goes into the filter; for
                                    // example, calendars "a" and "b" give calendarIds [a, b]. If
                                    // the result carries no data, filters stays null and
                                    // filterSlots receives null.
                                    val filters = calendars.data?.map { it.id }?.let { ids ->
                                        Filters().apply {
                                            calendarIds.addAll(ids)
                                        }
                                    }

                                    scope.launch(Dispatchers.Main) {
                                        // The pattern expects text such as
                                        // 2024-01-01T08:00:00.000Z. The 'Z' is matched as a
                                        // literal, and the formatter reads the time in UTC.
                                        // Input that does not match throws
                                        // ParseException inside the coroutine.
                                        val sinceDate = fmt.parse(since)
                                        val untilDate = fmt.parse(until)

                                        process.filterSlots(
                                            startDate = sinceDate,
                                            endDate = untilDate,
                                            filters = filters
                                        ).observeSuccess { resource ->
                                            val slotsToUpdate = resource.data?.filter { slot -> slot.resources.any { res -> res.id == plannerId } }
                                            // Each slot that lists plannerId has every resource
                                            // with that id removed in place, then is sent back.
                                            // For example, resources [r1, r2, r1] with plannerId
                                            // r1 become [r2], followed by a single update. Slots
                                            // without a calendarId are changed only locally.
                                            slotsToUpdate?.forEach { slot ->
                                                slot.resources.removeAll { res -> res.id == plannerId }
                                                slot.calendarId?.let {
                                                    updateSlot(process, it, slot)
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Logged as soon as the coroutines are launched, before any calendar, slot or
                    // update result arrives.
                    Log.e(LOG_TAG, "Action update : ${params[0]}")
                }
                else -> Log.e(LOG_TAG, "Action inconnu pour le planner : ${params[0]}")
            }
        } else {
            Log.e(LOG_TAG, "Action generique inconnu pour le planner : $action")
        }
    }

    /**
     * Each slot gets its own coroutine, so updates may finish in any order. Only success is
     * observed, and its handler is empty, so the outcome is not reported back.
     */
    private fun updateSlot(plannerProcess: IPlannerProcess, idCalendar: String, slot: Slot) {
        scope.launch(Dispatchers.Main) {
            plannerProcess.updateSlot(idCalendar, slot.id, slot)
                .observeSuccess { }
        }
    }
}

/**
 * Extension shorthands that delegate to the static parsers on ModuleActionManager, so action
 * strings can be split inline.
 */
private fun String.getParams() = ModuleActionManager.getParams(this)

private fun String.getArguments() = ModuleActionManager.getArguments(this)
