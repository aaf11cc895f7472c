/*
 * Fetches the calendars, then the slots for all their ids between startDate and endDate, and
 * passes those slots to the fragment's list. Each result is observed against the fragment's view
 * lifecycle owner, and the slot request is launched in the fragment's scope.
 */
package io.galnovio.planner.view.template.timeline

import io.galnovio.ds.planner.IPlannerProcess
import io.galnovio.ds.planner.common.Slot
import io.galnovio.ds.planner.v3.ws.request.Filters
import io.galnovio.swizibase.network.Resource
import io.galnovio.swizibase.network.Status
import io.galnovio.utils.Log

import java.util.Date

import kotlinx.coroutines.launch

internal suspend fun initDataCoroutine(
    mProcess: IPlannerProcess?,
    refresh: Boolean,
    fragment: TimelineFragment,
    startDate: Date,
    endDate: Date,
    finish: () -> Unit
) {
    // Without a process nothing is requested and finish is never called.
    mProcess ?: return

    mProcess.getCalendars(refresh)?.observe(fragment.viewLifecycleOwner) { results ->
        val data = results.data
        val plannerSize = data?.size ?: -1
        Log.d(
            false,
            TimelineFragment.LOG_TAG,
            "initData - Récupération list planner : ${results.status} source=${results.status.name} size=$plannerSize"
        )
        if (results.status == Status.SUCCESS && data != null) {
            val list = data.map { it.id }
            // With no calendar ids there is nothing to filter by, so no slot request is made and
            // finish is not called.
            if (list.isEmpty()) {
                Log.d(false, TimelineFragment.LOG_TAG, "initData : Aucun planner de trouver, on ne traite pas")
            } else {

                val filters = Filters()
                filters.calendarIds.addAll(list)
                fragment.fragmentScope.launch {
                    val result = mProcess.filterSlots(startDate = startDate, endDate = endDate, filters = filters)

                    result.observe(fragment.viewLifecycleOwner) { results: Resource<List<Slot>> ->
                        if (results.status == Status.SUCCESS || results.status == Status.LOADING) {
                            results.data?.let { fragment.initList(it) }
                            finish()
                        }
                    }
                }
            }
        } else {
            Log.d(
                false,
                TimelineFragment.LOG_TAG,
                "Impossible de récupérer les plannings de cette personne : ${results.message}"
            )
        }
    }
}
