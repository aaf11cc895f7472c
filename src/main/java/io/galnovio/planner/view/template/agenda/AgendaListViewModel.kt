/*
 * Loads the slots for one section's agenda list and exposes them, with a display state, through
 * two LiveData streams. The planner config is read at construction and read again in addObserver,
 * which also registers it with the provider and binds the view to both streams. refreshContent
 * then fetches slots for a fixed window around today. Without a planner id it first fetches the
 * calendars and filters slots across all their ids; otherwise it filters on that one id.
 * processFilterResponse handles each filter result and stops observing after success or error.
 */
package io.galnovio.planner.view.template.agenda

import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import io.galnovio.ds.planner.IPlannerProcess
import io.galnovio.ds.planner.common.ConfigPlanner
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.planner.PlannerConfigUtils
import io.galnovio.planner.PlannerProvider
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log
import java.util.Calendar
import kotlinx.coroutines.launch

class AgendaListViewModel(private val sectionId: Long) : ViewModel() , AgendaListContract.ViewModel {
    private var configPlanner: ConfigPlanner? = null
    private var timeslots = MutableLiveData<List<Slot>>()
    /**
     * Recomputed on every access from the current config id, so it is null while there is no
     * config or id, and it follows the config that addObserver replaces.
     */
    private val plannerProcess : IPlannerProcess?
    get()= configPlanner?.id?.let { PlannerProvider.i?.getPlannerProcess(it) }
    private val stateDatas = MutableLiveData<AgendaListContract.Stats>()


    init {
        configPlanner = PlannerConfigUtils.getConfig(sectionId)
        // Uses value rather than postValue, so the state is set at once instead of being queued.
        setLoadingMode()
    }

    override fun refreshContent(owner : LifecycleOwner,forceRefresh: Boolean) {
        stateDatas.postValue(AgendaListContract.Stats.SMALL_LOADING)
        // Range: 30 days ago up to 150 days ahead (same calendar moved forward by 180 days)
        var start: Calendar = Calendar.getInstance()
        start.add(Calendar.DAY_OF_YEAR, -30)
        var startDate = start.time
        // startDate is read before this add. Calendar.time returns a new Date, so moving start
        // does not change startDate.
        start.add(Calendar.DAY_OF_YEAR, 180)
        var endDate = start.time
        val idCalendar : String? = configPlanner?.plannerId
        if(idCalendar == null || idCalendar.isBlank()){
            viewModelScope.launch {
                val result = plannerProcess?.getCalendars(forceRefresh)
                // With no planner process, result is null and the screen shows a config error.
                if (result == null) {
                    stateDatas.postValue(AgendaListContract.Stats.CONFIG_ERROR)
                }
                result?.observe(owner) {
                    if (it.status != Status.ERROR) {

                        val listIdCalendar = it.data?.map { it.id }
                        var filterResult: LiveData<Resource<List<Slot>>>? = null
                        var filters: Filters? = null
                        // If the calendar data is null, filters stays null and filterSlots runs
                        // without a calendar filter.
                        if(listIdCalendar!=null){
                            filters =  Filters().apply {
                                calendarIds.addAll(listIdCalendar)
                            }

                        }
                        viewModelScope.launch {
                            filterResult = plannerProcess?.filterSlots(
                                startDate = startDate,
                                endDate = endDate,
                                filters = filters,
                                forceRefresh = forceRefresh
                            )
                            filterResult?.observe(owner) {
                                processFilterResponse(filterResult, owner, it)
                            }

                        }

                    } else {
                        stateDatas.postValue(AgendaListContract.Stats.CONFIG_ERROR)
                    }
                    // The calendar list is handled only on its first emission, whatever its
                    // status, so later updates do not start another slot query.
                    result.removeObservers(owner)
                }
            }
        }
        else{
            var filterResult: LiveData<Resource<List<Slot>>>? = null
            var filters: Filters? = Filters().apply {
                calendarIds.add(idCalendar)
            }
            viewModelScope.launch {
                filterResult = plannerProcess?.filterSlots(
                    startDate = startDate,
                    endDate = endDate,
                    filters = filters,
                    forceRefresh = forceRefresh
                )
                if (filterResult == null) {
                    stateDatas.postValue(AgendaListContract.Stats.CONFIG_ERROR)
                }
                filterResult?.observe(owner) {
                    processFilterResponse(filterResult, owner, it)
                }

            }
        }




    }

    private fun processFilterResponse(liveData: LiveData<Resource<List<Slot>>>?, owner : LifecycleOwner, it: Resource<List<Slot>>){
        Log.d(
            false, LOG_TAG, "PlannerProvider (forceRefresh) : onSuccess " + it.data?.size
        )
        when (it.status) {
            Status.SUCCESS -> {
                updateData(it)
                // Success and error end observation of this result. Loading emissions keep it
                // attached so the final data still arrives.
                liveData?.removeObservers(owner)
            }
            Status.ERROR -> {
                stateDatas.postValue(AgendaListContract.Stats.CONFIG_ERROR)
                liveData?.removeObservers(owner)
            }
            Status.LOADING -> {
                // Loading emissions also go through updateData, so any data they hold is shown and
                // the state moves off SMALL_LOADING.
                updateData(it)

            }
            else -> {

            }
        }
    }

    private fun updateData(it: Resource<List<Slot>>) {
        // Only null data maps to NO_RESULT. An empty list still posts RESULT.
        if (it.data == null) {
            stateDatas.postValue(AgendaListContract.Stats.NO_RESULT)
            timeslots.postValue(emptyList())
        } else {
            stateDatas.postValue(AgendaListContract.Stats.RESULT)
            timeslots.postValue(it.data)
        }
    }

    override fun addObserver(view: AgendaListContract.View?) {

        // update config planner if needed

        val provider = PlannerProvider.i
        // Re-reads the config each time a view attaches, so the provider has the current config
        // before refreshContent uses plannerProcess.
        configPlanner = PlannerConfigUtils.getConfig(sectionId)

        if (configPlanner != null) {
             provider?.addConfig(configPlanner!!)

        } else Log.e(
            LOG_TAG,
            "Aucune config planner associée pour la sectionId=$sectionId"
        )

        // The view must also be a LifecycleOwner. Both observers are bound to its lifecycle, and
        // null values in either stream are skipped.
        timeslots.observe(
            view as LifecycleOwner
        ) { tsList: List<Slot>? ->
            tsList?.let {
                Log.d(
                    false,
                    LOG_TAG,
                    "addObserver : timeslots : $it"
                )
                view.updateListTimeslot(it)
            }
        }
        stateDatas.observe(
            view
        ) { bigLoading: AgendaListContract.Stats? ->
            bigLoading?.let {
                Log.d(
                    false,
                    LOG_TAG,
                    "addObserver : stateChange : $it"
                )
                view.setStats(it)
            }
        }
    }


    private fun setLoadingMode() {
        stateDatas.value = AgendaListContract.Stats.BIG_LOADING
    }

    companion object {
        val LOG_TAG: String = AgendaListViewModel::class.java
                .simpleName
    }
}
