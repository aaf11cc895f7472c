/*
 * Turns a schedule reply into the common Schedule model, converting each SlotsInfo entry in order
 * through toSlot.
 */
package io.galnovio.ds.planner.v3.ws.response

import io.galnovio.ds.planner.common.Schedule

data class ScheduleResponse(
    val id: String,
    val slotsInfos: List<SlotsInfo>
) {
    fun toSchedule(): Schedule {
        return Schedule(id).also {
            it.slots = slotsInfos.map { info -> info.toSlot() }
        }
    }
}
