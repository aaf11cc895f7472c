/*
 * Drives a booking detail screen: it loads the planner's calendars, fetches the slots of one place
 * over a date range, and creates a new slot titled with the user's name. addObserver must run
 * first, because it registers the planner config, collects the calendar ids that createTimeSlot
 * later writes into, and binds the view to stateDatas and timeslots. refreshContent posts a
 * loading state, resolves the place's calendars, filters slots across them and posts the resulting
 * state and list. addTimeslot waits for user info to build the title, then createTimeSlot creates
 * the slot in each known calendar and refreshes on success.
 */
package io.galnovio.planner.view.booking

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope

import io.galnovio.dataprovider.Injection
import io.galnovio.ds.planner.common.ConfigPlanner
import io.galnovio.ds.planner.common.ResourceType
import io.galnovio.ds.planner.common.Resources
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.planner.PlannerConfigUtils
import io.galnovio.planner.PlannerProvider
import io.galnovio.planner.view.template.agenda.AgendaListViewModel
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log

import java.util.Date

import kotlinx.coroutines.launch

class BookingDetailViewModel(private val idPlannerDS: Long) : ViewModel(),
    BookingDetailContract.ViewModel {

    /**
     * Read once at construction; when null, addObserver only logs an error and registers no
     * config.
     */
    private var configPlanner: ConfigPlanner? = PlannerConfigUtils.getConfigPlanner(idPlannerDS)
    internal val stateDatas = MutableLiveData<BookingDetailContract.Stats>()
    internal var timeslots = MutableLiveData<List<Slot>>()

    /**
     * Filled asynchronously by addObserver; createTimeSlot creates one slot per id here, so while
     * it is empty no slot is created at all.
     */
    private var calendarIds = arrayListOf<String>()
    /**
     * Each refreshContent call takes the next number, and only the call holding the current number
     * may publish its response.
     */
    private var refreshes = 0

    init {
        // Set synchronously so BIG_LOADING is already the value when the view starts observing.
        setLoadingMode()
    }

    internal fun getPlannerProcess() = PlannerProvider.i?.getPlannerProcess(idPlannerDS)

    override fun addObserver(view: BookingDetailContract.View) {
        viewModelScope.launch {
            // Cleared on each call so a repeated addObserver does not duplicate ids, which would
            // create the same slot twice.
            calendarIds.clear()
            getPlannerProcess()?.getCalendars()?.let {
                it.observe(view as LifecycleOwner) { result ->
                    when (result.status) {
                        Status.SUCCESS -> {
                            // Stopping on SUCCESS or ERROR but not LOADING means the ids are
                            // collected at most once per call; null data adds nothing.
                            it.removeObservers(view)
                            calendarIds.addAll(result.data?.map { it.id }?.toList() ?: emptyList())
                        }
                        Status.ERROR -> {
                            it.removeObservers(view)
                        }
                        Status.LOADING -> {
                            // do nothing
                        }
                    }
                }
            }
        }

        // The config is added only when both the provider instance and configPlanner exist; the
        // error is logged only when configPlanner is null.
        with(PlannerProvider.i) {
            configPlanner?.also {
                this?.addConfig(it)
            } ?: Log.e(LOG_TAG, "Aucune config planner associée !! ")
        }
        // Both observers are bound to the view's lifecycle and ignore null values.
        timeslots.observe(view as LifecycleOwner, { result ->
            result?.let {
                Log.d(false, LOG_TAG, "addObserver : timeslots : $it")
                view.updateListTimeslot(it)
            }
        })
        stateDatas.observe(view, { result ->
            result?.let {
                Log.d(false, LOG_TAG, "addObserver : stateChange : $it")
                view.setStats(it)
            }
        })
    }

    override fun refreshContent(
        owner: LifecycleOwner,
        placeId: String,
        start: Date,
        end: Date
    ) {
        stateDatas.postValue(BookingDetailContract.Stats.SMALL_LOADING)
        // Example: two quick calls take numbers 1 and 2; a response for call 1 arriving afterwards
        // sees refreshes == 2 and is dropped.
        val refresh = ++refreshes
        viewModelScope.launch {
            getPlannerProcess()?.getCalendarsForResource(placeId, true)?.let { calendarsLiveData ->
                calendarsLiveData.observe(owner) { result ->
                    val idCals = arrayListOf<String>()
                    // A non-success emission leaves idCals empty: on LOADING nothing happens and
                    // observation continues, while an error or an empty success ends with
                    // CONFIG_ERROR.
                    if (result.status == Status.SUCCESS) {
                        idCals.addAll(result.data?.map { it.id } ?: emptyList())
                    }

                    if (idCals.isNotEmpty()) {
                        viewModelScope.launch {
                            val filters = Filters()
                            filters.calendarIds = idCals
                            getPlannerProcess()
                                ?.filterSlots(
                                    startDate = start,
                                    endDate = end,
                                    filters = filters,
                                    forceRefresh = true
                                )?.apply {
                                    observe(owner, { result2 ->
                                        Log.d(
                                            false,
                                            AgendaListViewModel.LOG_TAG,
                                            "PlannerProvider (forceRefresh) : onSuccess ${result2?.data?.size}"
                                        )
                                        // A later refresh saw every booking this one saw; its answer is the one shown.
                                        if (refresh == refreshes) when {
                                            // Checked before the status, so an error carrying no
                                            // data shows NO_RESULT with an empty list rather than
                                            // CONFIG_ERROR.
                                            result2?.data == null -> {
                                                stateDatas.postValue(BookingDetailContract.Stats.NO_RESULT)
                                                timeslots.postValue(emptyList())
                                            }
                                            // An error that still carries data keeps the previous
                                            // timeslots and only changes the state.
                                            result2.status == Status.ERROR -> {
                                                stateDatas.postValue(BookingDetailContract.Stats.CONFIG_ERROR)
                                            }
                                            else -> {
                                                stateDatas.postValue(BookingDetailContract.Stats.RESULT)
                                                timeslots.postValue(result2.data)
                                            }
                                        }
                                        // Once the slot result is final, the calendar observer is
                                        // removed so a later calendar emission cannot start
                                        // another filter.
                                        if (result2.status != Status.LOADING)
                                            calendarsLiveData.removeObservers(owner)
                                    })
                                } ?: run {
                                // Reached when no planner process or no slot source exists; the
                                // calendar observer is dropped unless the calendar result is still
                                // loading.
                                if (result.status != Status.LOADING)
                                    calendarsLiveData.removeObservers(owner)
                            }
                        }
                    } else if (result.status != Status.LOADING) {
                        calendarsLiveData.removeObservers(owner)
                        stateDatas.postValue(BookingDetailContract.Stats.CONFIG_ERROR)
                    }
                }
            }
        }
    }

    override fun addTimeslot(
        owner: LifecycleOwner,
        idPoi_or_srn: String,
        start: Date,
        end: Date,
        title: String
    ) {
        // Only the dates and a non-mandatory ROOM resource for the given id carry data; the title
        // is filled in once user info arrives.
        val slot = Slot("").apply {
            this.title = ""
            this.description = ""
            this.subtitle = ""
            this.startDate = start
            this.endDate = end
            this.resources.add(
                Resources(
                    mandatory = false,
                    type = ResourceType.ROOM.value,
                    idPoi_or_srn
                )
            )
        }

        viewModelScope.launch {
            // When the repository is null, the let receives null and nothing is observed, so no
            // slot is created.
            Injection.provideAppAuthRepository()?.getUserInfo().let {
                it?.observe(owner) { result ->
                    if (result.data != null) {
                        it.removeObservers(owner)
                        // Example: title "Room" with first name A and last name B gives "Room A
                        // B"; a missing name is rendered as "null".
                        slot.title = "$title ${result.data?.firstname} ${result.data?.lastname}"
                        val tsss = arrayListOf<Slot>()
                        tsss.add(slot)
                        createTimeSlot(tsss,owner,idPoi_or_srn)
                    }
                }
            }
        }
    }

    internal fun createTimeSlot(tsss:List<Slot>,owner:LifecycleOwner,idPoi_or_srn: String) {
        viewModelScope.launch {
            // With N calendar ids, N creations run and each success triggers its own refresh; the
            // refresh counter keeps only the last one's result.
            calendarIds.forEach { id ->
                getPlannerProcess()?.createSlot(id, tsss)?.let { event ->
                    event.observe(owner, { result ->
                        when(result.status){
                            Status.SUCCESS -> {
                                refreshContent(owner, idPoi_or_srn)
                                event.removeObservers(owner)
                            }
                            else -> {}
                        }
                    })
                }
            }
        }
    }

    private fun setLoadingMode() {
        stateDatas.value = BookingDetailContract.Stats.BIG_LOADING
    }

    companion object {
        /**
         * Tag used by this class's log messages.
         */
        val LOG_TAG: String = BookingDetailViewModel::class.java.simpleName
    }
}
